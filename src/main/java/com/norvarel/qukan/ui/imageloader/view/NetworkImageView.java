/*
 * ImageView that keeps its image source and display options in fields and turns them into an
 * ImageLoaderOptions request that loads into the view itself. Chainable setters only record
 * options. setImage, setImageFilePath, the border setters and an XML imageResourceId start a load
 * through setImageSource or initLoadImage, then setImageBuilder, which takes a source-bound
 * builder from getImageBuilder, applies each option that is set and calls into(this). Options
 * therefore have to be set before the source, unless a border setter triggers a reload afterwards.
 * It also offers top-crop matrix scaling in setFrame, plus start, stop and state checks for a
 * loaded GIF.
 */
package com.norvarel.qukan.ui.imageloader.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.imageloader.ImageLoader;
import com.norvarel.qukan.ui.imageloader.config.ImageLoadListener;
import com.norvarel.qukan.ui.imageloader.config.ImageLoaderOptions;
import com.norvarel.qukan.ui.round.RoundCornersTransformation;

import java.io.File;
import java.io.InputStream;

public class NetworkImageView extends ImageView {
    public static final String SCALE_TYPE_TOP_CROP = "scale_type_top_crop";
    private Context context;
    /**
     * These defaults are used only when hasDefaultLoadImage is true and no placeholder or error
     * resource was given.
     */
    private final int defaultPlaceHolderId = R.color.color_image_loading;
    private final int defaultErrorId = R.color.color_image_load_error;
    private String imageUrl;
    private boolean isGif;
    private boolean isBitmap;
    private boolean hasDefaultLoadImage = true;
    private boolean isCircle = false;
    private int imageResourceId;
    private int placeHolderResourceId;
    private int errorResourceId;
    private boolean isCrossFade;
    private int roundingRadius;
    /**
     * A value of -1 means no width is sent to the builder; 0 and above are passed on.
     */
    private int borderWidth = -1;
    private int borderColor;
    /**
     * A value of -1 means unset; only values above 0 reach the builder.
     */
    private int gifLoopCount = -1;
    private Fragment fragment;
    /**
     * These start as WRAP_CONTENT and are replaced from XML layout_width and layout_height or by
     * setImageWidthAndHeight; asCircle and setImageBuilder both read them.
     */
    private int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ImageLoadListener imageLoadListener;
    private RoundCornersTransformation.CornerType cornerType;
    private File imageFile;
    private Uri imageUri;
    private boolean isBlur;
    private String mCustomScaleType;
    private BitmapTransformation transformation;

