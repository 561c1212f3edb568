/*
 * Settings screen that turns taps into navigation or account actions: a bug-report web page, user
 * info or WeChat login, about, login-gated push settings, and confirmation dialogs for clearing
 * the cache and logging out. The shared state is mCacheSize. checkCache measures the cache off the
 * main thread and writes the size back on the main thread. The clear-cache handler reads that size
 * to decide whether to open its dialog, and calls checkCache again after clearing. The logout row
 * is shown or hidden as the observed user data changes.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavex.base.util.KtSupportKt;
import com.norvarel.qu.open.QWebViewActivity;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.commonui.io.FileManager;
import com.quaveza.chirpnews.store.DbStore;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.LoginUtil;
import com.quaveza.chirpnews.util.ToastUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = RouterConstant.ROUTER_PATH_SETTINGS)
public class SettingsActivity extends BaseLightImmersiveActivity {
    /**
     * Label that shows the formatted cache size. It is assigned in onCreate before the first
     * checkCache call, because the main-thread callback writes to it.
     */
    private TextView mClearCache;
    /**
     * Last measured cache size in bytes. It stays 0 until the first checkCache result arrives, so
     * a tap before then shows the no-cache toast.
     */
    private long mCacheSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        findViewById(R.id.common_back).setOnClickListener(v -> finish());
        KtSupportKt.clickWithTrigger(findViewById(R.id.clUnRegister), 500L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Opens the URL from URLStore.getBugReportUrl in QWebViewActivity.
                QWebViewActivity.start(SettingsActivity.this, URLStore.getBugReportUrl());
                return null;
            }
        });

        findViewById(R.id.mine_user_info_item).setOnClickListener(v -> {
            // A logged-in user goes to the user info route. Anyone else gets the WeChat login flow
            // instead of any navigation.
            if (UserModelWrapper.get().isLogin()) {
                // 已登陆，进入“用户信息页面”
                String path = "/mine/mine_user_info";
                ARouter.getInstance().build(path).navigation();
            } else {
                UserModelWrapper.get().loginByWechat(this);
            }
        });

        findViewById(R.id.mine_about_item).setOnClickListener(v -> ARouter.getInstance()
                .build("/mine/about_us").navigation());

        // The push-settings web page opens only if LoginUtil.actionIfLogin runs the lambda. The
        // URL travels to the common webview route as the "url" extra.
        findViewById(R.id.mine_push_setting).setOnClickListener(v ->
                LoginUtil.actionIfLogin(this, () ->
                        ARouter.getInstance()
                                .build("/common/webview")
                                .withString("url", URLStore.getPushSettingUrl())
                                .navigation(this)));

        mClearCache = (TextView) findViewById(R.id.clear_cache);
        findViewById(R.id.mine_clear_cache_item).setOnClickListener(v -> {
            // Zero covers both an empty cache and a measurement that has not finished yet, so
            // either case ends with the toast and no dialog.
            if (mCacheSize == 0) {
                ToastUtil.toast(v.getContext(), getString(R.string.no_cache));
                return;
            }
            // Reuses a shared dialog layout and hides the close icon and the content text, which
            // leaves only the title and the two buttons. setOutCancel(false) stops a tap outside
            // the dialog from closing it.
            NiceDialog.init()
                    .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.ivClose, v -> dialog.dismiss());
                            holder.getView(R.id.ivClose).setVisibility(View.GONE);
                            holder.getView(R.id.tvDialogContent).setVisibility(View.GONE);
                            AppCompatTextView textView = holder.getView(R.id.tvDialogTitle);
                            textView.setText(getString(R.string.clear_cache_tips));
                            textView.setTypeface(Typeface.DEFAULT);
                            AppCompatButton left = holder.getView(R.id.btnLeft);
                            left.setText("取消");
                            left.setOnClickListener(v -> dialog.dismiss());
                            AppCompatButton right = holder.getView(R.id.btnRight);
                            right.setText("确定");
                            right.setOnClickListener(v1 -> {
                                // Runs on the click thread, before the search-history deletion
                                // starts.
                                FileManager.getInstance().clearAppCache();
                                // Search history is deleted on a separate plain thread. The thread
                                // is never joined, so checkCache and the dialog dismissal go ahead
                                // without waiting for the deletion.
                                new Thread(){
                                    @Override
                                    public void run() {
                                        super.run();
                                        //清空搜索历史记录
                                        DbStore.getMain().doSearchHistoryDao().deleteAll();
                                    }
                                }.start();

                                // Re-measures the cache so that both the label and mCacheSize
                                // reflect the clear. The new value arrives asynchronously.
                                checkCache();
                                dialog.dismiss();
                            });
                        }
                    })
                    .setMargin(44)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        });

        View logoutView = findViewById(R.id.logout);
        logoutView.setOnClickListener(v -> {
            // Same dialog setup as clear-cache; only the title text and the confirm action differ.
            NiceDialog.init()
                    .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.ivClose, v -> dialog.dismiss());
                            holder.getView(R.id.ivClose).setVisibility(View.GONE);
                            holder.getView(R.id.tvDialogContent).setVisibility(View.GONE);
                            AppCompatTextView textView = holder.getView(R.id.tvDialogTitle);
                            textView.setText(getString(R.string.logout_tips));
                            textView.setTypeface(Typeface.DEFAULT);
                            AppCompatButton left = holder.getView(R.id.btnLeft);
                            left.setText("取消");
                            left.setOnClickListener(v -> dialog.dismiss());
                            AppCompatButton right = holder.getView(R.id.btnRight);
                            right.setText("确定");
                            right.setOnClickListener(v1 -> {
                                // Logs out, then navigates to the home route with the tab and
                                // category extras. This activity itself is not finished here.
                                UserModelWrapper.get().logout();
                                ARouter.getInstance().build("/main/home")
                                        .withString("tab", "main_search")
                                        .withString("category_name", "推荐")
                                        .navigation(SettingsActivity.this);
                                dialog.dismiss();
                            });
                        }
                    })
                    .setMargin(44)
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        });

        // Re-evaluates login state on every user-data change. INVISIBLE rather than GONE keeps the
        // logout row's space in the layout.
        UserModelWrapper.get().mWxUserData.observe(this, (user) -> {
            if (UserModelWrapper.get().isLogin()) {
                logoutView.setVisibility(View.VISIBLE);
            } else {
                logoutView.setVisibility(View.INVISIBLE);
            }
        });

        // Initial measurement, so the label is filled when the screen opens.
        checkCache();
    }

    /**
     * Two hops: the size is read on the RxJava io scheduler, then posted to the main thread. The
     * isFinishing check skips the view update once the activity is closing.
     */
    public void checkCache() {
        Schedulers.io().scheduleDirect(() -> {
            long cacheSize = FileManager.getInstance().getAppCacheSize();
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (isFinishing()) {
                    return;
                }
                // mCacheSize is written only here, on the main thread, the same thread where the
                // click handler reads it.
                mCacheSize = cacheSize;
                mClearCache.setText(Formatter.formatFileSize(this, cacheSize));
            });
        });
    }
}
