/*
 * Callbacks that a WebViewDelegate host supplies: whether to take over a URL instead of loading
 * it, whether to handle a file-chooser request, and the files chosen.
 */
package com.quaveza.chirpnews.business.h5;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface IProtocolParser {

    boolean interceptUrl(WebView webView, String url);

    boolean onShowFileChooser(WebView webView,
                              ValueCallback<Uri[]> filePathCallback,
                              String[] acceptTypes,
                              int fileChooserMode);

    void onFileChooserCallback(Uri[] result);

}
