/*
 * Glide calls transform with the source bitmap, and the result keeps the source's size. equals,
 * hashCode and the disk cache key all derive from radius and sampling, so differently blurred
 * copies are cached apart.
 */
package com.norvarel.qukan.ui.imageloader.loader.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs a bitmap: scales it down by sampling, then back up with filtering (radius widens the smear).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.norvarel.qukan.ui.imageloader.loader.glide.transformation.BlurTransformation.1";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // A sampling below 1 is stored as 1, so instances built with 0 and with 1 are equal and
        // share cache entries.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Each 5 of radius adds 1 to the shrink factor. Sampling 1 and radius 25 give step 6, so a
        // 600x400 source becomes 100x66 before it is stretched back.
        int step = Math.max(1, sampling + radius / 5);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, w / step), Math.max(1, h / step), true);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Filtering on both the downscale and the upscale is what turns the lost detail into a
        // smear rather than blocks.
        canvas.drawBitmap(Bitmap.createScaledBitmap(small, w, h, true), 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + "radius=" + radius + "sampling=" + sampling).getBytes(CHARSET));
    }
}
