/*
 * Describes one image request and carries it to ImageLoaderManager. Callers fill a Builder with a
 * source, placeholders, shape, size and listeners. Then into, preload or downloadBitmap copies the
 * builder into an ImageLoaderOptions snapshot and hands it to the shared manager, which shows the
 * image, preloads it or fetches a Bitmap. The snapshot exposes only getters, and its loading
 * methods are private, so requests can only start from the Builder. into makes a new snapshot on
 * each call; preload and downloadBitmap reuse the last one.
 */
package com.norvarel.qukan.ui.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.norvarel.qukan.ui.imageloader.ImageLoaderManager;
import com.norvarel.qukan.ui.round.RoundCornersTransformation;

import java.io.File;

public class ImageLoaderOptions {

    private boolean isGif;
    private boolean isBitmap;
    private boolean isCircle;
    private boolean isBlur;
    private boolean isCrossFade;
    private int imageResourceId;
    private int placeHolderResourceId;
    private int errorResourceId;
    private int roundingRadius;
    private int imageWidth;
    private int imageHeight;
    private int borderWidth;
    private int borderColor;
    private int gifLoopCount;
    private String imageUrl;
    private File file;
    private Uri uri;
    private Context context;
    private Fragment fragment;
    private View target;
    private ProgressListener progressListener;
    private ImageLoadListener imageLoadListener;
    private BitmapTransformation transformation;
    private RoundCornersTransformation.CornerType cornerType;

    /**
     * Every field ends up with the builder's value. The earlier assignments of -1 to borderWidth
     * and gifLoopCount are replaced, so an untouched builder yields 0 for both.
     */
    public ImageLoaderOptions(Builder builder) {
        this.borderWidth = -1;
        this.imageResourceId = 0;
        this.placeHolderResourceId = 0;
        this.errorResourceId = 0;
        this.gifLoopCount = -1;
        this.context = builder.context;
        this.fragment = builder.fragment;
        this.target = builder.target;
        this.imageUrl = builder.imageUrl;
        this.imageResourceId = builder.imageResourceId;
        this.uri = builder.uri;
        this.file = builder.file;
        this.placeHolderResourceId = builder.placeHolderResourceId;
        this.errorResourceId = builder.errorResourceId;
        this.isCrossFade = builder.isCrossFade;
        this.progressListener = builder.progressListener;
        this.imageLoadListener = builder.imageLoadListener;
        this.isGif = builder.isGif;
        this.isBitmap = builder.isBitmap;
        this.isCircle = builder.isCircle;
        this.roundingRadius = builder.roundingRadius;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;
        this.isBlur = builder.isBlur;
        this.gifLoopCount = builder.gifLoopCount;
        this.transformation = builder.transformation;
        this.cornerType = builder.cornerType;
    }

    /**
     * Goes through the manager, which moves the call to the main thread when needed.
     */
    private void show() {
        ImageLoaderManager.getInstance().showImage(this);
    }

    private void preload() {
        ImageLoaderManager.getInstance().preload(this);
    }

