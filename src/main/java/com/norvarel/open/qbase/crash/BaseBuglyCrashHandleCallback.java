/*
 * Records each crash that Bugly hands to this callback as a JSON record in a multi-process MMKV
 * store, for CrashReporter to upload later from the main process. Each record holds the crash
 * details, the time, the app version name, the OS SDK level and the native id. The package name
 * and version name are looked up once and kept in static fields.
 */
package com.norvarel.open.qbase.crash;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import org.json.JSONObject;

/**
 * 标准crash记录类
 */
public class BaseBuglyCrashHandleCallback extends CrashReport.CrashHandleCallback {


    /**
     * Empty means not looked up yet; getPackageName and getPackageVersion fill these on their
     * first success and return the cached value after that.
     */
    private static String packageName = "";
    private static String packageVersion = "";

    public BaseBuglyCrashHandleCallback() {
        super();
    }

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        try {
            JSONObject map = new JSONObject();
            map.put(CrashReporter.CRASH_TYPE, crashType);
            map.put(CrashReporter.ERROR_TYPE, errorType);
            map.put(CrashReporter.ERROR_MESSAGE, errorMessage);
            map.put(CrashReporter.ERROR_STACK, errorStack);
            map.put(CrashReporter.ERROR_TIME, System.currentTimeMillis());

            // When App.get() gives null, the version key is skipped and the rest of the record is
            // still written.
            Application app = App.get();
            if (app != null) {
                map.put(CrashReporter.VERSION, getPackageVersion(app));
            }
            map.put(CrashReporter.OV, Build.VERSION.SDK_INT);
            map.put(CrashReporter.NATIVE_ID, AllsparkUtils.getNativeId());
            // Multi-process mode lets a crash in any process write where CrashReporter reads from
            // the main process. The key is elapsedRealtime in milliseconds, so a record written
            // under an existing key replaces it.
            MMKV mmkv = MMKV.mmkvWithID(CrashReporter.MMAP_ID, MMKV.MULTI_PROCESS_MODE);
            mmkv.putString(SystemClock.elapsedRealtime() + "", map.toString());
            mmkv.close();
        } catch (Exception e) {
            // Any failure while recording is swallowed, so Bugly's own handling below still runs.
            e.printStackTrace();
        }
        return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
    }


    @Override
    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);


    }

    private static String getPackageVersion(Context context) {
        if (!TextUtils.isEmpty(packageVersion)) {
            return packageVersion;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            // If the lookup throws, the cache stays empty and the next crash tries again.
            packageVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageVersion;
    }


    private static String getPackageName(Context context) {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        packageName = context.getPackageName();
        return packageName;
    }
}
