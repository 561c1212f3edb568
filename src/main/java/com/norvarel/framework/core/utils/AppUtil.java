package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.norvarel.framework.core.common.App;

/**
 * The app's version and distribution channel ("dtu").
 */
public class AppUtil {

    /** Channel written into the APK by Walle; "ErrorChannel" when there is none. */
    public static String getDtu(Context context) {
        ChannelInfo info = WalleChannelReader.getChannelInfo(context);
        return info != null ? info.getChannel() : "ErrorChannel";
    }

    /** versionCode, or 0 when unknown. */
    public static int getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** versionName, or null when unknown. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = App.get();
        return context == null ? null : getPackageInfo(context);
    }

    /** The app's own PackageInfo, or null when unknown. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
