/*
 * Turns the loader's option objects into Glide requests and runs them into views, as a background
 * fetch, or as a blocking bitmap fetch. Each path first picks a RequestManager bound to the
 * fragment or context, then a typed RequestBuilder with its source model, and then adds
 * placeholders, shape transforms, size, transition and a result listener. A progress listener
 * keyed by the image URL is registered while the request is built and removed again on success, on
 * failure, or when there is no view to load into. On success or failure the listener passes load
 * details to ImageReport. The static flags are shared by every instance.
 */
package com.norvarel.qukan.ui.imageloader.loader.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.qukan.ui.imageloader.config.ImageLoadInformation;
import com.norvarel.qukan.ui.imageloader.config.ImageLoaderOptions;
import com.norvarel.qukan.ui.imageloader.config.ImageLoaderUtils;
import com.norvarel.qukan.ui.imageloader.config.ProgressListener;
import com.norvarel.qukan.ui.imageloader.loader.ImageLoaderStrategy;
import com.norvarel.qukan.ui.imageloader.loader.glide.okhttp.progress.ProgressInterceptor;
import com.norvarel.qukan.ui.imageloader.loader.glide.transformation.BlurTransformation;
import com.norvarel.qukan.ui.imageloader.loader.glide.transformation.CircleCropBorder;
import com.norvarel.qukan.ui.imageloader.loader.report.ImageReport;
import com.norvarel.qukan.ui.round.RoundCornersTransformation;

import java.util.Collection;
import java.util.Map;

/**
 * Implements the strategy interface with Glide. It holds no per-instance state, so one instance
 * can serve every caller.
 */
public class GlideImageLoaderImpl implements ImageLoaderStrategy {

    /**
     * Written only by init; nothing in this class reads it.
     */
    public static boolean isDebug = false;
    /**
     * When true, rounded or circular placeholders and error images become extra Glide requests
     * with the shape transform applied; when false, they become drawables built here.
     */
    public static boolean optEnable = false;


    /**
     * The context argument is ignored; only the debug flag is stored, and it is stored in the
     * static field, so it affects every instance.
     */
    @Override
    public void init(Context context, boolean isDebug) {
        GlideImageLoaderImpl.isDebug = isDebug;
    }

