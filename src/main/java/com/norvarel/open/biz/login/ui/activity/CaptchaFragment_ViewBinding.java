/*
 * Fills CaptchaFragment's view fields from its root view and sends clicks on four views to
 * onViewClicked through debouncing listeners; unbind reverses both steps.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ListenEditText;

public class CaptchaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind finds it null and throws.
   */
  private CaptchaFragment target;

  /**
   * Each view with a click listener is kept here so that unbind can remove that listener.
   */
  private View view2131558619;
  private View view2131558577;
  private View view2131558557;
  private View view2131558611;

  public CaptchaFragment_ViewBinding(final CaptchaFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the inflated layout.
    target.tvHasSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_has_send_captcha, "field 'tvHasSendCaptcha'", TextView.class);
    // tv_count_down is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view2131558619 = view;
    // A debouncing listener drops a click that follows another one before the main thread
    // re-enables it, in addition to the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInput1 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_1, "field 'edtInput1'", ListenEditText.class);
    target.edtInput2 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_2, "field 'edtInput2'", ListenEditText.class);
    target.edtInput3 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_3, "field 'edtInput3'", ListenEditText.class);
    target.edtInput4 = Utils.findRequiredViewAsType(source, R.id.edt_captcha_4, "field 'edtInput4'", ListenEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_last_step, "method 'onViewClicked'");
    view2131558577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "method 'onViewClicked'");
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_captcha gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.rl_captcha, "method 'onViewClicked'");
    view2131558611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaFragment target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasSendCaptcha = null;
    target.tvCountDown = null;
    target.edtInput1 = null;
    target.edtInput2 = null;
    target.edtInput3 = null;
    target.edtInput4 = null;

    // Detaches each click listener and releases the view reference.
    view2131558619.setOnClickListener(null);
    view2131558619 = null;
    view2131558577.setOnClickListener(null);
    view2131558577 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558611.setOnClickListener(null);
    view2131558611 = null;
  }
}
