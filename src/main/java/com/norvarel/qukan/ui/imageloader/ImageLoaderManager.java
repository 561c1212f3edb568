/*
 * Routes all image work through one shared strategy, which is always a Glide-based implementation.
 * The public init installs a new one and forwards to its own init, and every other call creates
 * one on demand if none exists yet. showImage, clearMemory, pause and resume run on the main
 * thread: directly when the caller is already there, otherwise posted through ThreadUtil. preload
 * and getBitmap run on the caller's thread. The class also holds an OkHttpClient.Builder that
 * other code can store and read back.
 */
package com.norvarel.qukan.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.norvarel.framework.core.utils.ThreadUtil;
import com.norvarel.qukan.ui.imageloader.config.ImageLoaderOptions;
import com.norvarel.qukan.ui.imageloader.loader.ImageLoaderStrategy;
import com.norvarel.qukan.ui.imageloader.loader.glide.GlideImageLoaderImpl;

import okhttp3.OkHttpClient;

public class ImageLoaderManager implements ImageLoaderStrategy {

    private ImageLoaderStrategy imageLoaderStrategy;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    /**
     * Null until initImageHttp is called; getHttpBuilder returns whatever was last stored.
     */
    private OkHttpClient.Builder builder;

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any existing strategy with a new one each time it is called.
     */
    public void init(Context context, boolean isSmallMemory, int maxCacheRatio) {
        imageLoaderStrategy = new GlideImageLoaderImpl();
        init(context, isSmallMemory);
    }

    @Override
    public void init(Context context, boolean isSmallMemory) {
        checkImageLoaderImplNull();
        imageLoaderStrategy.init(context, isSmallMemory);
    }

    @Override
    public void showImage(ImageLoaderOptions imageLoaderOptions) {
        checkImageLoaderImplNull();
        // Comparing loopers tells whether the caller is on the main thread. Otherwise the request
        // is posted, and this method returns before the image is shown.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (imageLoaderStrategy != null) {
                imageLoaderStrategy.showImage(imageLoaderOptions);
            }
        } else {
            showImageInMainThread(imageLoaderOptions);
        }
    }

    /**
     * The strategy field is read when the runnable runs, not when it is posted.
     */
    private void showImageInMainThread(final ImageLoaderOptions imageLoaderOptions) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageLoaderStrategy != null) {
                    imageLoaderStrategy.showImage(imageLoaderOptions);
                }
            }
        });
    }

    @Override
    public void preload(ImageLoaderOptions imageLoaderOptions) {
        checkImageLoaderImplNull();
        imageLoaderStrategy.preload(imageLoaderOptions);
    }

    @Override
    public Bitmap getBitmap(ImageLoaderOptions imageLoaderOptions) {
        checkImageLoaderImplNull();
        // Unlike showImage, this is not moved to the main thread; the result comes straight from
        // the strategy on the calling thread.
        return imageLoaderStrategy.getBitmap(imageLoaderOptions);
    }

    @Override
    public void clearMemory(final Context context) {
        checkImageLoaderImplNull();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (imageLoaderStrategy != null) {
                imageLoaderStrategy.clearMemory(context);
            }
        } else {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageLoaderStrategy != null) {
                        imageLoaderStrategy.clearMemory(context);
                    }
                }
            });
        }

    }

    @Override
    public void pause(final Context context) {
        checkImageLoaderImplNull();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (imageLoaderStrategy != null) {
                imageLoaderStrategy.pause(context);
            }
        } else {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageLoaderStrategy != null) {
                        imageLoaderStrategy.pause(context);
                    }
                }
            });
        }
    }

    @Override
    public void resume(final Context context) {
        checkImageLoaderImplNull();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (imageLoaderStrategy != null) {
                imageLoaderStrategy.resume(context);
            }
        } else {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageLoaderStrategy != null) {
                        imageLoaderStrategy.resume(context);
                    }
                }
            });
        }
    }


    /**
     * Creating the strategy here does not call its init; only the public init does that.
     */
    private void checkImageLoaderImplNull() {
        if (imageLoaderStrategy == null) {
            imageLoaderStrategy = new GlideImageLoaderImpl();
        }
    }


    public void initImageHttp(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    public OkHttpClient.Builder getHttpBuilder() {
        return builder;
    }
}
