/*
 * Connects AccountLoginViewHolder to its layout. The constructor looks up each required view by
 * id, casts it into the holder's field and attaches listeners that forward focus changes, text
 * edits and clicks to the holder's methods. Views that carry listeners are also kept in private
 * fields so unbind can detach exactly those listeners. unbind then nulls every field; it may run
 * only once, and a second call throws IllegalStateException.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class AccountLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  /**
   * The holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private AccountLoginViewHolder target;

  /**
   * The phone input and its watcher are both kept so unbind can remove that exact watcher
   * instance.
   */
  private View view6f8;

  private TextWatcher view6f8TextWatcher;

  private View view6f1;

  private TextWatcher view6f1TextWatcher;

  private View view6de;

  private View view6c8;

  private View view6d6;

  private View view6ce;

  public AccountLoginViewHolder_ViewBinding(final AccountLoginViewHolder target, View source) {
    // The base class binding runs before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and methods for that error message.
    view = Utils.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPhone = Utils.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'", ClearEditText.class);
    view6f8 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards to the holder; the other two callbacks stay empty.
    view6f8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view6f8TextWatcher);
    // The password input is wired the same way and forwards to the same two holder methods, which
    // tell the inputs apart by id or re-read both.
    view = Utils.findRequiredView(source, R.id.edt_login_pwd, "field 'edtLoginPwd', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPwd = Utils.castView(view, R.id.edt_login_pwd, "field 'edtLoginPwd'", ClearEditText.class);
    view6f1 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    view6f1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view6f1TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_to_phone_login, "field 'tvToPhoneLogin' and method 'toPhoneLogin'");
    target.tvToPhoneLogin = Utils.castView(view, R.id.tv_to_phone_login, "field 'tvToPhoneLogin'", TextView.class);
    view6de = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been posted through, so a burst of taps across these views reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhoneLogin();
      }
    });
    // loginByAccount receives the clicked view so its own double-click check can use the view's
    // id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'loginByAccount'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view6c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'trigger'");
    target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    view6d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trigger();
      }
    });
    // Views without listeners are not kept in private fields because unbind has nothing to detach
    // from them.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    // find_pwd is bound only for its click; the holder keeps no field for it.
    view = Utils.findRequiredView(source, R.id.find_pwd, "method 'toFindPwd'");
    view6ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPwd();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared so the holder no longer references the layout views.
    target.edtLoginPhone = null;
    target.edtLoginPwd = null;
    target.tvToPhoneLogin = null;
    target.btnConfirm = null;
    target.tvShowPwd = null;
    target.loginTitle = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    ((TextView) view6f8).setOnFocusChangeListener(null);
    ((TextView) view6f8).removeTextChangedListener(view6f8TextWatcher);
    // removeTextChangedListener needs the same watcher instance that was added, so the stored
    // reference is used before it is dropped.
    view6f8TextWatcher = null;
    view6f8 = null;
    ((TextView) view6f1).setOnFocusChangeListener(null);
    ((TextView) view6f1).removeTextChangedListener(view6f1TextWatcher);
    view6f1TextWatcher = null;
    view6f1 = null;
    view6de.setOnClickListener(null);
    view6de = null;
    view6c8.setOnClickListener(null);
    view6c8 = null;
    view6d6.setOnClickListener(null);
    view6d6 = null;
    view6ce.setOnClickListener(null);
    view6ce = null;

    // Base bindings are released last.
    super.unbind();
  }
}
