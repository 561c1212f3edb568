/*
 * Connects JFBindTelActivity's layout to its fields and click handlers. The constructor looks up
 * the phone field, code button, customer-service text, tip text and close icon under the given
 * root view. It stores them on the activity and attaches debouncing click listeners that call
 * getSmsCaptcha, jumpCustomService and closePage. unbind undoes this by clearing the activity
 * fields and detaching the listeners.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class JFBindTelActivity_ViewBinding implements Unbinder {
  private JFBindTelActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View view2131558556;

  private View view2131558557;

  private View view2131558549;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public JFBindTelActivity_ViewBinding(JFBindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JFBindTelActivity_ViewBinding(final JFBindTelActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time with the quoted description when the layout lacks an
    // id, rather than leaving the field null.
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCaptcha' and method 'getSmsCaptcha'");
    target.mTvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'mTvGetCaptcha'", Button.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCaptcha(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "field 'mTvCustomService' and method 'jumpCustomService'");
    target.mTvCustomService = Utils.castView(view, R.id.tv_custom_service, "field 'mTvCustomService'", TextView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpCustomService();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_bind_tel, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closePage'");
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JFBindTelActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPhone = null;
    target.mTvGetCaptcha = null;
    target.mTvCustomService = null;
    target.tvTips = null;

    view2131558556.setOnClickListener(null);
    view2131558556 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
  }
}
