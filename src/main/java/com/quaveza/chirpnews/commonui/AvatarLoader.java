/*
 * Loads avatar images into drawee views through Fresco, using a lazily created singleton.
 * loadAvatar clears the view for an empty url; otherwise it parses the url and sizes the request
 * from the view's layout params. loadHeaderUri then builds a center-cropped, static, resized
 * request on the small image cache. It sets a new controller built with the old one passed in.
 */
package com.quaveza.chirpnews.commonui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class AvatarLoader {

  private AvatarLoader() {

  }

  /**
   * The holder class loads only on the first call to get(), so the instance is created lazily
   * without explicit locking.
   */
  private static class AvatarLoaderHolder {

    private static final AvatarLoader INSTANCE = new AvatarLoader();
  }

  public static AvatarLoader get() {
    return AvatarLoaderHolder.INSTANCE;
  }

  public void loadAvatar(SimpleDraweeView view, String url) {

    if (TextUtils.isEmpty(url)) {
      view.setImageURI("");
      return;
    }
    // The view must already have layout params, because their width and height size the decode
    // request.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    loadHeaderUri(view, Uri.parse(url), params.width, params.height);
  }

  private void loadHeaderUri(SimpleDraweeView draweeView, Uri uri, int reqWidth, int reqHeight) {
    if (uri == null) {
      draweeView.setImageURI("");
    } else {
      draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
      ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptionsBuilder()
          .setForceStaticImage(true).build();
      ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
          .setResizeOptions(new ResizeOptions(reqWidth, reqHeight))
          .setCacheChoice(ImageRequest.CacheChoice.SMALL)
          .setImageDecodeOptions(imageDecodeOptions)
          .build();

      PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier()
          .get()
          .setOldController(draweeView.getController());
      DraweeController controller = builder.setImageRequest(imageRequest).build();
      draweeView.setController(controller);
    }
  }

}
