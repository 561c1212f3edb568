// Stands in for RichText's image sizing callback (com.zzhoujay.richtext, not served); the stand-in
// loads no images, so nothing calls it back.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public abstract class SimpleImageFixCallback {
    public void onFailure(ImageHolder holder, Exception e) {
    }

    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
    }

    public void onImageReady(ImageHolder holder, int width, int height) {
    }
}
