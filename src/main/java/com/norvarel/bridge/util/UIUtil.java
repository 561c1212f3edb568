/*
 * Both sizes are read in pixels from the display metrics of the given context's resources on each
 * call, with nothing cached.
 */
package com.norvarel.bridge.util;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class UIUtil {

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
