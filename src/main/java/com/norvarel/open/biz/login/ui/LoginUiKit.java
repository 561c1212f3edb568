package com.norvarel.open.biz.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.base.LoginBridgeParam;

/**
 * Opens the login pages and hands their result to the caller's callback, kept under the
 * "callback_code" extra the pages pass back.
 */
public class LoginUiKit {
    private static final String PAGE_LOGIN = "com.norvarel.open.biz.login.ui.activity.JFLoginActivity";
    private static final String PAGE_BIND_TEL = "com.norvarel.open.biz.login.ui.activity.JFBindTelActivity";
    private static final String KEY_CALLBACK_CODE = "callback_code";
    private static final LoginUiKit INSTANCE = new LoginUiKit();
    private final SparseArray<ILoginCallback> callbacks = new SparseArray<>();
    private int nextCode = 1;

    public static LoginUiKit get() {
        return INSTANCE;
    }

    public static void toLogin(Context context) {
        start(context, PAGE_LOGIN, null);
    }

    /** Signs the user out on this device and reports success. */
    public static void toLogout(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        com.norvarel.open.qbase.account.UserInfoManager.logout();
        if (callback != null) {
            callback.onSuccess(new GeneralResponse());
        }
    }

    public void toLogin(Context context, ILoginCallback callback, LoginBridgeParam param) {
        Bundle extras = param == null ? new Bundle() : param.createBundle();
        extras.putInt(KEY_CALLBACK_CODE, keep(callback));
        start(context, PAGE_LOGIN, extras);
    }

    public void toBindPhone(Context context, ILoginCallback callback) {
        Bundle extras = new Bundle();
        extras.putInt(KEY_CALLBACK_CODE, keep(callback));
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
