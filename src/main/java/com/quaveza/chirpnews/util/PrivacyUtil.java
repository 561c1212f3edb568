package com.quaveza.chirpnews.util;

import com.quaveza.chirpnews.sp.SpManager;

/**
 * The privacy dialog's state: "enabled" (to be shown) until the user agrees.
 */
public class PrivacyUtil {
    private static final String KEY_PRIVACY_ENABLE = "privacy_enable";

    /** True until the user has agreed to the privacy policy. */
    public static boolean isPrivacyEnable() {
        return SpManager.get().get(SpManager.SpType.PRIVACY).getBoolean(KEY_PRIVACY_ENABLE, true);
    }

    public static void setPrivacyEnable(boolean enable) {
        SpManager.get().get(SpManager.SpType.PRIVACY).edit().putBoolean(KEY_PRIVACY_ENABLE, enable).apply();
    }
}
