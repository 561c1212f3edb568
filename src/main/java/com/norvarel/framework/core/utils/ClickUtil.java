package com.norvarel.framework.core.utils;

/**
 * Tells a second tap within 500 ms of the previous one (on the same view id) apart.
 */
public class ClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static int lastId;

    public static synchronized boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = android.os.SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        boolean fast = viewId == lastId && gap >= 0 && gap < INTERVAL;
        lastClickTime = now;
        lastId = viewId;
        return fast;
    }
}
