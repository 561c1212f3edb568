package com.norvarel.open.biz.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.base.LoginBridgeParam;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

/**
 * Opens the login pages and hands their result to the caller's callback, kept under the
 * "callback_code" extra the pages pass back to {@link #callback(int, String)}.
 */
public class LoginUiKit {
    private static final String PAGE_LOGIN = "com.norvarel.open.biz.login.ui.activity.JFLoginActivity";
    private static final String PAGE_BIND_TEL = "com.norvarel.open.biz.login.ui.activity.JFBindTelActivity";
    private static final LoginUiKit INSTANCE = new LoginUiKit();
    private final SparseArray<ILoginCallback> callbacks = new SparseArray<>();
    private int nextCode = 1;

    public static LoginUiKit get() {
        return INSTANCE;
    }

    public static void toLogin(Context context) {
        get().toLogin(context, null, null);
    }

    /**
     * Logs the token out at the server; once it answers, the host clears its session (onLogout)
     * whatever the answer, and the callback hears it.
     */
    public static void toLogout(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        LoginKit.get().logout(context, token, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse data) {
                LoginUiUtils.getService().onLogout(context);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(Throwable cause) {
                LoginUiUtils.getService().onLogout(context);
                if (callback != null) {
                    callback.onFailed(cause);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public void toLogin(Context context, ILoginCallback callback, LoginBridgeParam param) {
        if (param == null) {
            param = new LoginBridgeParam();
        }
        if (callback != null) {
            param.setCode(keep(callback));
        }
        LoginUiConfig.pageFrom = param.getFromPage() == null ? "" : param.getFromPage();
        Bundle extras = param.createBundle();
        start(context, PAGE_LOGIN, extras);
    }

    public void toBindPhone(Context context, ILoginCallback callback) {
        Bundle extras = new Bundle();
        if (callback != null) {
            extras.putInt("callback_code", keep(callback));
        }
        start(context, PAGE_BIND_TEL, extras);
    }

    /** Called by a login page with the code it was started with. */
    public void callback(int code, String data) {
        ILoginCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(code);
            callbacks.remove(code);
        }
        if (callback != null) {
            callback.onResult(data);
        }
    }

    private int keep(ILoginCallback callback) {
        synchronized (callbacks) {
            int code = nextCode++;
            callbacks.put(code, callback);
            return code;
        }
    }

    /** The pages are started by name: the login UI's screens are declared in the host's manifest. */
    private static void start(Context context, String page, Bundle extras) {
        Intent intent = new Intent().setClassName(context, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
