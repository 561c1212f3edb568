package com.norvarel.framework.core.utils;

import android.os.Build;

/**
 * Device facts for request parameters.
 */
public class DeviceUtil {

    /** Android release, e.g. "15". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Device model, e.g. "Pixel 8". */
    public static String getPhoneMode() {
        return Build.MODEL;
    }
}