    @Override
    public void showImage(ImageLoaderOptions params) {
        try {
            // A non-GIF resource id is set straight onto the view with no Glide request, so
            // transforms, placeholders, listeners and sizing are skipped. If that throws, for
            // example because the context is null, the Glide path below runs instead.
            if (params.getImageResourceId() != 0 && !params.isGif()) {
                Context context = params.getContext();
                Resources resources = context.getResources();
                Drawable drawable = resources.getDrawable(params.getImageResourceId());
                if (params.getTarget() instanceof ImageView) {
                    ((ImageView) params.getTarget()).setImageDrawable(drawable);
                } else {
                    // Views that are not ImageViews get the drawable as their background.
                    params.getTarget().setBackgroundDrawable(drawable);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Media type codes are 3 for GIF, 0 for bitmap and 2 for drawable; GIF wins when both the
        // GIF and bitmap flags are set.
        RequestBuilder requestBuilder;
        View view;
        if (params.isGif()) {
            requestBuilder = getLastRequestBuilder(params, 3);
        } else if (params.isBitmap()) {
            requestBuilder = getLastRequestBuilder(params, 0);
        } else {
            requestBuilder = getLastRequestBuilder(params, 2);
        }
        // Null means no RequestManager could be found, such as when the host activity no longer
        // exists.
        if (requestBuilder == null) {
            return;
        }
        view = params.getTarget();
        // Building the request has already registered the progress listener for the URL, so it
        // must be removed here, since no load will ever run to remove it.
        if (view == null) {
            if (params.getProgressListener() != null && !TextUtils.isEmpty(params.getImageUrl())) {
                ProgressInterceptor.removeListener(params.getImageUrl());
            }
            return;
        }
        // For an ImageView, Glide manages the request's lifecycle and the view's scale type.
        if (view instanceof ImageView) {
            requestBuilder.into((ImageView) params.getTarget());
        } else {
            // Any other view gets the result as its background: a Bitmap, from the bitmap type, is
            // wrapped in a BitmapDrawable, and anything else, including a GifDrawable, is used as
            // a Drawable.
            requestBuilder.into(new SimpleTarget<Object>() {

                @Override
                public void onResourceReady(Object resource, Transition<? super Object> transition) {
                    view.setBackgroundDrawable(resource instanceof Bitmap
                            ? new BitmapDrawable(view.getResources(), (Bitmap) resource) : (Drawable) resource);
                }
            });
        }
    }

    /**
     * Preload always uses the drawable type, so its cache entry matches what a later showImage for
     * a non-GIF, non-bitmap request would ask for.
     */
    @Override
    public void preload(ImageLoaderOptions params) {
        RequestBuilder requestBuilder = getLastRequestBuilder(params, 2);

        if (requestBuilder == null) {
            return;
        }

        requestBuilder.preload();
    }

    /**
     * Blocks the calling thread until Glide finishes. Any exception from the future, including
     * failure or interruption, is printed and the method returns null.
     */
    @Override
    public Bitmap getBitmap(ImageLoaderOptions params) {
        RequestBuilder requestBuilder = getLastRequestBuilder(params, 0);
        if (requestBuilder == null) {
            return null;
        }
        // With no view, the request is sized by the override from the options, if one was set, or
        // by Glide's own default.
        FutureTarget futureTarget = requestBuilder.submit();
        Bitmap bitmap = null;
        try {
            bitmap = (Bitmap) futureTarget.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Pausing only when not already paused keeps repeated calls harmless, and a destroyed activity
     * is a no-op.
     */
    @Override
    public void pause(Context context) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }

        if (!requestManager.isPaused()) {
            requestManager.pauseRequests();
        }
    }

    /**
     * The mirror of pause: requests resume only if the manager is currently paused.
     */
    @Override
    public void resume(Context context) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        if (requestManager.isPaused()) {
            requestManager.resumeRequests();
        }
    }

    /**
     * Clears Glide's memory caches for the whole process, not just the given context.
     */
    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 获取最后的图片链和地址
     *
     * @param params
     * @param mediaType
     * @return
     */
    private RequestBuilder getLastRequestBuilder(ImageLoaderOptions params, int mediaType) {


        // Builds the typed request with its model first; everything after adds options. Each
        // options call returns a new RequestOptions, which is why every result is assigned back.
        RequestBuilder requestBuilder = getRequestBuilderByImage(params, mediaType);
        if (requestBuilder == null) {
            return null;
        }
        // Starts empty, so with no target or no layout params, no placeholder or error image is
        // set unless the corner-type branch below sets them.
        RequestOptions options = new RequestOptions();
        View target = params.getTarget();
        ViewGroup.LayoutParams layoutParams = null;
        if (target != null) {
            layoutParams = target.getLayoutParams();
        }

        if (target != null && layoutParams != null) {
            // When either dimension wraps its content, a color-valued placeholder is skipped
            // entirely, error image included. A drawable-resource placeholder is still applied in
            // every case.
            if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (!ImageLoaderUtils.isColorValue(target.getContext(), params.getPlaceHolderResourceId())) {
                    options = setPlaceholderAndError(requestBuilder, mediaType, options, params);
                }
            } else {
                options = setPlaceholderAndError(requestBuilder, mediaType, options, params);
            }
        }

        //RoundedCorners类
        if (params.getRoundingRadius() > 0) {
            // Setting a transform stops Glide from adding the ImageView's scale-type transform on
            // its own, so the matching CenterCrop or FitCenter is listed first. The corners are
            // then rounded on the already scaled image.
            if (params.getTarget() instanceof ImageView) {
                ImageView imageView = (ImageView) params.getTarget();
                if (imageView.getScaleType() == ImageView.ScaleType.CENTER || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    options = options.transforms(
                            new CenterCrop(),
                            new RoundedCorners(params.getRoundingRadius())
                    );
                } else if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {
                    options = options.transforms(
                            new FitCenter(),
                            new RoundedCorners(params.getRoundingRadius())
                    );
                } else {
                    // For other scale types, such as FIT_XY or MATRIX, only the corners are
                    // rounded, with no scaling step first.
                    options = options.transform(new RoundedCorners(params.getRoundingRadius()));
                }
            } else {
                options = options.transform(new RoundedCorners(params.getRoundingRadius()));

            }

        }
        //自定义类
        if (params.getBitmapTransformation() != null) {
            // A caller-supplied transformation, applied through its own transform call after any
            // rounding.
            options = options.transform(params.getBitmapTransformation());
        }
        //圆形
        if (params.isCircle()) {
            // A border width of zero gives a plain circle; any other width draws the given border
            // color around the crop.
            if (params.getBorderWidth() == 0) {
                options = options.transform(new CircleCrop());
            } else {
                options = options.transform(new CircleCropBorder(params.getBorderColor(), params.getBorderWidth()));
            }

        }
        //指定大小
        if (params.getImageWidth() > 0 && params.getImageHeight() > 0) {
            // Only applied when both sides are positive; for example 200 by 0 leaves Glide to size
            // from the view.
            options = options.override(params.getImageWidth(), params.getImageHeight());
        }
        //模糊
        if (params.isBlur()) {
            // Blur uses fixed arguments and cannot be tuned through the options.
            options = options.transform(new BlurTransformation(10, 10));
        }

        TransitionOptions transitionOptions;
        // Without cross-fade, the transition is turned off explicitly, so the image replaces the
        // placeholder at once.
        if (params.isCrossFade()) {
            transitionOptions = DrawableTransitionOptions
                    .withCrossFade();
        } else {
            transitionOptions = new DrawableTransitionOptions().dontTransition();
        }

        // Must run before the load starts so the interceptor can report progress for this URL; the
        // listener built next removes it when the load ends.
        setProgressListener(params);
        RequestListener requestListener = getRequestListener(params);

        // A corner type means only some corners may be rounded; a null corner type finishes here
        // with the options built so far.
        RoundCornersTransformation.CornerType cornerType = params.getCornerType();
        if (cornerType == null) {
            return requestBuilder.apply(
                    options)
                    // 淡入淡出动画
                    .transition(transitionOptions)
                    .listener(requestListener);
        } else {
            // Falls back to a radius of 10 when none is set. For example, a rounding radius of 0
            // gives 10, and 16 stays 16.
            int radius = params.getRoundingRadius() > 0 ? params.getRoundingRadius() : 10;
            final RoundCornersTransformation transformation =
                    new RoundCornersTransformation(radius, 0, params.getCornerType());
            int placeholderId = params.getPlaceHolderResourceId();
            int errorId = params.getErrorResourceId();
            // Placeholder and error images are set again here, always, replacing those from
            // setPlaceholderAndError. Color ids become shaped GradientDrawables, while other ids
            // are passed to Glide as resources.
            if (ImageLoaderUtils.isColorValue(App.get(), placeholderId)) {
                options = options.placeholder(getRoundRadiusDrawable(placeholderId, radius, cornerType));
            } else {
                options = options.placeholder(placeholderId);
            }
            if (ImageLoaderUtils.isColorValue(App.get(), errorId)) {
                options = options.error(getRoundRadiusDrawable(errorId, radius, cornerType));
            } else {
                options = options.error(errorId);
            }


            // This branch casts the target to ImageView without a check, so corner types only work
            // with ImageView targets or no target.
            ImageView imageView = (ImageView) params.getTarget();
            // Same scale-type matching as the rounding branch: the crop comes first, then the
            // per-corner rounding.
            if (imageView != null && (imageView.getScaleType() == ImageView.ScaleType.CENTER || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP)) {
                options = options.transforms(
                        new CenterCrop(),
                        transformation
                );
            } else if (imageView != null && (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE)) {
                options = options.transforms(
                        new FitCenter(),
                        transformation
                );
            } else {
                // With no matching scale type or no target, center-crop is forced before the
                // corner transform.
                options = options.centerCrop().transform(transformation);
            }

            // Prefers the options' context and otherwise uses the fragment's.
            Context context = params.getContext() != null ? params.getContext() : params.getFragment().getContext();
            // The thumbnail loads the placeholder resource with the same corner shape, so the
            // placeholder shows with matching corners until the main image arrives.
            return requestBuilder.apply(
                    options)
                    // 淡入淡出动画
                    .transition(transitionOptions)
                    .thumbnail(loadTransform(context, transformation, placeholderId, radius))
                    .listener(requestListener);

        }

    }

    /**
     * Loads the placeholder resource id as a drawable request, center-cropped and then shaped by
     * the given corner transformation. The radius argument is not used.
     */
    private RequestBuilder<Drawable> loadTransform(
            Context context,
            RoundCornersTransformation transformation,
            int placeholderId,
            int radius) {
        return Glide.with(context)
                .asDrawable()
                .load(Integer.valueOf(placeholderId))
                .apply(new RequestOptions().centerCrop().transform(transformation));

    }

    /**
     * Builds a solid-color drawable for a color resource id, with only the corners named by the
     * corner type rounded. The color comes from the application context, not the view's.
     */
    private Drawable getRoundRadiusDrawable(int id, int radius, RoundCornersTransformation.CornerType cornerType) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(App.get(), id));
        int leftTop = 0, rightTop = 0, leftBottom = 0, rightBottom = 0;
        // Example: LEFT with radius 10 gives top-left and bottom-left 10 and the other two 0. A
        // corner type not matched below leaves every corner square.
        if (cornerType == RoundCornersTransformation.CornerType.ALL) {
            leftTop = radius;
            rightTop = radius;
            leftBottom = radius;
            rightBottom = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.TOP_LEFT) {
            leftTop = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.BOTTOM_RIGHT) {
            rightBottom = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.TOP_RIGHT) {
            rightTop = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.BOTTOM_LEFT) {
            leftBottom = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.LEFT) {
            leftTop = radius;
            leftBottom = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.RIGHT) {
            rightBottom = radius;
            rightTop = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.TOP) {
            leftTop = radius;
            rightTop = radius;
        } else if (cornerType == RoundCornersTransformation.CornerType.BOTTOM) {
            leftBottom = radius;
            rightBottom = radius;
        }

