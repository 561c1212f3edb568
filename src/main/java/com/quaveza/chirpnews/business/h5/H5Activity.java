/*
 * Shows a web page in a WebViewDelegate-hosted view inside a title-bar screen reached through an
 * ARouter path. The address comes from the "url" intent extra and is decoded before loading. Page
 * titles feed the title bar, links with a non-http scheme go to other apps, back navigation walks
 * web history before closing, and resume, pause and detach are passed on to the delegate.
 */
package com.quaveza.chirpnews.business.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.util.ToastUtil;

import java.net.URLDecoder;

@Route(path = RouterConstant.ROUTER_PATH_WEB_VIEW)
public class H5Activity extends BaseLightImmersiveActivity implements WebViewDelegate.IReceivedTitleListener {

    private TextView mTitle;
    private WebViewDelegate mWebViewDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_activity);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.common_back).setOnClickListener(v -> {
            // The on-screen back arrow behaves like the system back key: it steps back through
            // page history and only closes the screen once there is none.
            if (mWebViewDelegate.canGoBack()) {
                mWebViewDelegate.goBack();
            } else {
                finish();
            }
        });
        mTitle = findViewById(R.id.common_title);
        FrameLayout webViewContainer = findViewById(R.id.web_view_container);
        mWebViewDelegate = new WebViewDelegate(webViewContainer, new WebFunctionProvider(this),
                new IProtocolParser() {
                    @Override
                    public boolean interceptUrl(WebView webView, String url) {
                        // Returning false lets the web view load http and https pages itself.
                        if (url.startsWith("http") || url.startsWith("https")) {
                            return false;
                        }
                        LogUtils.e(url);
                        // Any other scheme, such as "tel:123", is offered to other apps through a
                        // view intent; NEW_TASK starts it in its own task.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        boolean canJumpToLocalApp = intent.resolveActivity(getPackageManager()) != null;
                        if (canJumpToLocalApp) {
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                return false;
                            }
                        }
                        // True means the URL was handled outside the page, so the web view does
                        // not load it; it is false when no activity resolves or starting it
                        // throws.
                        return canJumpToLocalApp;
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView,
                                                     ValueCallback<Uri[]> filePathCallback,
                                                     String[] acceptTypes,
                                                     int fileChooserMode) {
                        return false;
                    }

                    @Override
                    public void onFileChooserCallback(Uri[] result) {

                    }
                });
        // The title listener must be set before loading so the first page title reaches
        // onReceivedTitle.
        mWebViewDelegate.setReceivedTitleListener(this);
        mWebViewDelegate.setKeepScreenOn(true);
    }

    private void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        LogUtils.e(url);
        // With no address the screen stays open showing a toast, and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toast(this, "链接为空");
            return;
        }
        // Turns percent-escapes back into characters, so "%2F" becomes "/", before the address is
        // loaded.
        url = URLDecoder.decode(url);
        // 是否隐藏默认头部标题
        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        // The flag may also arrive as a string extra; in that case getBooleanExtra falls back to
        // false, and a case-insensitive "true" string still hides the title.
        String mood = intent.getStringExtra("hideTitle");
        if (hideTitle || "true".equalsIgnoreCase(mood)) {
            hideTitle = true;
        }
        mWebViewDelegate.loadUrl(url);
        if (hideTitle) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebViewDelegate.canGoBack()) {
            mWebViewDelegate.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // 返回有url时h5的title就有url，不要显示
        if (!(TextUtils.isEmpty(title) ||
                title.startsWith("http://") ||
                title.startsWith("https://"))) {
            mTitle.setText(title);
        } else {
            // Clearing the text keeps a previous page's title from staying visible.
            mTitle.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebViewDelegate.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebViewDelegate.onActivityPause();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the delegate's web view when the window goes away.
        mWebViewDelegate.destroy();
    }

}
