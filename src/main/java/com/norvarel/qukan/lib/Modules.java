package com.norvarel.qukan.lib;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's modules as the UI library reaches them: here its data source and key-value store
 * (the app's default SharedPreferences, which PreferenceUtil reads as well).
 */
public class Modules {

    public static DataSource dataSource(Context context) {
        return new DataSource(context.getApplicationContext());
    }

    public static class DataSource {
        private final Context context;

        DataSource(Context context) {
            this.context = context;
        }

        public KV kv() {
            return new KV(context);
        }
    }

    public static class KV {
        private final Context context;

        KV(Context context) {
            this.context = context;
        }

        public void putLong(String key, long value) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
        }
    }
}
