// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics, a vendor SDK): page
// starts and ends are only logged.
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
