/*
 * Collects device facts for requests, mostly read straight from Build or system services. The
 * reads that can fail, the Android id and the SIM number, catch their errors and give "" instead.
 * getUUID makes its own random id and keeps it in a private preferences file.
 */
package com.norvarel.framework.core.utils;

import java.util.UUID;
import android.content.SharedPreferences;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device facts sent with requests.
 */
public class DeviceUtil {

    /** Stable id of the device: the Android id, "" when unavailable. */
    public static String getDeviceCode(Context context) {
        // The same value as getAndroidId, so callers must allow for "".
        return getAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null or empty id becomes "", so callers never get null.
            return TextUtils.isEmpty(id) ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSName() {
        return "Android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneMode() {
        return Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** An id made once for this install and kept. */
    public static String getUUID(Context context) {
        // The first call writes a new random UUID with apply, which updates memory at once and the
        // disk later; later calls read that value back, so it lasts until the app's data is
        // cleared.
        SharedPreferences sp = context.getSharedPreferences("device_util", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** The SIM's own number when the system gives it (READ_PHONE_STATE), else "". */
    public static String getUserPhoneNumber(Context context) {
        try {
            android.telephony.TelephonyManager tm =
                    (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Both a missing service and a SIM without a stored number give null here and so "".
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A Xiaomi device (MIUI). */
    public static boolean isMIUI() {
        // Only the maker name from Build is compared, ignoring case; no MIUI property is read.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
