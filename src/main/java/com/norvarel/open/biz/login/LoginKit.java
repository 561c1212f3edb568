package com.norvarel.open.biz.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Entry of the login kit (only the members the cold start and the H5 bridge call).
 * WeChat requests ask WeChat for authorization; its answer comes back through the login module's
 * WeChat callback activity.
 */
public class LoginKit {
    private static final LoginKit INSTANCE = new LoginKit();
    private volatile Application application;

    public static LoginKit get() {
        return INSTANCE;
    }

    public void fastLoginInit(Application application) {
        this.application = application;
    }

    public void getWxInfo(Context context, IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        requestWxAuth(context, callback);
    }

    public void bindWeChat(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        requestWxAuth(context, callback);
    }

    public void loginByWeChat(Context context, String from, IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        requestWxAuth(context, callback);
    }

    private void requestWxAuth(Context context, IRequestCallback<?> callback) {
        ILoginKitProvider provider = QKServiceManager.get(ILoginKitProvider.class);
        String appId = provider == null ? null : provider.getWxAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (TextUtils.isEmpty(appId) || !api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailed(new LoginErrorException(1002, "WeChat is not installed"));
            }
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_kit";
        api.sendReq(req);
    }
}
