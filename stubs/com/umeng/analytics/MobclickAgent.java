// Stand-in for the Umeng analytics SDK (com.umeng.analytics): page start/end are written to the
// log (tag "MobclickAgent") instead of being reported.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
