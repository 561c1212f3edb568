// Stands in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry here serves:
// page views are written to the log (tag MobclickAgent), nothing is sent.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }
}