    /**
     * Example: a content area 200 wide and 100 high with a 100 by 80 drawable gives scale 2, a
     * scaled height of 160 and translateY 100 - 160 = -60. The image then fills the width, its
     * bottom meets the view's bottom, and the top 60 pixels are cut off. The matrix is built from
     * the new bounds before super.setFrame stores them, and it takes effect only because
     * setCustomScaleType switched to MATRIX.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        //按宽度缩放，底部对齐，裁掉顶部多出的部分
        if (TextUtils.equals(mCustomScaleType, SCALE_TYPE_TOP_CROP)) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                // Without a drawable there is no intrinsic size to scale from, so the normal
                // framing is used.
                return super.setFrame(l, t, r, b);
            }
            Matrix matrix = getImageMatrix();
            float scale;
            int viewWidth = (r - l) - getPaddingLeft() - getPaddingRight();
            int viewHeight = (b - t) - getPaddingTop() - getPaddingBottom();
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            scale = (float) viewWidth / dw;
            float translateY = viewHeight - (scale * dh);
            matrix.setScale(scale, scale, 0, 0);
            matrix.postTranslate(0, translateY);
            setImageMatrix(matrix);
            invalidate();
        }
        return super.setFrame(l, t, r, b);
    }

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads the standard layout width and height so that asCircle can detect a double
        // wrap_content; indexes 2 and 3 follow the order of the attribute array.
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                    new int[]{
                            android.R.attr.id, android.R.attr.background,
                            android.R.attr.layout_width,
                            android.R.attr.layout_height
                    });
            imageWidth = styledAttributes.getLayoutDimension(2, -1);
            imageHeight = styledAttributes.getLayoutDimension(3, -1);
            styledAttributes.recycle();


        }
        // Custom attributes are read even when attrs is null, in which case each value falls back
        // to its default.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NetworkImageView);
        imageResourceId = styledAttributes.getResourceId(R.styleable.NetworkImageView_imageResourceId, 0);
        placeHolderResourceId = styledAttributes.getResourceId(R.styleable.NetworkImageView_placeHolderResourceId, 0);
        errorResourceId = styledAttributes.getResourceId(R.styleable.NetworkImageView_errorResourceId, 0);
        isCrossFade = styledAttributes.getBoolean(R.styleable.NetworkImageView_isCrossFade, false);
        isGif = styledAttributes.getBoolean(R.styleable.NetworkImageView_isGif, false);
        hasDefaultLoadImage = styledAttributes.getBoolean(R.styleable.NetworkImageView_showDefaultImage, hasDefaultLoadImage);
        isCircle = styledAttributes.getBoolean(R.styleable.NetworkImageView_isCircle, false);
        styledAttributes.recycle();
        // A resource id set in XML loads at once, with only the options known at construction;
        // options chained afterwards apply only from the next load.
        if (imageResourceId != 0) {
            setImageSource("", imageResourceId, null, null);
        }

    }

    private Bitmap getDrawable(Resources resources, int resId) {
        InputStream is = resources.openRawResource(resId);
        return BitmapFactory.decodeStream(is);
    }

    public NetworkImageView setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public NetworkImageView setBitmapTransformation(BitmapTransformation bitmapTransformation) {
        transformation = bitmapTransformation;
        return this;
    }

    private void initLoadImage() {
        // Loading is skipped only when no source of any kind is set; setImage(String) never leaves
        // the URL empty, so a blank URL still loads.
        if (!(TextUtils.isEmpty(imageUrl) && imageResourceId == 0 && imageFile == null && imageUri == null)) {
            setImageBuilder();
        }
    }

    private void setImageBuilder() {
        ImageLoaderOptions.Builder imageBuilder = getImageBuilder();

        // GIF mode takes precedence over bitmap mode, and asGif and asBitmap also clear each
        // other.
        if (isGif) {
            imageBuilder.asGif();
        } else if (isBitmap) {
            imageBuilder.asBitmap();
        }

        if (imageLoadListener != null) {
            imageBuilder.setImageLoadListener(imageLoadListener);
        }

        // The defaults are written back into the fields, so after one load they stay set even if
        // noDefaultLoadImage is called later.
        if (hasDefaultLoadImage) {
            if (placeHolderResourceId == 0) {
                placeHolderResourceId = defaultPlaceHolderId;
            }
            if (errorResourceId == 0) {
                errorResourceId = defaultErrorId;
            }
        }

        if (roundingRadius > 0) {
            imageBuilder.setRoundingRadius(roundingRadius);
        }

        if (cornerType != null) {
            imageBuilder.setCornerType(cornerType);
        }

        if (isCircle) {
            imageBuilder.asCircle();
        }

        // A color of 0 counts as unset, so a fully transparent black border is never passed.
        if (borderColor != 0) {
            imageBuilder.setBorderColor(borderColor);
        }

        // A width of 0 passes this check; only the -1 default is held back.
        if (borderWidth > -1) {
            imageBuilder.setBorderWidth(borderWidth);
        }

        if (isBlur) {
            imageBuilder.asBlur();
        }

        if (gifLoopCount > 0) {
            imageBuilder.setGifLoopCount(gifLoopCount);
        }

        // Size is always sent, even while both values are still WRAP_CONTENT.
        imageBuilder.setImageWidthAndHeight(imageWidth, imageHeight);

        if (transformation != null) {
            imageBuilder.setBitmapTransformation(transformation);
        }

        // Placeholder and error are passed even when 0, which happens when defaults are off and
        // none was set.
        imageBuilder.placeholder(placeHolderResourceId)
                .error(errorResourceId)
                .setCrossFade(isCrossFade)
                .into(this);
    }

    public ImageLoaderOptions.Builder getImageBuilder() {
        ImageLoaderOptions.Builder imageBuilder;

        if (fragment != null) {
            imageBuilder = ImageLoader.with(fragment);
        } else {
            imageBuilder = ImageLoader.with(context);
        }

        // Priority is URL, then resource id, then an existing file, then Uri; if the file is
        // missing and no Uri is set, no load call is made on the builder.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The field itself is cleared, so a blank URL loads as an empty string, and a later
            // border setter finds no source and does not reload.
            if (TextUtils.equals(imageUrl, "empty")) imageUrl = "";
            imageBuilder = imageBuilder.load(imageUrl);
        } else if (imageResourceId != 0) {
            imageBuilder = imageBuilder.load(imageResourceId);
        } else if (imageFile != null && imageFile.exists()) {
            imageBuilder = imageBuilder.load(imageFile);
        } else if (imageUri != null) {
            imageBuilder = imageBuilder.load(imageUri);
        }
        return imageBuilder;
    }

    public void setImage(String imageUrl) {
        // Null, empty and whitespace-only URLs become the "empty" marker so that initLoadImage
        // does not skip them; other URLs are trimmed.
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(imageUrl.trim())) {
            imageUrl = "empty";
        }
        setImageSource(imageUrl.trim(), 0, null, null);
    }

    public void setImage(int imageResourceId) {
        setImageSource("", imageResourceId, null, null);
    }

    public void setImageFilePath(String imageFilePath) {
        // The File is built without a check; getImageBuilder loads it only if it exists.
        setImageSource("", 0, new File(imageFilePath), null);
    }

    public void setImage(File file) {
        setImageSource("", 0, file, null);
    }

    public void setImage(Uri uri) {
        setImageSource("", 0, null, uri);
    }

    /**
     * All four sources are set together, so the one passed replaces any earlier source of another
     * kind before the load starts.
     */
    private void setImageSource(String imageUrl, int imageResourceId, File file, Uri uri) {
        this.imageUrl = imageUrl;
        this.imageResourceId = imageResourceId;
        this.imageFile = file;
        this.imageUri = uri;
        initLoadImage();
    }


