/*
 * Loads images into Fresco drawee views at a size derived from the screen width minus a fixed
 * margin, so decoding is downsampled to the cell instead of the full image. File paths and URL
 * strings become a Uri and go to the grid loader, which makes square cells from a column count;
 * the single-image loader makes one wider 16:9-like box. Every entry point clears the view with an
 * empty URI when given an empty or null input. Each request replaces the view's controller while
 * reusing the old one. Without animation playback, the decoder is asked for a static frame.
 */
package com.quaveza.chirpnews.commonui;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaveza.chirpnews.util.ScreenUtils;

import java.io.File;

// 宫格图片加载器
public class NineGridUrlLoader {

    // 列数以及间距
    private static final int COLUMN_COUNT = 3;
    /**
     * In dp; dip2Px converts it per device before it is subtracted from the screen width in both
     * sizing paths.
     */
    private static final float NINE_GRID_MARGIN = 40;

    private NineGridUrlLoader() {

    }

    public static NineGridUrlLoader getInstance() {
        return NineGridUrlLoaderHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class only when getInstance first reads INSTANCE, so the
     * single instance is created lazily and only once.
     */
    private static class NineGridUrlLoaderHolder {
        private static final NineGridUrlLoader INSTANCE = new NineGridUrlLoader();
    }

    /**
     * 加载宫格相册图
     *
     * @param imgView 图片控件
     * @param url     图片本地路径
     */
    public void loadNineGridFile(SimpleDraweeView imgView, String url) {
        // TextUtils.isEmpty is true for null as well as "", so both clear the view instead of
        // building a file URI.
        if (TextUtils.isEmpty(url)) {
            imgView.setImageURI("");
            return;
        }

        File file = new File(url);
        // Local files always use three columns and the non-animated path.
        loadNineGridItemView(imgView, Uri.fromFile(file), COLUMN_COUNT);
    }

    /**
     * 加载宫格图片
     *
     * @param imgView 图片控件
     * @param url     图片url
     */
    public void loadNineGridUrl(SimpleDraweeView imgView, String url) {
        loadNineGridUrl(imgView, url, false);
    }

    public void loadNineGridUrl(SimpleDraweeView imgView, String url, boolean autoPlayGif) {
        if (TextUtils.isEmpty(url)) {
            imgView.setImageURI("");
            return;
        }
        loadNineGridItemView(imgView, Uri.parse(url), COLUMN_COUNT, autoPlayGif);
    }

    /**
     * 加载宫格图片
     *
     * @param imgView 图片控件
     * @param uri     图片uri
     * @param count   图片列数
     */
    public void loadNineGridItemView(SimpleDraweeView imgView, Uri uri, int count) {
        loadNineGridItemView(imgView, uri, count, false);
    }

    public void loadSingleGrid(SimpleDraweeView imgView, String url) {
        if (TextUtils.isEmpty(url)) {
            imgView.setImageURI("");
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            imgView.setImageURI("");
            return;
        }
        int screenWidth = ScreenUtils.getSreenWidth(imgView.getContext());
        int imgViewHeight = 0;
        // 65% of the usable width, with height at 0.56 of that. Example: screen 1080px, margin
        // 120px at density 3, so width round(960 × 0.65) = 624 and height round(349.44) = 349.
        int imgViewWidth = Math.round((screenWidth - ScreenUtils.dip2Px(imgView.getContext(), NINE_GRID_MARGIN)) * 0.65f);
        imgViewHeight = Math.round(0.56f * imgViewWidth);
        GenericDraweeHierarchy hierarchy = imgView.getHierarchy();
        // CENTER_CROP fills the whole view and crops whatever overflows the box.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // ResizeOptions lets the pipeline decode downsampled to about the view size, which saves
        // memory for large sources.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(imgViewWidth, imgViewHeight))
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT);
        ImageRequest imageRequest = imageRequestBuilder.build();
        // Passing the old controller lets Fresco reuse it when the view is recycled.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.getDraweeControllerBuilderSupplier()
                .get().setOldController(imgView.getController());
        imgView.setController(controllerBuilder.setImageRequest(imageRequest).build());
    }

    public void loadNineGridItemView(SimpleDraweeView imgView, Uri uri, int count, boolean autoPlayGif) {
        if (uri == null) {
            imgView.setImageURI("");
            return;
        }
        int screenWidth = ScreenUtils.getSreenWidth(imgView.getContext());
        int imgViewHeight = 0;
        // count must be positive; zero throws ArithmeticException from integer division. Example:
        // 1080px screen, 120px margin, 3 columns gives 320px cells, used for both sides.
        int imgViewWidth = (screenWidth - ScreenUtils.dip2Px(imgView.getContext(), NINE_GRID_MARGIN)) / count;
        imgViewHeight = imgViewWidth;
        GenericDraweeHierarchy hierarchy = imgView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(imgViewWidth, imgViewHeight))
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT);
        // Without autoplay, a static image and the preview frame are decoded, so an animated
        // source shows one still frame.
        if (!autoPlayGif) {
            imageRequestBuilder.setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                    .setForceStaticImage(true)
                    .setDecodePreviewFrame(true)
                    .build());
        }
        ImageRequest imageRequest = imageRequestBuilder.build();
        // Autoplay on the controller follows the same flag, so animation runs only when the
        // request was not forced static.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.getDraweeControllerBuilderSupplier()
                .get().setOldController(imgView.getController())
                .setAutoPlayAnimations(autoPlayGif);
        imgView.setController(controllerBuilder
                .setImageRequest(imageRequest)
                .build());
    }
}
