// Stand-in for MMKV (com.tencent:mmkv keeps its data in native code, which this JVM host can't load):
// each instance is a SharedPreferences file of the same id, with the members this project calls.
// Writes are applied at once; the editor they return may be applied again.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context sContext;
    private final SharedPreferences mPreferences;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Must run before any instance is opened; there is no native library to load here. */
    public static String initialize(Context context, LibLoader loader, MMKVLogLevel logLevel) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, 0);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, 0);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String[] allKeys() {
        return mPreferences.getAll().keySet().toArray(new String[0]);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return applied(mPreferences.edit().putString(key, value));
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return applied(mPreferences.edit().putInt(key, value));
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return applied(mPreferences.edit().putLong(key, value));
    }

    public SharedPreferences.Editor remove(String key) {
        return applied(mPreferences.edit().remove(key));
    }

    public SharedPreferences.Editor clear() {
        return applied(mPreferences.edit().clear());
    }

    public void close() {
    }

    private static SharedPreferences.Editor applied(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }
}
