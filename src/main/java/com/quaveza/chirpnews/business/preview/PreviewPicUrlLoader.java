package com.quaveza.chirpnews.business.preview;

import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Loads the big images of the preview into their PhotoDraweeView through Fresco.
 */
public class PreviewPicUrlLoader extends PicUrlLoaderBase {
    private static final PreviewPicUrlLoader INSTANCE = new PreviewPicUrlLoader();

    public static PreviewPicUrlLoader getInstance() {
        return INSTANCE;
    }

    /** An empty url leaves the view as it is; an animated image plays when autoPlayAnimations. */
    public void loadBigImage(PhotoDraweeView view, String url, boolean autoPlayAnimations) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(view.getController())
                .build());
    }
}
