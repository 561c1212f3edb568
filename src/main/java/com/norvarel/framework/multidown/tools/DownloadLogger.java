/*
 * Debug logging to logcat, silent unless printLog has been set to true.
 */
package com.norvarel.framework.multidown.tools;

import android.util.Log;

public class DownloadLogger {

    public static boolean printLog = false;

    public static void d(String tag, String msg) {
        if (printLog) {
            Log.d(tag, msg);
        }
    }

}
