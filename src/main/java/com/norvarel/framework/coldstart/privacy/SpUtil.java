/*
 * Thin wrapper over one private SharedPreferences file, opened lazily on first use and cached in a
 * static field. Missing keys read as false or as an empty string. Writes use apply, which updates
 * memory at once and persists asynchronously.
 */
package com.norvarel.framework.coldstart.privacy;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static SharedPreferences sp;
    private static final String sp_name = "cold_start_sp";

    public static SharedPreferences get(Context context) {
        // The first caller's context opens the file, and contexts passed later are ignored.
        if (sp == null) sp = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        return sp;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void putString(Context context, String key, String s) {
        get(context).edit().putString(key, s).apply();
    }
}
