/*
 * Every method passes the message through String.valueOf, so a null message is logged as the text
 * "null" instead of reaching android.util.Log as null.
 */
package com.norvarel.framework.core.log;

import android.util.Log;

/**
 * Log facade of the framework; one-argument forms log under the default tag.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * The two-argument forms log under the caller's tag unchanged, with no prefix added.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
