/*
 * Each getter first calls telephony, which yields null unless READ_PHONE_STATE is granted, and
 * returns "" in that case. A read that throws a RuntimeException, as SecurityException does, also
 * gives "", and a null id becomes "" through orEmpty.
 */
package com.norvarel.bridge.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.norvarel.framework.core.utils.DeviceUtil;

/**
 * The phone's ids as the system gives them: each needs READ_PHONE_STATE, and is "" when the
 * permission is missing or the system refuses it.
 */
public class PhoneUtils {

    public static String getIMEI(Context context, int slotIndex) {
        TelephonyManager tm = telephony(context);
        try {
            return tm == null ? "" : orEmpty(tm.getImei(slotIndex));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        // Only the permission check happens here; the number itself comes from DeviceUtil and is
        // returned as it is.
        return telephony(context) == null ? "" : DeviceUtil.getUserPhoneNumber(context);
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            return tm == null ? "" : orEmpty(tm.getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
