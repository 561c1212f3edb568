package com.norvarel.open.biz.login.util;

import android.content.Context;

import com.inno.innosdk.pb.InnoMain;

/**
 * Helpers of the login kit.
 */
public class LoginKitUtils {

    /**
     * The anti-fraud token (tk) that login and API requests carry.
     */
    public static String getTk(Context context) {
        return InnoMain.loadInfo(context);
    }

    /** Whether the text holds any whitespace character. */
    public static boolean hasWhiteSpace(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
