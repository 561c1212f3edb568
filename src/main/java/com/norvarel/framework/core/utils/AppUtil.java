package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvarel.framework.core.common.App;

/**
 * App facts for request parameters: the distribution channel (dtu) and the version name.
 */
public class AppUtil {

    /**
     * The channel the APK was packed with; this build packs none, so the no-channel value.
     */
    public static String getDtu(Context context) {
        return "ErrorChannel";
    }

    /**
     * versionName of the running app from its package info; null when it can't be read.
     */
    public static String getAppVersionName() {
        try {
            PackageInfo info = App.get().getPackageManager().getPackageInfo(App.get().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static int getAppVersion() {
        try {
            PackageInfo info = App.get().getPackageManager().getPackageInfo(App.get().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
