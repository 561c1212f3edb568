package com.norvarel.framework.core.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Name of the current process, and whether it is the app's main process.
 */
public class ProcessUtil {
    private static volatile String sProcessName;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline")))) {
                String line = reader.readLine();
                if (line != null) {
                    name = line.trim().replace("\u0000", "");
                }
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(name)) {
            sProcessName = name;
        }
        return name;
    }

    public static boolean isMainProcess(Context context) {
        return context != null && TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    /** The same as isMainProcess (PrometheusTrackerService's name for it). */
    public static boolean runInMainProcess(Context context) {
        return isMainProcess(context);
    }
}
