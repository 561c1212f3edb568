/*
 * Connects HistoryLoginViewHolder's fields to views in the source layout by id and routes a
 * debounced click on the other-login button to toOtherLogin. Each required lookup throws if its
 * view is absent from the layout. unbind clears this class's fields and listener first, then
 * delegates to the parent binding, and it rejects a second call.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class HistoryLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  private HistoryLoginViewHolder target;

  /**
   * Kept so unbind can still remove the click listener after the holder's own field has been
   * cleared.
   */
  private View viewOtherLogin;

  public HistoryLoginViewHolder_ViewBinding(final HistoryLoginViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'toOtherLogin'");
    target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", Button.class);
    viewOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toOtherLogin();
      }
    });
    target.ll_history_login_container = Utils.findRequiredViewAsType(source, R.id.ll_history_login_container, "field 'll_history_login_container'", LinearLayout.class);
    target.tv_history_login_warning = Utils.findRequiredViewAsType(source, R.id.tv_history_login_warning, "field 'tv_history_login_warning'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryLoginViewHolder target = this.target;
    // Setting target to null marks the binding as used, so any later unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherLogin = null;
    target.ll_history_login_container = null;
    target.tv_history_login_warning = null;

    viewOtherLogin.setOnClickListener(null);
    viewOtherLogin = null;

    super.unbind();
  }
}
