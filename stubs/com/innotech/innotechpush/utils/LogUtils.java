// Stand-in for the push SDK's log (com.innotech.innotechpush, not served): writes to android.util.Log.
package com.innotech.innotechpush.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {
    public static void e(Context context, String msg) {
        Log.e("InnotechPush", msg);
    }
}
