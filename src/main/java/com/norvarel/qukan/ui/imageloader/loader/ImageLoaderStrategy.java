package com.norvarel.qukan.ui.imageloader.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.norvarel.qukan.ui.imageloader.config.ImageLoaderOptions;

/**
 * An image loading engine: ImageLoaderManager forwards every request to one of these.
 */
public interface ImageLoaderStrategy {

    void init(Context context, boolean isSmallMemory);

    void showImage(ImageLoaderOptions imageLoaderOptions);

    void preload(ImageLoaderOptions imageLoaderOptions);

    Bitmap getBitmap(ImageLoaderOptions imageLoaderOptions);

    void clearMemory(Context context);

    void pause(Context context);

    void resume(Context context);
}
