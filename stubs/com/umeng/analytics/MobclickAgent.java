// Stands in for the Umeng analytics SDK (com.umeng.analytics): page statistics; only the calls the app makes, recording nothing.
package com.umeng.analytics;

/**
 * Page-view statistics: the tab pages report when they start and stop showing.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
