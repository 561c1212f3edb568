// Stand-in for the H5 container SDK's web page (com.norvarel.qu.open.QWebViewActivity): a plain
// Activity showing the url in a WebView.
package com.norvarel.qu.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class QWebViewActivity extends AbstractWebViewActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, QWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