    public NetworkImageView setPlaceHolder(int placeHolderResourceId) {
        this.placeHolderResourceId = placeHolderResourceId;
        return this;
    }

    public NetworkImageView setError(int errorResourceId) {
        this.errorResourceId = errorResourceId;
        return this;
    }

    public NetworkImageView setIsCrossFade(boolean isCrossFade) {
        this.isCrossFade = isCrossFade;
        return this;
    }

    public NetworkImageView setPlaceHolderAndError(int placeHolderErrorResourceId) {
        this.placeHolderResourceId = placeHolderErrorResourceId;
        this.errorResourceId = placeHolderErrorResourceId;
        return this;
    }

    public NetworkImageView setRoundingRadius(int roundingRadius) {
        this.roundingRadius = roundingRadius;
        return this;
    }

    public NetworkImageView setCornerType(RoundCornersTransformation.CornerType cornerType) {
        this.cornerType = cornerType;
        return this;
    }

    public NetworkImageView asGif() {
        this.isGif = true;
        this.isBitmap = false;
        return this;
    }

    public NetworkImageView asBitmap() {
        this.isBitmap = true;
        this.isGif = false;
        return this;
    }

    public NetworkImageView noDefaultLoadImage() {
        this.hasDefaultLoadImage = false;
        return this;
    }

    public NetworkImageView setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
        return this;
    }

    public NetworkImageView asCircle() {
        // Circle mode is refused when both stored sizes are WRAP_CONTENT, or when the current
        // layout params have both as WRAP_CONTENT, and a refusal also clears an earlier asCircle.
        // Only the current state is checked, so call this after the layout params or
        // setImageWidthAndHeight are set.
        if ((this.imageWidth == ViewGroup.LayoutParams.WRAP_CONTENT && this.imageHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            Log.i("image", "宽高不能同时为 wrap");
            isCircle = false;
        } else if (this.getLayoutParams() != null && (this.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            Log.i("image", "宽高不能同时为 wrap");
            isCircle = false;
        } else {
            isCircle = true;
        }
        return this;
    }

    public NetworkImageView setBorder(int borderWidth, int borderColor) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        // Reloads right away with the options stored so far when a source is already set; before
        // any source exists it only records the values.
        initLoadImage();
        return this;
    }

    public NetworkImageView setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        initLoadImage();
        return this;
    }

    public NetworkImageView setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        initLoadImage();
        return this;
    }

    public NetworkImageView setImageWidthAndHeight(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        return this;
    }

    public NetworkImageView asBlur() {
        this.isBlur = true;
        return this;
    }

    public NetworkImageView setGifLoopCount(int gifLoopCount) {
        this.gifLoopCount = gifLoopCount;
        return this;
    }

    /**
     * 播放GIF
     *
     * @param fromFirst 是否从第一帧开始播放
     */
    public void startGif(boolean fromFirst) {
        GifDrawable drawable = getGifDrawable();
        // This acts only once the loaded drawable is a GifDrawable, and does nothing while a
        // placeholder or still image is shown. A GIF that is already running is left as it is, so
        // fromFirst does not restart it.
        if (drawable == null || drawable.isRunning()) return;

        if (fromFirst) {
            drawable.startFromFirstFrame();
        } else {
            drawable.start();
        }
    }


    /**
     * 停止 GIF 播放
     */
    public void stopGif() {
        GifDrawable drawable = getGifDrawable();
        if (drawable == null || !drawable.isRunning()) return;

        drawable.stop();

    }

    public boolean isGifRunning() {
        GifDrawable drawable = getGifDrawable();
        if (drawable != null) {
            return drawable.isRunning();
        }
        return false;
    }

    private GifDrawable getGifDrawable() {

        // Reads whatever drawable is on the view now, so the result changes as loads complete.
        if (getDrawable() instanceof GifDrawable) {
            return (GifDrawable) getDrawable();
        }

        return null;
    }

    /**
     * 设置ImageView的自定义ScaleType，目前支持SCALE_TYPE_TOP_CROP
     *
     * @param scaleType 自定义 ScaleType，非空时切换为 MATRIX 模式
     */
    public void setCustomScaleType(String scaleType) {
        mCustomScaleType = scaleType;
        // A null or empty type only clears the custom mode; the scale type stays MATRIX if it was
        // switched earlier.
        if (!TextUtils.isEmpty(scaleType)) {
            setScaleType(ScaleType.MATRIX);
        }
    }
}
