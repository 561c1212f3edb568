package com.norvarel.qukan.ui.imageloader.config;

/**
 * Told when an image load ends.
 */
public interface ImageLoadListener {

    void onSuccess();

    void onFailed(String message);
}
