/*
 * Binds JFModifyPwdActivity's views by id and routes clicks on the captcha text, confirm button
 * and show-password label to getSmSCaptcha, clickLogin and togglePwdVisibility. Binding happens in
 * the constructor; unbind clears the activity's view fields, detaches the three click listeners
 * and can run only once.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class JFModifyPwdActivity_ViewBinding implements Unbinder {
  private JFModifyPwdActivity target;

  private View captchaView;
  private View confirmView;
  private View showPwdView;

  public JFModifyPwdActivity_ViewBinding(JFModifyPwdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JFModifyPwdActivity_ViewBinding(final JFModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type; the string only
    // names the field in that error.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.edtModifySmsCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_modify_sms_captcha, "field 'edtModifySmsCaptcha'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'getSmSCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners after the activity's
    // fields are cleared.
    captchaView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers one captcha
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmSCaptcha(p0);
      }
    });
    target.flContainerTelephone = Utils.findRequiredViewAsType(source, R.id.fl_container_telephone, "field 'flContainerTelephone'", LinearLayout.class);
    target.edtModifyNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_modify_sms_new_pwd, "field 'edtModifyNewPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickLogin'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_pwd, "field 'tvShowPwd' and method 'togglePwdVisibility'");
    target.tvShowPwd = Utils.castView(view, R.id.tv_show_pwd, "field 'tvShowPwd'", TextView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePwdVisibility(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JFModifyPwdActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTel = null;
    target.edtModifySmsCaptcha = null;
    target.tvGetCaptcha = null;
    target.flContainerTelephone = null;
    target.edtModifyNewPwd = null;
    target.btnConfirm = null;
    target.tvShowPwd = null;

    captchaView.setOnClickListener(null);
    captchaView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
  }
}
