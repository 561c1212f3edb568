/*
 * Runs the resend countdown on a get-captcha TextView. start optionally stores the current time
 * under localStorageKey, then disables and selects the view. It updates the label each second and,
 * on finish, restores the view and notifies the listener. The view's selected state doubles as the
 * running flag, so a second start during a countdown does nothing. cancel stops the timer without
 * running the finish step.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.qukan.lib.Modules;

public class CaptchaCountdownTimer {

    private LoginBaseActivity activity;
    private TextView tvGetCaptcha;
    private CountDownTimer countDownTimer;
    private String localStorageKey;
    private Listener listener;

    public interface Listener {
        void onSmsCaptchaCountdownFinish();
    }

    public CaptchaCountdownTimer(LoginBaseActivity activity, TextView tvGetCaptcha,
                                 String localStorageKey, Listener listener) {
        this.activity = activity;
        this.tvGetCaptcha = tvGetCaptcha;
        this.localStorageKey = localStorageKey;
        this.listener = listener;
    }

    // 验证码倒计时
    public void start(long millisInFuture, boolean saveCacheTimer) {
        // The timestamp is saved before the null and selected checks, so it is written even when
        // no new countdown starts.
        if(saveCacheTimer) {
            Modules.dataSource(activity.getApplicationContext())
                    .kv()
                    .putLong(localStorageKey,System.currentTimeMillis());
        }

        if (tvGetCaptcha == null) {
            return;
        }

        // Selected means a countdown is already running; leaving this out would stack a second
        // timer on the same view.
        if (tvGetCaptcha.isSelected()) {
            return;
        }

        tvGetCaptcha.setSelected(true);
        tvGetCaptcha.setEnabled(false);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows as 59.
                long second = millisUntilFinished / 1000;
                // The label is only updated while the activity reports itself shown, but ticks
                // keep counting either way.
                if (activity.getActivityShow()) {
                    tvGetCaptcha.setText(second + "s后重发");
                }
            }

            @Override
            public void onFinish() {
                tvGetCaptcha.setSelected(false);
                tvGetCaptcha.setEnabled(true);
                tvGetCaptcha.setText(R.string.login_get_captcha);
                if (listener != null) {
                    listener.onSmsCaptchaCountdownFinish();
                }
                // Dropping the reference makes a later cancel a no-op.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    // 取消倒计时
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
