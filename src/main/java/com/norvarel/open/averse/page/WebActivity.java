/*
 * Shows one page, passed as the url extra, in a WebView under a toolbar. startActivity packs the
 * url. onCreate wires the toolbar's back action to finish, lets the page's title replace the
 * toolbar title, and closes at once when no url was given. The back key walks the WebView's
 * history before leaving, and the WebView is destroyed with the activity.
 */
package com.norvarel.open.averse.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.widget.QToolBar;

/**
 * 协议页：在 WebView 中打开隐私政策、用户协议等链接
 */
public class WebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    private WebView mWebView;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // 从 Application 等非 Activity 的 Context 启动时需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.averse_web_activity);

        QToolBar toolBar = findViewById(R.id.averse_toolbar);
        toolBar.setBackActionClickListener(v -> finish());

        mWebView = findViewById(R.id.averse_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 协议页内的跳转留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title keeps the current toolbar text.
                if (!TextUtils.isEmpty(title)) {
                    toolBar.setMainTitle(title);
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Checked after the views are set up. With no url, the activity closes without loading
        // anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView. The activity closes only when
        // no history is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy, so its resources are released with
            // the activity.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
