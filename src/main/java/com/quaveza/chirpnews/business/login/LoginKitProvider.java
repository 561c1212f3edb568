package com.quaveza.chirpnews.business.login;

import android.os.Handler;
import android.os.Looper;

import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.quaveza.chirpnews.BuildConfig;

import java.util.Map;

/**
 * The app's side of the login kit (registered in QKServiceManager by ChirpNewsApp): posts the
 * kit's requests over NAPI and answers on the main thread, where the login screens read them.
 *
 * <p>qbase's BaseLoginKitProvider is the intended parent; it is left out of this build until
 * qbase's AllsparkUtils compiles, so the same post is written here.
 */
public class LoginKitProvider implements ILoginKitProvider {
    /** The WeChat app id the app is registered under. */
    public static final String WX_APP_ID = "wx_chirpnews_app";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    @Override
    public String getFlavor() {
        return BuildConfig.BUILD_TYPE;
    }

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
        NAPIModule.napi().postString(url, headers, body, new StringRequestHandler() {
            @Override
            public void onSuccess(HttpRequest request, int statusCode, String responseString) {
                if (callback != null) {
                    main.post(() -> callback.onSuccess(responseString));
                }
            }

            @Override
            public void onFailed(HttpRequest request, String errorMessage, Throwable exception) {
                if (callback != null) {
                    main.post(() -> callback.onFailed(exception));
                }
            }

            @Override
            public void onCancel(HttpRequest request) {
                if (callback != null) {
                    main.post(callback::onCancel);
                }
            }
        });
    }
}