    /**
     * Runs on the calling thread, because the manager passes getBitmap straight to its strategy.
     */
    private Bitmap downloadBitmap() {
        return ImageLoaderManager.getInstance().getBitmap(this);
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public ImageLoadListener getImageLoadListener() {
        return imageLoadListener;
    }

    /**
     * Builders made from a Fragment leave context null, so the first call fills it from the
     * fragment and caches it. A fragment that is not attached gives null; since null is not cached
     * as a result, a later call tries again.
     */
    public Context getContext() {
        if (context == null && this.fragment != null) {
            this.context = fragment.getContext();
        }
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public View getTarget() {
        return target;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public int getPlaceHolderResourceId() {
        return placeHolderResourceId;
    }

    public int getErrorResourceId() {
        return errorResourceId;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isGif() {
        return isGif;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getRoundingRadius() {
        return roundingRadius;
    }

    public boolean isBlur() {
        return isBlur;
    }

    public int getGifLoopCount() {
        return gifLoopCount;
    }

    public BitmapTransformation getBitmapTransformation() {
        return transformation;
    }

    public RoundCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    /**
     * Mutable and reusable: each setter changes one setting and returns this. Everything set stays
     * in place for later requests made from the same builder.
     */
    public static final class Builder {
        private Context context;
        private Fragment fragment;
        private boolean isGif = false;
        private boolean isBitmap;
        private boolean isCircle;
        private boolean isBlur;
        private boolean isCrossFade = false;
        private int imageResourceId;
        private int imageWidth;
        private int imageHeight;
        private int borderWidth;
        private int borderColor;
        private int placeHolderResourceId = 0;
        private int errorResourceId = 0;
        private int roundingRadius;
        private int gifLoopCount;
        private String imageUrl;
        private File file;
        private Uri uri;
        private View target;
        private ProgressListener progressListener;
        private ImageLoadListener imageLoadListener;
        private BitmapTransformation transformation;
        private RoundCornersTransformation.CornerType cornerType;
        /**
         * Holds the last snapshot built. into always replaces it, while preload and downloadBitmap
         * create it only when it is still null.
         */
        private ImageLoaderOptions imageLoaderOptions = null;

        /**
         * Leaves fragment null; the context alone satisfies the checks in into, preload and
         * downloadBitmap.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Leaves context null. Requests then need fragment.getActivity() to be non-null, and the
         * snapshot resolves its context later from the fragment.
         */
        public Builder(Fragment fragment){
            this.fragment = fragment;
        }


        public Builder load(String imageUrl) {
            load(imageUrl, 0, null, null);
            return this;
        }

        public Builder load(int drawableResId) {
            load("", drawableResId, null, null);
            return this;
        }

        public Builder load(Uri uri) {
            load("", 0, null, uri);
            return this;
        }

        public Builder load(File file) {
            load("", 0, file, null);
            return this;
        }

        /**
         * Sets all four sources together, so only the source from the last load call remains. For
         * example, load(file) after load(url) replaces the URL with an empty string and sets the
         * file.
         */
        private void load(String imageUrl, int imageResourceId, File file, Uri uri) {
            this.imageUrl = imageUrl;
            this.imageResourceId = imageResourceId;
            this.file = file;
            this.uri = uri;
        }

        /**
         *
         * @param placeholderResourceId 默认占位图资源id
         */
        public Builder placeholder(int placeholderResourceId) {
            // A 0 id is ignored, so any placeholder set earlier is kept.
            if (placeholderResourceId != 0) {
                this.placeHolderResourceId = placeholderResourceId;
            }
            return this;
        }

        public Builder placeholderAndError(int placeholderAndErrorResource){
            // Sets both the placeholder and the error image to one resource; 0 changes neither.
            if (placeholderAndErrorResource !=0 ){
                this.placeHolderResourceId = placeholderAndErrorResource;
                this.errorResourceId = placeholderAndErrorResource;
            }
            return this;
        }

        public Builder error(int errorResourceId) {
            // As with placeholder, 0 leaves any earlier error image in place.
            if (errorResourceId != 0){
                this.errorResourceId = errorResourceId;
            }
            return this;
        }

        public Builder setCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder setImageLoadListener(ImageLoadListener imageLoadListener) {
            this.imageLoadListener = imageLoadListener;
            return this;
        }


        /**
         * These flags can only be turned on. A builder reused after asGif, asBitmap, asCircle or
         * asBlur keeps them for every later request.
         */
        public Builder asGif() {
            this.isGif = true;
            return this;
        }

        public Builder asBitmap() {
            this.isBitmap = true;
            return this;
        }

        public Builder asCircle() {
            this.isCircle = true;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setRoundingRadius(int radius) {
            this.roundingRadius = radius;
            return this;
        }

        public Builder setBitmapTransformation(BitmapTransformation bitmapTransformation) {
            this.transformation = bitmapTransformation;
            return this;
        }

        public Builder setCornerType(RoundCornersTransformation.CornerType cornerType) {
            this.cornerType = cornerType;
            return this;
        }

        public Builder setImageWidthAndHeight(int imageWidth, int imageHeight) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            return this;
        }

        public Builder asBlur() {
            this.isBlur = true;
            return this;
        }

        public Builder setGifLoopCount(int gifLoopCount) {
            this.gifLoopCount = gifLoopCount;
            return this;
        }

        public void into(View imageView) {
            // A request goes ahead when the builder has a context, or when its fragment is
            // attached to an activity. Otherwise it is logged and dropped without reaching the
            // manager.
            if (context == null) {
                if (fragment == null || fragment.getActivity() == null) {
                    Log.i("ImageLoaderOptions", "context 不能为 null");
                    return;
                }
            }

            // A null view is also logged and dropped.
            if(imageView == null){
                Log.i("ImageLoaderOptions", "targetView 不能为 null");
                return;
            }
            // The view stays on the builder and is copied into the snapshot below. A later preload
            // or downloadBitmap reuses that same snapshot, view included.
            this.target = imageView;
            // Each into builds a fresh snapshot, so it always carries the current builder
            // settings and this view.
            imageLoaderOptions = new ImageLoaderOptions(this);
            imageLoaderOptions.show();
        }

        public void preload() {
            if (context == null) {
                if (fragment == null || fragment.getActivity() == null) {
                    Log.i("ImageLoaderOptions", "context 不能为 null");
                    return;
                }
            }
            // Because an existing snapshot is reused, settings changed since it was made are not
            // seen here; only into rebuilds it.
            checkNullImageLoaderOptions();
            imageLoaderOptions.preload();
        }

        public Bitmap downloadBitmap() {
            // Returns null without calling the manager when there is neither a context nor an
            // attached fragment.
            if (context == null) {
                if (fragment == null || fragment.getActivity() == null) {
                    Log.i("ImageLoaderOptions", "context 不能为 null");
                    return null;
                }
            }
            checkNullImageLoaderOptions();
            return imageLoaderOptions.downloadBitmap();
        }

        /**
         * Creates the snapshot if none exists yet.
         */
        private void checkNullImageLoaderOptions() {
            if (imageLoaderOptions == null) {
                imageLoaderOptions = new ImageLoaderOptions(this);
            }
        }
    }
}
