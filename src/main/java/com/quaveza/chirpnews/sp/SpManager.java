/*
 * Gives out one SharedPreferences per SpType, opened in private mode under the constant's name and
 * cached in a map on a lazily created singleton. init must be called with the Application before
 * the first get(SpType), which reads it from the static field.
 */
package com.quaveza.chirpnews.sp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 共享偏好管理
 */
public class SpManager {
    private static Application mApplication;
    private final Map<SpType, SharedPreferences> spMap = new HashMap<>();

    public static void init(Application application) {
        mApplication = application;
    }

    public static SpManager get() {
        return SpManagerHolder.INSTANCE;
    }

    private static class SpManagerHolder {

        private static final SpManager INSTANCE = new SpManager();
    }

    private SpManager() {

    }

    public SharedPreferences get(SpType type) {
        SharedPreferences preferences = spMap.get(type);
        if (preferences == null) {
            // The file name is type.name(), e.g. PRIVACY opens "PRIVACY", so renaming a constant
            // points to a different file.
            preferences = mApplication.getSharedPreferences(type.name(), Context.MODE_PRIVATE);
            spMap.put(type, preferences);
        }

        return preferences;
    }

    public enum SpType {
        /**
         * 隐私(隐私，隐私状态，是否首次启动)
         */
        PRIVACY,
        /**
         * 我的页面相关配置
         */
        MINE,
    }
}
