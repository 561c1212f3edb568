package com.norvarel.qukan.ui.imageloader.config;

import android.content.Context;

public class ImageLoaderUtils {

    /**
     * Whether resId names a colour resource (then it is drawn as a ColorDrawable, not decoded).
     */
    public static boolean isColorValue(Context context, int resId) {
        if (context == null || resId == 0) {
            return false;
        }
        try {
            return "color".equals(context.getResources().getResourceTypeName(resId));
        } catch (Exception e) {
            return false;
        }
    }
}
