/*
 * Screen size in pixels comes from the given context's display metrics. dip2Px multiplies by
 * density and adds 0.5 before truncating, so 10dp at density 2.75 gives 27.5 + 0.5 = 28. Without a
 * context, the system resources' density is used.
 */
package com.quaveza.chirpnews.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
