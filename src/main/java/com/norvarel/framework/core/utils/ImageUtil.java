package com.norvarel.framework.core.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /** The bitmap scaled to exactly width x height. */
    public static Bitmap scaleBitmapWH(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
