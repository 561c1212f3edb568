package com.quaveza.chirpnews.business.login;

import android.os.Handler;
import android.os.Looper;

import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.qbase.account.BaseLoginKitProvider;
import com.quaveza.chirpnews.BuildConfig;

import java.util.Map;

/**
 * The app's side of the login kit (registered in QKServiceManager by ChirpNewsApp): qbase's post
 * over NAPI, its answers handed to the main thread, where the login screens read them.
 */
public class LoginKitProvider extends BaseLoginKitProvider {
    /** The WeChat app id the app is registered under. */
    public static final String WX_APP_ID = "wx_chirpnews_app";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public String getResPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    @Override
    public String getWxAppid() {
        return WX_APP_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void postString(String url, Map<String, String> headers, String body, IRequestCallback callback) {
        super.postString(url, headers, body, callback == null ? null : new IRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                main.post(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailed(Throwable cause) {
                main.post(() -> callback.onFailed(cause));
            }

            @Override
            public void onCancel() {
                main.post(callback::onCancel);
            }
        });
    }
}
