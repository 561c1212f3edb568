/*
 * Attaches FastLoginViewHolder to its layout. Each required view is looked up and cast into the
 * holder's field, and the two buttons get debounced click listeners that forward to loginByCmcc
 * and toOtherLogin. Those two views are also kept privately so unbind can detach their listeners
 * after clearing the holder's fields; a second unbind throws IllegalStateException.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class FastLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  private FastLoginViewHolder target;

  /**
   * The login and other-login buttons, kept only so unbind can remove their click listeners.
   */
  private View view861;

  private View view86b;

  public FastLoginViewHolder_ViewBinding(final FastLoginViewHolder target, View source) {
    // The base class binding runs first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cmcc_login, "field 'tvCmccLogin' and method 'loginByCmcc'");
    target.tvCmccLogin = Utils.castView(view, R.id.tv_cmcc_login, "field 'tvCmccLogin'", Button.class);
    view861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByCmcc(p0);
      }
    });
    // tvOtherLogin also gets a touch listener in the holder's init; only the click listener is
    // managed here.
    view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'toOtherLogin'");
    target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", Button.class);
    view86b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOtherLogin();
      }
    });
    target.fastLoginTitle = Utils.findRequiredViewAsType(source, R.id.fast_login_title, "field 'fastLoginTitle'", TextView.class);
    target.fastLoginImg = Utils.findRequiredViewAsType(source, R.id.fast_login_img, "field 'fastLoginImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastLoginViewHolder target = this.target;
    // target also serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppIcon = null;
    target.tvPhone = null;
    target.tvCmccLogin = null;
    target.tvOtherLogin = null;
    target.fastLoginTitle = null;
    target.fastLoginImg = null;

    // Listeners are removed through the stored views, because the holder's fields were nulled just
    // above.
    view861.setOnClickListener(null);
    view861 = null;
    view86b.setOnClickListener(null);
    view86b = null;

    super.unbind();
  }
}
