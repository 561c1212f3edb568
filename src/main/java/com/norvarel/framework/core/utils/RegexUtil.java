package com.norvarel.framework.core.utils;

import java.util.regex.Pattern;

/**
 * Text format checks.
 */
public class RegexUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNO(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
