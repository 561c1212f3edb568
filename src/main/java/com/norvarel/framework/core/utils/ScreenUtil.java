/*
 * Converts dp to pixels with the display density, using the given context's resources or the
 * system's when the context is null, and reads the screen's size in pixels from the context's
 * display metrics.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px.
 */
public class ScreenUtil {

    private static float density(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    /** The display's width in pixels. */
    public static int getScreenWidth(Context context) {
        // Unlike the dp methods, the size readers need a non-null context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The display's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * density(null) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The display's width in pixels. */
    public static int getDeviceWidth(Context context) {
        return getScreenWidth(context);
    }
}
