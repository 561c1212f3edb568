package com.norvarel.qukan.ui.imageloader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norvarel.qukan.ui.imageloader.config.ImageLoaderOptions;

/**
 * Static entry point. Initialization goes to the ImageLoaderManager singleton, and each request
 * starts a fresh options Builder.
 */
public class ImageLoader {

    /**
     * Initialize the image loader
     * @param context Context
     */
    public static void init(Context context) {
        init(context, false);
    }

    /**
     * Initialize the image loader
     * @param context     Context
     */
    public static void init(Context context, boolean isSmallMemory) {
        // When no ratio is given, maxCacheRatio defaults to 22.
        init(context, isSmallMemory, 22);
    }

    /**
     * Initialize the image loader
     * @param context             Context
     */
    public static void init(Context context, boolean isSmallMemory, int maxCacheRatio) {
        ImageLoaderManager.getInstance().init(context, isSmallMemory, maxCacheRatio);
    }

    public static ImageLoaderOptions.Builder with(Context context) {
        return new ImageLoaderOptions.Builder(context);
    }

    public static ImageLoaderOptions.Builder with(Fragment fragment) {
        return new ImageLoaderOptions.Builder(fragment);
    }

}
