/*
 * Binds the change-phone activity's views through ButterKnife's Unbinder interface. It looks up
 * each view by id under a root view and stores it in the activity's package-visible fields. Four
 * of the views get debounced click listeners that call back, contactKefu, getCaptchaCode and
 * changePhonenum. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields and detaches the listeners; a second call throws.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

public class JFChangeBindPhonenumActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private JFChangeBindPhonenumActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener.
   */
  private View backChangeClickView;
  private View contactKefuClickView;
  private View getCaptchaClickView;
  private View confirmClickView;

  public JFChangeBindPhonenumActivity_ViewBinding(JFChangeBindPhonenumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JFChangeBindPhonenumActivity_ViewBinding(final JFChangeBindPhonenumActivity target,
      View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.back_change);
    target.backChange = Utils.castView(view, R.id.back_change, "field 'backChange'", ImageView.class);
    // The listener is attached and remembered only when the view was found under the root.
    if (view != null) {
      backChangeClickView = view;
      // DebouncingOnClickListener ignores clicks that come too soon after a previous one. This is
      // the only double-click guard for changePhonenum, which has no check of its own.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
    view = source.findViewById(R.id.contact_kefu_change);
    target.contactKefuChange = Utils.castView(view, R.id.contact_kefu_change, "field 'contactKefuChange'", TextView.class);
    if (view != null) {
      contactKefuClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.contactKefu();
        }
      });
    }
    // Optional lookup: the field stays null when the id is absent from the layout.
    target.edtLoginTelChange = Utils.findOptionalViewAsType(source, R.id.edt_login_tel_change, "field 'edtLoginTelChange'", ClearEditText.class);
    view = source.findViewById(R.id.tv_get_captcha_change);
    target.tvGetCaptchaChange = Utils.castView(view, R.id.tv_get_captcha_change, "field 'tvGetCaptchaChange'", TextView.class);
    if (view != null) {
      getCaptchaClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getCaptchaCode();
        }
      });
    }
    target.llLoginPwdChange = Utils.findOptionalViewAsType(source, R.id.ll_login_pwd_change, "field 'llLoginPwdChange'", LinearLayout.class);
    target.llInoutCaptchaChange = Utils.findOptionalViewAsType(source, R.id.ll_inout_captcha_change, "field 'llInoutCaptchaChange'", ClearEditText.class);
    view = source.findViewById(R.id.btn_confirm_change);
    target.btnConfirmChange = Utils.castView(view, R.id.btn_confirm_change, "field 'btnConfirmChange'", Button.class);
    if (view != null) {
      confirmClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changePhonenum();
        }
      });
    }
    target.rlRealContainer = Utils.findOptionalViewAsType(source, R.id.rl_real_container, "field 'rlRealContainer'", LinearLayout.class);
    target.textViewChange = Utils.findOptionalViewAsType(source, R.id.tx_change, "field 'textViewChange'", TextView.class);
  }

  @Override
  public void unbind() {
    JFChangeBindPhonenumActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backChange = null;
    target.contactKefuChange = null;
    target.edtLoginTelChange = null;
    target.tvGetCaptchaChange = null;
    target.llLoginPwdChange = null;
    target.llInoutCaptchaChange = null;
    target.btnConfirmChange = null;
    target.rlRealContainer = null;
    target.textViewChange = null;

    // Detaching each listener drops the anonymous listener's reference to the activity; the view
    // field is then cleared.
    if (backChangeClickView != null) {
      backChangeClickView.setOnClickListener(null);
      backChangeClickView = null;
    }
    if (contactKefuClickView != null) {
      contactKefuClickView.setOnClickListener(null);
      contactKefuClickView = null;
    }
    if (getCaptchaClickView != null) {
      getCaptchaClickView.setOnClickListener(null);
      getCaptchaClickView = null;
    }
    if (confirmClickView != null) {
      confirmClickView.setOnClickListener(null);
      confirmClickView = null;
    }
  }
}
