// Stand-in for the H5 container SDK (com.norvarel.qu.open): what the app answers to its web pages.
package com.norvarel.qu.open;

import android.content.Context;

import com.norvarel.bridge.base.IH5Bridge;
import com.norvarel.bridge.base.apimodel.CompletionHandler;
import com.norvarel.bridge.base.apimodel.HybridContext;
import com.norvarel.bridge.base.model.ApiRequest;
import com.norvarel.bridge.base.model.ApiResponse;
import com.norvarel.framework.core.callback.ICallback;

import org.json.JSONObject;

public abstract class IH5LocaleBridge implements IH5Bridge {

    public abstract void writeCulog(HybridContext context, String message);

    public abstract ApiResponse.UserInfo getUserInfo(HybridContext context);

    public abstract void track(HybridContext context, ApiRequest.TrackerData data);

    public abstract void getWxInfo(HybridContext context, ApiRequest.GetWxInfoItem params, ICallback<ApiResponse.WxInfo> callback);

    public abstract void openHostWebview(HybridContext context, ApiRequest.OpenHostWebViewItem item, ICallback<ApiResponse.OpenNativePageInfo> callback);

    public abstract void pageBack(HybridContext context, CompletionHandler handler);

    public abstract void login(HybridContext context, JSONObject params, ICallback<ApiResponse.LoginInfo> callback);

    public abstract void getSwitchFeature(String key, CompletionHandler handler);

    public abstract void logout(HybridContext context, ICallback<ApiResponse.LogoutInfo> callback);

    public abstract void bindPhone(HybridContext context, ICallback<ApiResponse.BindPhoneInfo> callback);

    public abstract void bindWx(HybridContext context, ICallback<ApiResponse.ErrInfo> callback);

    public abstract void login(Context context);

    public abstract void share(HybridContext context, ApiRequest.ShareItem item, ICallback<ApiResponse.ShareInfo> callback);

    public abstract void getAppOAuth(HybridContext context, ICallback<ApiResponse.OAuthData> callback);

    public abstract void getOauthToken(HybridContext context, ICallback<String> callback);

    public abstract void getAppBuToken(HybridContext context, ICallback<ApiResponse.AppBuTokenData> callback);

    public abstract String getToken(Context context);

    public abstract void getPassportToken(HybridContext context, ICallback<ApiResponse.PassportTokenData> callback);

    public abstract void socialLogin(HybridContext context, String type, ICallback<ApiResponse.LoginInfo> callback);
}
