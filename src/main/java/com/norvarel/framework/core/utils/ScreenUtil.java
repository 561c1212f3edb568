package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px, and the display's width.
 */
public class ScreenUtil {

    private static float density(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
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

    /** The display's width in px. */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
