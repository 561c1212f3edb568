// Stand-in for the anti-fraud SDK's InnoMain (com.inno.innosdk), not served: device ids kept in SharedPreferences.
package com.inno.innosdk.pb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InnoMain {
    private static final String PREFS = "inno_stand_in";

    /** This device's id (tuid), made once and kept. */
    public static String loadTuid(Context context) {
        return stored(context, "tuid");
    }

    /** The anti-fraud token (tk), made once and kept. */
    public static String loadInfo(Context context) {
        return stored(context, "tk");
    }

    private static synchronized String stored(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    /** Extra values (member id, login action) for the next reports; nothing reports here. */
    public static void changeValueMap(java.util.HashMap<String, Object> values) {
    }
}
