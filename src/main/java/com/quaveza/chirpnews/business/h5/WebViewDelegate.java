/*
 * Wraps a DWebView inflated into the given container and forwards navigation and lifecycle calls
 * to it. The constructor wires three outward paths. Page scripts call into the function provider.
 * Link loads and file picking go to the protocol parser. Title changes reach whatever listener is
 * set at that moment. Callers pair onActivityResume and onActivityPause with their own lifecycle
 * and call destroy once at the end.
 */
package com.quaveza.chirpnews.business.h5;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaveza.chirpnews.R;

import wendu.dsbridge.DWebView;

/**
 * The web view of a web page: lays web_view_layout into the container, gives the page the JS
 * object, hands URLs and the file chooser to the protocol parser and the page title to the listener.
 */
public class WebViewDelegate {

    public interface IReceivedTitleListener {
        void onReceivedTitle(WebView webView, String title);
    }

    private final DWebView mWebView;
    private IReceivedTitleListener mReceivedTitleListener;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDelegate(FrameLayout container, WebFunctionProvider functionProvider, IProtocolParser protocolParser) {
        // With attachToRoot set to true, the layout joins the container at once, so the next line
        // can find the web view inside the container.
        LayoutInflater.from(container.getContext()).inflate(R.layout.web_view_layout, container, true);
        mWebView = container.findViewById(R.id.common_web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The provider is registered without a namespace.
        mWebView.addJavascriptObject(functionProvider, null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The parser decides: true means it takes over the URL, false lets the web view
                // load it.
                return protocolParser.interceptUrl(view, request.getUrl().toString());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The listener field is read at each title change, so a listener set after
                // construction still gets later titles. With none set, titles are dropped.
                if (mReceivedTitleListener != null) {
                    mReceivedTitleListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The parser gets the accepted MIME types and the single or multiple mode.
                // Returning true commits it to answer through filePathCallback later.
                return protocolParser.onShowFileChooser(webView, filePathCallback,
                        fileChooserParams.getAcceptTypes(), fileChooserParams.getMode());
            }
        });
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setReceivedTitleListener(IReceivedTitleListener listener) {
        mReceivedTitleListener = listener;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        mWebView.setKeepScreenOn(keepScreenOn);
    }

    public void onActivityResume() {
        mWebView.onResume();
    }

    public void onActivityPause() {
        mWebView.onPause();
    }

    public void destroy() {
        // The web view is removed from the view tree before destroy is called on it.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        // After this the delegate must not be used: every other method goes straight to the
        // destroyed view.
        mWebView.destroy();
    }
}
