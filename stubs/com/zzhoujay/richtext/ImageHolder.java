// Stands in for RichText's ImageHolder (com.zzhoujay.richtext, not served): one image of a rendering.
package com.zzhoujay.richtext;

/** An image's display state, as a fix callback sets it; no image is loaded here, so it changes nothing. */
public final class ImageHolder {
    public enum ScaleType {
        fit_xy
    }

    /** The size an image is to take. */
    public static final class SizeHolder {
    }

    public void setShow(boolean show) {
    }

    public void setSize(int width, int height) {
    }

    public void setAutoFix(boolean autoFix) {
    }
}