        // GradientDrawable order: top-left, top-right, bottom-right, bottom-left
        drawable.setCornerRadii(new float[]{
                leftTop, leftTop,
                rightTop, rightTop,
                rightBottom, rightBottom,
                leftBottom, leftBottom});
        return drawable;
    }


    /**
     * 设置占位图和错误图
     *
     * @param requestBuilder
     * @param mediaType
     * @param options
     * @param params
     * @return
     */

    private RequestOptions setPlaceholderAndError(RequestBuilder requestBuilder, int mediaType, RequestOptions options, ImageLoaderOptions params) {
        // Only a circle or a positive rounding radius needs shaped placeholders; otherwise both
        // ids are given to Glide unchanged.
        if (params.isCircle() || params.getRoundingRadius() > 0) {
            // The error and thumbnail requests are attached to requestBuilder itself, so options
            // is returned unchanged in this branch.
            if (optEnable) {
                requestBuilder.error(
                        buildPlaceholderAndErrorRequestBuilder(params, mediaType, params.getErrorResourceId()))
                        .thumbnail(
                                buildPlaceholderAndErrorRequestBuilder(params, mediaType, params.getPlaceHolderResourceId()));
            } else {
                // The caller only reaches here with a non-null target, so its Resources are
                // available.
                Resources resources = params.getTarget().getResources();
                options = options
                        .placeholder(getRoundingRadiusDrawable(resources, params.getPlaceHolderResourceId(), params))
                        .error(getRoundingRadiusDrawable(resources, params.getErrorResourceId(), params));
            }
        } else {
            // The ids are used as they are, so color ids and drawable ids are both handed to Glide
            // as resources.
            options = options
                    .placeholder(params.getPlaceHolderResourceId())
                    .error(params.getErrorResourceId());
        }
        return options;
    }

    /**
     * Makes a placeholder or error drawable shaped to match the final image. A color id becomes a
     * GradientDrawable, and any other id is decoded and wrapped in a RoundedBitmapDrawable.
     */
    private Drawable getRoundingRadiusDrawable(Resources resources, int imageResourceId, ImageLoaderOptions imageLoaderOptions) {
        // The color test uses the target's context, so the target must be non-null.
        if (ImageLoaderUtils.isColorValue(imageLoaderOptions.getTarget().getContext(), imageResourceId)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(resources.getColor(imageResourceId));
            int radius = 0;
            if (imageLoaderOptions.getRoundingRadius() > 0) {
                radius = imageLoaderOptions.getRoundingRadius();
            } else if (imageLoaderOptions.isCircle()) {
                // A circle uses half the shorter requested side. For example, 120 by 80 gives a
                // radius of 40; with no size set the radius is 0 and the shape stays square.
                radius = Math.min(imageLoaderOptions.getImageWidth(), imageLoaderOptions.getImageHeight()) / 2;
            }
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            return drawable;

        } else {
            // The resource is decoded at half resolution before rounding; the corner radius is
            // applied in pixels of that smaller bitmap.
            Bitmap bitmap = decodeBitmapFromResource(resources, imageResourceId);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
            if (imageLoaderOptions.getRoundingRadius() > 0) {
                roundedBitmapDrawable.setCornerRadius(imageLoaderOptions.getRoundingRadius());
            }
            // When the circle flag is also set, setCircular takes over the shape from the corner
            // radius above.
            if (imageLoaderOptions.isCircle()) {
                roundedBitmapDrawable.setCircular(true);
            }

            return roundedBitmapDrawable;
        }
    }

    /**
     * Decodes a resource at half width and half height in RGB_565; for example, a 400 by 300 image
     * becomes 200 by 150.
     */
    private Bitmap decodeBitmapFromResource(Resources res, int resId) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no pixels; only the size fields of
        // options are filled.
        BitmapFactory.decodeResource(res, resId, options);

        // Fixed downsampling by half
        options.inSampleSize = 2;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass reuses the same options, so the RGB_565 config and the sample size both
        // apply.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 构建错误图和占位图
     *
     * @param params
     * @param mediaType
     * @param resourceId
     * @return
     */

    private RequestBuilder<?> buildPlaceholderAndErrorRequestBuilder(ImageLoaderOptions params, int mediaType, int resourceId) {
        // Builds a separate request of the same media type and manager as the main one, but loads
        // the given resource id in place of the main model.
        RequestBuilder<?> requestBuilder = getRequestBuilderByImage(params, mediaType);
        if (requestBuilder == null) {
            return null;
        }
        BitmapTransformation bitmapTransformation = null;
        // Circle takes precedence over rounding radius; with neither, null is returned, and the
        // caller only reaches this when one of them holds.
        if (params.isCircle()) {
            bitmapTransformation = new CircleCrop();
        } else if (params.getRoundingRadius() > 0) {
            bitmapTransformation = new RoundedCorners(params.getRoundingRadius());
        }

        if (bitmapTransformation == null) {
            return null;
        }

        return requestBuilder
                .load(resourceId)
                .apply(new RequestOptions().transform(bitmapTransformation));
    }

    private RequestBuilder getRequestBuilderByImage(ImageLoaderOptions builder, int mediaType) {
        Context context = null;
        if (builder.getContext() != null) {
            context = builder.getContext();
        }
        if (context == null && builder.getFragment() != null) {
            context = builder.getFragment().getContext();
        }

        // The manager, not the context found above, decides whether a request can be built; a null
        // manager means no request.
        RequestManager requestManager = getRequestManager(builder);
        if (requestManager == null) {
            return null;
        }
        RequestBuilder requestBuilder;

        // 2: drawable, 1: file, 0: bitmap, 3: gif
        if (mediaType == 2) {
            requestBuilder = requestManager.asDrawable();
        } else if (mediaType == 1) {
            requestBuilder = requestManager.asFile();
        } else if (mediaType == 0) {
            requestBuilder = requestManager.asBitmap();
        } else if (mediaType == 3) {
            requestBuilder = requestManager.asGif();
        } else {
            requestBuilder = requestManager.asDrawable();
        }

        // Model priority is URL, then resource id, then an existing file, then a Uri. For example,
        // when both a URL and a resource id are set, the URL is loaded.
        if (!TextUtils.isEmpty(builder.getImageUrl())) {
            return requestBuilder.load(builder.getImageUrl());

        } else if (builder.getImageResourceId() != 0) {
            return requestBuilder.load(
                    Integer.valueOf(builder.getImageResourceId()));

        } else if (builder.getFile() != null && builder.getFile().exists()) {
            return requestBuilder.load(builder.getFile());
        } else if (builder.getUri() != null) {
            return requestBuilder.load(builder.getUri());
        }
        // With no usable source, an empty string is loaded so that the request still runs and its
        // error handling applies.
        return requestBuilder.load("");
    }

    /**
     * 运行所在的activity
     *
     * @param params
     * @return
     */

    private RequestManager getRequestManager(ImageLoaderOptions params) {
        // A fragment is used only while its activity passes ActivityUtil.checkActivityExist, so
        // that requests follow the fragment's lifecycle; otherwise the options' context is tried.
        Fragment fragment = params.getFragment();
        if (fragment != null && ActivityUtil.checkActivityExist(fragment.getActivity())) {
            return Glide.with(fragment);
        }
        Context context = params.getContext();
        if (context != null) {
            return getRequestManager(context);
        }
        return null;
    }

    /**
     * 运行所在的Context
     *
     * @param context
     * @return
     */
    private RequestManager getRequestManager(Context context) {
        // Returns null when the context is an Activity, or wraps one directly, that
        // ActivityUtil.checkActivityExist rejects, so Glide.with is not reached for such an
        // activity.
        if (context == null) {
            return null;
        }
        if (context instanceof FragmentActivity || context instanceof Activity) {
            if (!ActivityUtil.checkActivityExist((Activity) context)) {
                return null;
            }

        }
        // Only one level of wrapping is checked; an Activity, being a ContextWrapper itself, also
        // has its own base context checked.
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity && !ActivityUtil.checkActivityExist((Activity) baseContext)) {
                return null;
            }
        }
        return Glide.with(context);
    }

    /**
     * 加载进度监听
     *
     * @param params
     */

    private void setProgressListener(ImageLoaderOptions params) {
        // Registration is keyed by URL, so a request with no URL never reports progress.
        String imageUrl = params.getImageUrl();
        ProgressListener progressListener = params.getProgressListener();

        if (progressListener != null && !TextUtils.isEmpty(imageUrl)) {
            ProgressInterceptor.addListener(imageUrl, progressListener);
        }
    }

    /**
     * Returns true only on API 17 and above when the activity is destroyed; on older versions it
     * always returns false.
     */
    private boolean assertNotDestroyed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加载对应的监听
     *
     * @param params
     * @return
     */

    private RequestListener getRequestListener(final ImageLoaderOptions params) {
        // The URL is captured once; every progress and report lookup in the callbacks uses this
        // key.
        final String imageUrl = params.getImageUrl();
        return new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                if (e == null) {
                    e = new GlideException("GlideException get null");
                }
                e.printStackTrace();
                if (params.getImageLoadListener() != null) {
                    params.getImageLoadListener().onFailed(e.getMessage());
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    ProgressInterceptor.removeListener(imageUrl);
                }
                // Failures are always reported; if the interceptor recorded nothing for this URL,
                // a default record is created with duration 0 and status "0".
                ImageLoadInformation imageLoadInformation = ProgressInterceptor.getImageLoadInformation(imageUrl);
                if (imageLoadInformation == null) {
                    imageLoadInformation = new ImageLoadInformation()
                            .setImageUrl(imageUrl)
                            .setLoadDuration(0L)
                            .setStatus("0");
                }
                imageLoadInformation.setStatusV2("0");
                imageLoadInformation.setErrorMsg(e.getMessage());
                ProgressInterceptor.removeImageLoadInformation(imageUrl);
                ImageReport.record(imageLoadInformation.setImageLoaderType(11));
                ImageReport.report(imageLoadInformation);
                // Returning false lets Glide go on to show the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                boolean assignResources = false;
                if (resource instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) resource;
                    // Only positive loop counts are applied, so 0 or less keeps the GIF's own
                    // looping.
                    if (params.getGifLoopCount() > 0) {
                        drawable.setLoopCount(params.getGifLoopCount());
                    }
                }

                if (params.getImageLoadListener() != null) {
                    params.getImageLoadListener().onSuccess();
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    ProgressInterceptor.removeListener(imageUrl);
                }

                ImageLoadInformation imageLoadInformation = ProgressInterceptor.getImageLoadInformation(imageUrl);
                // Unlike failure, success is reported only when the interceptor recorded
                // information for this URL.
                if (imageLoadInformation != null) {
                    if (resource instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) resource;
                        if (bitmap != null) {
                            imageLoadInformation
                                    .setWidth(bitmap.getWidth())
                                    .setHeight(bitmap.getHeight());
                        }
                    } else if (resource instanceof BitmapDrawable) {
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        imageLoadInformation
                                .setWidth(drawable.getMinimumWidth())
                                .setHeight(drawable.getMinimumHeight());
                    }
                    imageLoadInformation.setStatusV2("1");
                    ImageReport.record(imageLoadInformation.setImageLoaderType(11));
                    ImageReport.report(imageLoadInformation);
                }
                ProgressInterceptor.removeImageLoadInformation(imageUrl);
                // Always false, so Glide still hands the resource to the target.
                return assignResources;
            }
        };
    }


    /**
     * Looks for an Activity in the view's context chain first, then in each parent view's context,
     * moving up the hierarchy until one is found or the parents run out.
     */
    private Activity findActivity(View view) {
        if (view == null) return null;
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                View parent = (View) viewParent;
                return findActivity(parent);
            }
        }
        return activity;
    }

    /**
     * Unwraps ContextWrappers until an Activity appears; a context that is neither gives null.
     */
    private Activity findActivity(Context context) {
        if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());
        else {
            return null;
        }
    }

    /**
     * Finds the nearest fragment whose root view encloses the given view, by walking up from the
     * view to the activity's content view and matching each view against the fragment views.
     */
    private Fragment findSupportFragment(View view, FragmentActivity fragmentActivity) {
        if (view == null || fragmentActivity == null) {
            return null;
        }
        Fragment fragment = null;
        // A new map is built on each call, so no fragment views are kept between calls.
        ArrayMap<View, Fragment> fragmentArrayMap = new ArrayMap<>();
        fragmentArrayMap.clear();
        findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), fragmentArrayMap);
        View root = fragmentActivity.findViewById(android.R.id.content);
        // The content root itself is never looked up, and a view outside that root stops when its
        // parent is not a View; either way the result may be null.
        while (!view.equals(root)) {
            fragment = fragmentArrayMap.get(view);
            if (fragment != null) break;
            if (view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                break;
            }
        }
        fragmentArrayMap.clear();
        return fragment;
    }

    /**
     * Fills the map with each fragment's root view, depth first through child fragment managers. A
     * fragment with no view is skipped together with its children.
     */
    private static void findAllSupportFragmentsWithViews(
            Collection<Fragment> topLevelFragments,
            Map<View, Fragment> result) {
        if (topLevelFragments == null) {
            return;
        }

        for (Fragment fragment : topLevelFragments) {
            if (fragment == null || fragment.getView() == null) {
                continue;
            }

            result.put(fragment.getView(), fragment);
            // Recurse into the child fragments
            findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(),
                    result);
        }
    }


}
