package com.norvarel.framework.core.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values in the app's default SharedPreferences.
 */
public class PreferenceUtil {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
