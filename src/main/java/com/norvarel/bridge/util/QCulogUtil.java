package com.norvarel.bridge.util;

import android.util.Log;

/**
 * The bridge's log of what its functions did (tag "QCulog").
 */
public class QCulogUtil {
    private static final String TAG = "QCulog";

    public static void wqculog(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
