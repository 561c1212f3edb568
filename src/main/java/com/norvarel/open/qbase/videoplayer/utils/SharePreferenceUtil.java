/*
 * Each call looks up the default SharedPreferences of App.get() again instead of caching it, so it
 * follows whatever context App holds at that moment. Writes use apply(), which updates memory at
 * once and saves to disk in the background.
 */
package com.norvarel.open.qbase.videoplayer.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvarel.framework.core.common.App;

/**
 * Values in the app's default SharedPreferences; needs App.init first.
 */
public class SharePreferenceUtil {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.get());
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
