/*
 * Glide calls transform with the source bitmap, and the output has the source's size. A path,
 * rounded on the chosen corners, is filled using the source as a shader. equals, hashCode and the
 * disk cache key follow radius, margin and corner type.
 */
package com.norvarel.qukan.ui.round;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap by radius, inset by margin.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private static final String ID = "com.norvarel.qukan.ui.round.RoundCornersTransformation.1";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null corner type means ALL, which also keeps ordinal() in hashCode and the name in the
        // cache key from failing on null.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Only the path is painted, and setHasAlpha lets the unpainted area around it stay
        // transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is not moved, so source pixels stay at their own positions. The margin
        // therefore crops the image's outer band instead of shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // A corner is rounded for ALL, for its own type, or for either side it lies on. LEFT gives
        // top-left and bottom-left, so radii become {r,r,0,0,0,0,r,r}.
        boolean tl = has(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT);
        boolean tr = has(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT);
        boolean bl = has(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT);
        boolean br = has(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT);
        float[] radii = {tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
        Path path = new Path();
        // With margin 10, a 200x100 source is drawn inside (10,10)-(190,90).
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    private boolean has(CornerType corner, CornerType side1, CornerType side2) {
        return cornerType == CornerType.ALL || cornerType == corner || cornerType == side1 || cornerType == side2;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation && ((RoundCornersTransformation) o).radius == radius
                && ((RoundCornersTransformation) o).margin == margin && ((RoundCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The enum constant's name is part of the key, so renaming a constant leaves earlier disk
        // cache entries unmatched.
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(CHARSET));
    }
}
