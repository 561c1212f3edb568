/*
 * Binds a phone-and-captcha login layout to a PhoneLoginViewHolder, on top of the base binding for
 * the shared login views. The constructor looks up each view by id, stores it on the target and
 * routes its events to target methods. Focus changes and text edits of both input fields go to the
 * same two handlers. Clicks on the captcha, password-login, not-received, confirm and other-login
 * views each go to their own method. Every view and listener it attaches is kept in a field so
 * unbind can detach them and clear the target's references, and unbind may run only once.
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

public class PhoneLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
  /**
   * Held until unbind, which also uses it as the marker that the bindings are still live.
   */
  private PhoneLoginViewHolder target;

  private View edtLoginPhoneView;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher edtLoginPhoneTextWatcher;

  private View edtLoginCaptchaView;

  private TextWatcher edtLoginCaptchaTextWatcher;

  private View tvGetCaptchaView;

  private View tvToPwdLoginView;

  private View tvNotGetCaptchaView;

  private View btnConfirmView;

  private View btnOtherLoginView;

  public PhoneLoginViewHolder_ViewBinding(final PhoneLoginViewHolder target, View source) {
    // The base views are bound first, so the optional shared views are set on the target before
    // the phone-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Unlike the base binding's optional lookups, a missing view here makes the lookup throw, with
    // the quoted description naming the field and methods that needed it.
    view = Utils.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginPhone = Utils.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'", ClearEditText.class);
    edtLoginPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.focusChange(view, hasFocus);
      }
    });
    // Only afterTextChanged forwards, and both fields send their Editable to the same target
    // method, so the target has to tell them apart itself.
    edtLoginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtLoginPhoneTextWatcher);
    // Wired the same way as the phone field, with the same focus and text handlers.
    view = Utils.findRequiredView(source, R.id.edt_login_captcha, "field 'edtLoginCaptcha', method 'focusChange', and method 'afterTextChanged'");
    target.edtLoginCaptcha = Utils.castView(view, R.id.edt_login_captcha, "field 'edtLoginCaptcha'", ClearEditText.class);
    edtLoginCaptchaView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.focusChange(view, hasFocus);
      }
    });
    edtLoginCaptchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtLoginCaptchaTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'getCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    tvGetCaptchaView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // quick repeated taps reach getCaptcha only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pwd_login, "field 'tvToPwdLogin' and method 'toPwdLogin'");
    target.tvToPwdLogin = Utils.castView(view, R.id.tv_to_pwd_login, "field 'tvToPwdLogin'", TextView.class);
    tvToPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPwdLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_get_captcha, "field 'tvNotGetCaptcha' and method 'showDialog'");
    target.tvNotGetCaptcha = Utils.castView(view, R.id.tv_not_get_captcha, "field 'tvNotGetCaptcha'", TextView.class);
    tvNotGetCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'LoginByPhone'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The confirm button goes through the same debounced path into LoginByPhone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginByPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_login, "field 'btnOtherLogin' and method 'showOtherLogin'");
    target.btnOtherLogin = Utils.castView(view, R.id.btn_other_login, "field 'btnOtherLogin'", Button.class);
    btnOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOtherLogin();
      }
    });
    // These three views get no listeners, so unbind only has to null the target fields and has no
    // saved view to detach.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    PhoneLoginViewHolder target = this.target;
    // A second unbind fails here, before anything is touched, because the first one already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvToPwdLogin = null;
    target.tvNotGetCaptcha = null;
    target.btnConfirm = null;
    target.btnOtherLogin = null;
    target.loginTitle = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    // Listeners are removed from the views as well as nulling the fields; otherwise the views
    // would still hold listeners that call into the old target.
    edtLoginPhoneView.setOnFocusChangeListener(null);
    ((TextView) edtLoginPhoneView).removeTextChangedListener(edtLoginPhoneTextWatcher);
    edtLoginPhoneTextWatcher = null;
    edtLoginPhoneView = null;
    edtLoginCaptchaView.setOnFocusChangeListener(null);
    ((TextView) edtLoginCaptchaView).removeTextChangedListener(edtLoginCaptchaTextWatcher);
    edtLoginCaptchaTextWatcher = null;
    edtLoginCaptchaView = null;
    tvGetCaptchaView.setOnClickListener(null);
    tvGetCaptchaView = null;
    tvToPwdLoginView.setOnClickListener(null);
    tvToPwdLoginView = null;
    tvNotGetCaptchaView.setOnClickListener(null);
    tvNotGetCaptchaView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnOtherLoginView.setOnClickListener(null);
    btnOtherLoginView = null;

    // Called last, so the base views are cleared only after this class's own views; the base
    // unbind has its own once-only check.
    super.unbind();
  }
}
