/*
 * Reads and writes the app's default SharedPreferences, plus one boolean read from a named file.
 * Writes use apply, so they reach memory at once and the disk later. setParam and getParam pick
 * the typed call by the value's runtime class, so a key must be read with a default of the type it
 * was stored as, or the typed getter throws ClassCastException.
 */
package com.norvarel.framework.core.utils;

import android.content.SharedPreferences;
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

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** A boolean in the named preferences file (not the default one). */
    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        // Reads the named file in private mode; values put by the methods here go to the default
        // file, never to this one.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** 0 when absent. */
    public static int getInt(Context context, String key) {
        // A stored 0 looks the same as an absent key.
        return prefs(context).getInt(key, 0);
    }

    /** Stores a String, Integer, Boolean, Float or Long under its own type. */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, e.g. a Double 1.5, is stored as its String form "1.5"; a null value
            // stores null, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // All branches share this one apply, so each call commits exactly one put.
        editor.apply();
    }

    /** Reads the value as the default's type (String, Integer, Boolean, Float or Long). */
    public static Object getParam(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // A String default, or any type not matched above, reads the value as a String, matching
        // setParam: a Double stored as "1.5" comes back as "1.5"; a null default gives null when
        // the key is absent.
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }
}
