/*
 * Decides whether a 60-second captcha resend countdown is still running, using a send time stored
 * in preferences under a caller-given key, and reports the remaining time through an
 * out-parameter.
 */
package com.norvarel.open.biz.login.ui.util;

import android.content.Context;

import com.norvarel.framework.core.utils.PreferenceUtil;

public class CaptchaUtil {

    public static final long CAPTCHA_COUNTDOWN_DURATION = 60 * 1000;

    /**
     * 根据 captchaKey 保存的上次发送时间判断是否仍在倒计时，剩余毫秒数写入 remain[0]
     */
    public static boolean isCountingDownWhenPageCreate(Context context, String captchaKey, long[] remain) {
        Long timeMills = (Long) PreferenceUtil.getParam(context.getApplicationContext(), captchaKey, 0L);

        long countDown = Math.max(0, System.currentTimeMillis() - timeMills); // never negative

        // remain needs at least one slot. Sent 15 s ago gives 45000 and true; sent 75 s ago gives
        // -15000 and false. A stored time in the future is clamped to 0 elapsed, giving 60000 and
        // true.
        remain[0] = CAPTCHA_COUNTDOWN_DURATION - countDown;

        if (countDown < CAPTCHA_COUNTDOWN_DURATION) { // still remain time
            return true;
        }

        return false;
    }
}
