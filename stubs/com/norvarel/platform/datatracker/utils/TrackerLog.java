// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): its log.
package com.norvarel.platform.datatracker.utils;

import android.util.Log;

public class TrackerLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
