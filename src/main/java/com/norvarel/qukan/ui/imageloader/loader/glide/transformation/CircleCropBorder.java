/*
 * Glide bitmap transformation that crops an image to a circle and then paints a ring of a set
 * color and width around it. transform runs Glide's circle crop at the requested size, then
 * addBorderToCircularBitmap pads the result and strokes the ring. equals and updateDiskCacheKey
 * both depend on the border color and width, so requests that differ only in border get separate
 * cache entries.
 */
package com.norvarel.qukan.ui.imageloader.loader.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CircleCropBorder extends BitmapTransformation {
    private static final int VERSION = 1;
    private static final String ID = "com.norvarel.qukan.ui.imageloader.loader.glide.transformation.CircleCropBorder." + VERSION;
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private int borderColor = 0x00000000;
    private int borderWidth = 0;

    public CircleCropBorder(int bC, int bW) {
        this.borderColor = bC;
        this.borderWidth = bW;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);

        // The border is added outside the cropped circle, so the returned bitmap is larger than
        // the requested size by twice the border width.
        return addBorderToCircularBitmap(result);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleCropBorder) {
            CircleCropBorder rhs = (CircleCropBorder) o;
            return rhs.borderColor == this.borderColor && rhs.borderWidth == this.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns one fixed value for every instance, which stays consistent with equals because
        // equal instances share it.
        return 1101716364;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // After the ID, eight bytes follow: the color as four big-endian bytes, then the width, so
        // the key changes when either value changes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putInt(borderWidth).array());
    }

    private Bitmap addBorderToCircularBitmap(Bitmap bitmap) {
        // The side of the new square is the input width plus one border on each side, so width 100
        // and border 4 give 108; the input height is not read.
        int newWidth = bitmap.getWidth() + this.borderWidth * 2;
        Bitmap tempBitmap = Bitmap.createBitmap(newWidth, newWidth, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(bitmap, borderWidth, borderWidth, null);

        Paint paint = new Paint();
        paint.setColor(this.borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);

        // The centre is half the side, and the radius is pulled in by half the stroke so the
        // ring's outer edge meets the canvas edge: side 108 and border 4 give centre 54 and radius
        // 52, so the stroke covers 50 to 54.
        tempCanvas.drawCircle(tempCanvas.getWidth() >> 1, tempCanvas.getWidth() >> 1, (float) (tempCanvas.getWidth() >> 1) - (borderWidth >> 1), paint);

        // The circle-cropped input is recycled here because only the bordered copy is returned.
        bitmap.recycle();
        return tempBitmap;
    }
}
