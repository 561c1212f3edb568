/*
 * Serves the native side of H5 page calls. Account data is read through IPCBinderUtils. Tracking
 * events are built with DataTracker. WeChat info, WeChat login and WeChat binding go through
 * LoginKit. Login, logout and phone-binding screens come from LoginUiKit, and sharing goes through
 * QShareApi. Asynchronous results are built as ApiResponse objects and delivered once per outcome
 * through ICallback.action, which is skipped whenever the callback is null. Tokens are always read
 * fresh over IPC rather than cached, so each call reflects the current login state.
 */
package com.norvarel.open.qbase.qapp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvarel.bridge.base.apimodel.CompletionHandler;
import com.norvarel.bridge.base.apimodel.HybridContext;
import com.norvarel.bridge.base.model.ApiRequest;
import com.norvarel.bridge.base.model.ApiResponse;
import com.norvarel.framework.core.callback.ICallback;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.biz.login.ui.base.LoginBridgeParam;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.norvarel.platform.datatracker.utils.TrackerUtils;
import com.norvarel.platform.log.LogUtils;
import com.norvarel.qu.open.IH5LocaleBridge;
import com.norvarel.qu.open.QApp;
import com.norvarel.qu.open.share.QShareApi;
import com.norvarel.qu.open.share.QShareCallback;

import org.json.JSONObject;

public class QAppBridge extends IH5LocaleBridge {
    /**
     * The only social login type that socialLogin handles; any other type string is reported as a
     * failure.
     */
    private final static String WECHAT_LOGIN = "weixin";

    @Override
    public void writeCulog(HybridContext context, String message) {

    }

    @Override
    public ApiResponse.UserInfo getUserInfo(HybridContext context) {
        ApiResponse.UserInfo userInfo = new ApiResponse.UserInfo();
        userInfo.tk = IPCBinderUtils.getTk();
        userInfo.tuid = IPCBinderUtils.getTuid();
        userInfo.oaid = IPCBinderUtils.getOaid();
        userInfo.token = IPCBinderUtils.getToken();
        userInfo.memberId = IPCBinderUtils.getMemberId();
        userInfo.mobile = IPCBinderUtils.getTelephone();
        userInfo.nickname = IPCBinderUtils.getNickName();
        userInfo.avatar = IPCBinderUtils.getAvatar();
        // The token decides first, and guest mode is asked only when a token exists. For example,
        // an empty token gives -1, a token with guest reply "1" gives 0, and a token with any
        // other reply gives 1.
        userInfo.loginMode = TextUtils.isEmpty(userInfo.token) ? -1 : IPCBinderUtils.isGuestMode() ? 0 : 1;
        // Only tuid, tk, memberId and token are required. Mobile, nickname and avatar may be empty
        // without marking the result as an error. The partly filled info is still returned
        // together with errorCode -1.
        if (TextUtils.isEmpty(userInfo.tuid)
                || TextUtils.isEmpty(userInfo.tk)
                || TextUtils.isEmpty(userInfo.memberId)
                || TextUtils.isEmpty(userInfo.token)) {
            userInfo.errorInfo = new ApiResponse.ErrorInfo();
            userInfo.errorInfo.errorCode = -1;
            userInfo.errorInfo.errorMsg = "invalid user info";
        }
        IDataTrackerProvider trackerProvider = QKServiceManager.get(IDataTrackerProvider.class);

        return userInfo;
    }

    @Override
    public void track(HybridContext context, ApiRequest.TrackerData data) {
        // A null request is ignored. Any Throwable thrown while building or sending the event is
        // printed, so a malformed event from the page never propagates out of the bridge.
        if (data != null) {
            try {
                // Requests that qualify for the newer event format are sent only as that event and
                // never also as a classic event.
                if (isSupportInnoTrack(data)) {
                    innoTrack(context, data);
                    return;
                }
                DataTracker.DataTrackerRequest request = DataTracker.newEvent()
                        .app(data.app)
                        .page(data.page)
                        .module(data.module)
                        .event(data.event)
                        .element(data.element)
                        .action(data.action)
                        .topic(data.topic)
                        .referer(data.referer)
                        .platform(data.platform)
                        .extendInfo(data.extend_info);
                // In debug mode the event is sent at once through trackImmediate; otherwise track
                // is used.
                if (AllsparkUtils.isDebugMode()) {
                    request.trackImmediate();
                } else {
                    request.track();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private boolean isSupportInnoTrack(ApiRequest.TrackerData data) {
        // Both conditions must hold: the page must declare protocol version "3.0", and the tracker
        // service must report a non-empty inno topic. For example, version "3.0" with an empty
        // topic falls back to the classic event.
        return data != null && "3.0".equals(data.protocol_version)
                && !TextUtils.isEmpty(TrackerUtils.getService().getInnoTopic());
    }

    private void innoTrack(HybridContext context, ApiRequest.TrackerData data) {
        if (data != null) {
            try {
                // Unlike the classic event, this request carries ref_module_id and refer_event_id
                // but no element.
                DataTracker.InnoDataTrackerRequest request = DataTracker.newInnoEvent()
                        .app(data.app)
                        .page(data.page)
                        .module(data.module)
                        .event(data.event)
                        .action(data.action)
                        .topic(data.topic)
                        .referer(data.referer)
                        .platform(data.platform)
                        .refModuleId(data.ref_module_id)
                        .referEventId(data.refer_event_id)
                        .extendInfo(data.extend_info);
                if (AllsparkUtils.isDebugMode()) {
                    request.trackImmediate();
                } else {
                    request.track();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    @Override
    public void getWxInfo(HybridContext context, ApiRequest.GetWxInfoItem params, ICallback<ApiResponse.WxInfo> callback) {
        // The bridge params are not used; only the Android context is passed to LoginKit.
        LoginKit.get().getWxInfo(context.getContext(), new IRequestCallback<GeneralResponse<WxUserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<WxUserModel> data) {
                ApiResponse.WxInfo wxInfo = new ApiResponse.WxInfo();
                // The app id comes from the login provider service rather than from the response;
                // the other fields are copied from the returned user info.
                wxInfo.wxAppId = QKServiceManager.get(ILoginKitProvider.class).getWxAppid();
                wxInfo.openId = data.data.getUserInfo().getOpenID();
                wxInfo.nickName = data.data.getUserInfo().getNickname();
                wxInfo.unionId = data.data.getUserInfo().getUnionid();
                wxInfo.headImgUrl = data.data.getUserInfo().getHeadImgURL();
                // Concatenating with an empty string turns the sex value into text for the
                // response.
                wxInfo.sex = data.data.getUserInfo().getSex() + "";
                if (callback != null) {
                    callback.action(wxInfo);
                }
            }

            @Override
            public void onFailed(Throwable cause) {
                // A null cause is replaced so the checks below need no null guard. This path is
                // also how onCancel ends up with the generic failure message.
                if (cause == null) {
                    cause = new Throwable();
                }
                if (callback != null) {
                    ApiResponse.WxInfo wxInfo = new ApiResponse.WxInfo();
                    wxInfo.errorInfo = new ApiResponse.ErrorInfo();
                    // Every failure, cancellation included, reports errorCode 2; only errorMsg
                    // tells the cases apart. Three LoginErrorException codes get their own
                    // message, and everything else gets the generic one.
                    wxInfo.errorInfo.errorCode = 2;
                    if (cause instanceof LoginErrorException) {
                        LoginErrorException exception = (LoginErrorException) cause;
                        switch (exception.errorCode) {
                            case LoginErrorException.WX_NOT_INSTALLED:
                                wxInfo.errorInfo.errorMsg = "你还没有安装微信";
                                break;
                            case LoginErrorException.WX_CANCELLED:
                                wxInfo.errorInfo.errorMsg = "你已取消微信授权";
                                break;
                            case LoginErrorException.WX_REFUSED:
                                wxInfo.errorInfo.errorMsg = "你拒绝了微信授权";
                                break;
                            default:
                                wxInfo.errorInfo.errorMsg = "获取微信信息失败";
                        }
                    } else {
                        wxInfo.errorInfo.errorMsg = "获取微信信息失败";
                    }
                    callback.action(wxInfo);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported exactly like a failure with an unknown cause: errorCode
                // 2 with the generic message.
                onFailed(null);
            }
        });
    }

    @Override
    public void openHostWebview(HybridContext context, ApiRequest.OpenHostWebViewItem hostWebViewItem, ICallback<ApiResponse.OpenNativePageInfo> callback) {

    }

    @Override
    public void pageBack(HybridContext context, CompletionHandler completionHandler) {

    }

    @Override
    public void login(HybridContext context, JSONObject params, ICallback<ApiResponse.LoginInfo> callback) {
        // The JSON params are re-parsed into LoginBridgeParam. If params are null or parsing
        // returns null, a default LoginBridgeParam is passed, so toLogin always receives an
        // object.
        LoginBridgeParam loginBridgeParam = null;
        if (params != null) {
            loginBridgeParam = JSONUtils.toObj(params.toString(), LoginBridgeParam.class);
        }
        if (loginBridgeParam == null) {
            loginBridgeParam = new LoginBridgeParam();
        }
        // The completion value o is ignored; the page always receives code 1 whenever the login
        // screen reports back.
        LoginUiKit.get().toLogin(context.getContext(), o -> {
            ApiResponse.LoginInfo loginInfo = new ApiResponse.LoginInfo();
            loginInfo.code = 1;
            if (callback != null) {
                callback.action(loginInfo);
            }
        }, loginBridgeParam);
    }

    @Override
    public void getSwitchFeature(String key, CompletionHandler completionHandler) {

    }

    @Override
    public void logout(HybridContext context, ICallback<ApiResponse.LogoutInfo> callback) {
        // A single LogoutInfo is shared by all outcomes below and filled in by whichever one runs.
        ApiResponse.LogoutInfo logoutInfo = new ApiResponse.LogoutInfo();
        String token = IPCBinderUtils.getToken();
        // The logout request is sent only when an IPC token exists; otherwise the user is told
        // right away and no request is made.
        if (!TextUtils.isEmpty(token)) {
            LoginUiKit.toLogout(context.getContext(), token, new IRequestCallback<GeneralResponse>() {
                @Override
                public void onSuccess(GeneralResponse data) {
                    // Code 0 means success. Failure, cancellation and the not-logged-in case all
                    // use code 1 with different messages.
                    logoutInfo.code = 0;
                    if (callback != null) {
                        callback.action(logoutInfo);
                    }
                }

                @Override
                public void onFailed(Throwable cause) {
                    logoutInfo.code = 1;
                    logoutInfo.errorInfo = new ApiResponse.ErrorInfo();
                    logoutInfo.errorInfo.errorMsg = "请求失败";
                    if (callback != null) {
                        callback.action(logoutInfo);
                    }
                }

                @Override
                public void onCancel() {
                    logoutInfo.code = 1;
                    logoutInfo.errorInfo = new ApiResponse.ErrorInfo();
                    logoutInfo.errorInfo.errorMsg = "请求取消";
                    if (callback != null) {
                        callback.action(logoutInfo);
                    }
                }
            });
        } else {
            // The same not-logged-in text is shown as a toast and returned as errorMsg.
            Toast.makeText(context.getContext(), "用户账号尚未登录", Toast.LENGTH_SHORT).show();
            logoutInfo.code = 1;
            logoutInfo.errorInfo = new ApiResponse.ErrorInfo();
            logoutInfo.errorInfo.errorMsg = "用户账号尚未登录";
            if (callback != null) {
                callback.action(logoutInfo);
            }
        }
    }

    @Override
    public void bindPhone(HybridContext context, ICallback<ApiResponse.BindPhoneInfo> callback) {
        // The completion value is ignored; the page always receives code 1 once the phone-binding
        // screen reports back.
        LoginUiKit.get().toBindPhone(context.getContext(), object -> {
            ApiResponse.BindPhoneInfo bindPhoneInfo = new ApiResponse.BindPhoneInfo();
            bindPhoneInfo.code = 1;
            if (callback != null) {
                callback.action(bindPhoneInfo);
            }
        });
    }

    @Override
    public void bindWx(HybridContext context, ICallback<ApiResponse.ErrInfo> callback) {
        // The token is read over IPC and must be non-empty before LoginKit is asked to bind,
        // because bindWeChat takes it as an argument.
        String token = IPCBinderUtils.getToken();
        Context ctx = context.getContext();

        // The error codes are -1 for not logged in, 0 for success, -2 for failure and -3 for
        // cancel. This one object is filled by whichever outcome runs.
        ApiResponse.ErrInfo data = new ApiResponse.ErrInfo();
        if (TextUtils.isEmpty(token)) {
            data.errcode = -1;
            data.errmsg = "用户未登录";
            if (callback != null) {
                callback.action(data);
            }
            return;
        }

        LoginKit.get().bindWeChat(ctx, token, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse data1) {
                data.errcode = 0;
                data.errmsg = "微信绑定成功";
                if (callback != null) {
                    callback.action(data);
                }
            }

            @Override
            public void onFailed(Throwable cause) {
                // The message mapping matches the one in getWxInfo, but here a failure and a
                // cancellation get different codes, -2 and -3.
                data.errcode = -2;
                if (cause instanceof LoginErrorException) {
                    LoginErrorException exception = (LoginErrorException) cause;
                    switch (exception.errorCode) {
                        case LoginErrorException.WX_NOT_INSTALLED:
                            data.errmsg = "你还没有安装微信";
                            break;
                        case LoginErrorException.WX_CANCELLED:
                            data.errmsg = "你已取消微信授权";
                            break;
                        case LoginErrorException.WX_REFUSED:
                            data.errmsg = "你拒绝了微信授权";
                            break;
                        default:
                            data.errmsg = "获取微信信息失败";
                    }
                } else {
                    data.errmsg = "获取微信信息失败";
                }
                if (callback != null) {
                    callback.action(data);
                }
            }

            @Override
            public void onCancel() {
                data.errcode = -3;
                data.errmsg = "取消微信绑定";
                if (callback != null) {
                    callback.action(data);
                }
            }
        });
    }

    @Override
    public void login(Context context) {
        // Opens the login screen with no callback, so the caller learns nothing about the result.
        LoginUiKit.get();
        LoginUiKit.toLogin(context);
    }

    @Override
    public void share(HybridContext context, ApiRequest.ShareItem shareItem, ICallback<ApiResponse.ShareInfo> callback) {
        // The page's share request is serialized whole to JSON with Gson, and QShareApi receives
        // that text together with the hybrid context's activity.
        String content = new Gson().toJson(shareItem);
        QShareApi.sendReqByBridge(context.getActivity(), content, new QShareCallback() {
            @Override
            public void shareResult(int type, int code, JSONObject object) {
                ApiResponse.ShareInfo shareInfo = new ApiResponse.ShareInfo();
                // The type, code and JSON object from the share result are passed through
                // unchanged.
                shareInfo.object = object;
                shareInfo.type = type;
                shareInfo.code = code;
                if (callback != null) {
                    callback.action(shareInfo);
                }
            }

            @Override
            public void shareError(int type, Exception e) {
                ApiResponse.ShareInfo shareInfo = new ApiResponse.ShareInfo();
                shareInfo.errorInfo = new ApiResponse.ErrorInfo();
                // An error always reports code 1, with the exception's message as errorMsg.
                shareInfo.errorInfo.errorMsg = e.getMessage();
                shareInfo.type = type;
                shareInfo.code = 1;
                if (callback != null) {
                    callback.action(shareInfo);
                }
            }
        });
    }

    @Override
    @Deprecated
    public void getAppOAuth(HybridContext context, ICallback<ApiResponse.OAuthData> callback) {
        // Pairs the native app id from QApp with the current IPC token; the token is empty when
        // the user is not logged in.
        ApiResponse.OAuthData oAuthData = new ApiResponse.OAuthData();
        oAuthData.appId = QApp.getNativeId();
        oAuthData.token = IPCBinderUtils.getToken();
        if (callback != null) {
            callback.action(oAuthData);
        }
    }

    @Override
    @Deprecated
    public void getOauthToken(HybridContext context, ICallback<String> callback) {

    }

    @Override
    @Deprecated
    public void getAppBuToken(HybridContext context, ICallback<ApiResponse.AppBuTokenData> callback) {
        // Builds the same app id and token pair as getAppOAuth, in a different response type.
        ApiResponse.AppBuTokenData appBuTokenData = new ApiResponse.AppBuTokenData();
        appBuTokenData.appId = QApp.getNativeId();
        appBuTokenData.token = IPCBinderUtils.getToken();
        if (callback != null) {
            callback.action(appBuTokenData);
        }
    }

    @Override
    public String getToken(Context context) {
        // Returns an empty string, not null, when the token is missing or the IPC call fails.
        return IPCBinderUtils.getToken();
    }

    @Override
    public void getPassportToken(HybridContext context, ICallback<ApiResponse.PassportTokenData> callback) {
        // Only the token is filled; unlike getAppOAuth, no app id is included.
        ApiResponse.PassportTokenData passportTokenData = new ApiResponse.PassportTokenData();
        passportTokenData.token = IPCBinderUtils.getToken();
        if (callback != null) {
            callback.action(passportTokenData);
        }
    }

    @Override
    public void socialLogin(HybridContext context, String type, ICallback<ApiResponse.LoginInfo> callback) {
        LogUtils.e("Kiwi: ", type);
        ApiResponse.LoginInfo loginInfo = new ApiResponse.LoginInfo();
        // Only "weixin" starts a login. Any other type reports code 1 at once, without calling
        // LoginKit.
        switch (type) {
            case WECHAT_LOGIN:
                // The second argument is passed empty. Code 0 means the WeChat login succeeded;
                // failure and cancellation both give code 1.
                LoginKit.get().loginByWeChat(context.getContext(), "", new IRequestCallback<GeneralResponse<WxUserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<WxUserModel> wxUserModelGeneralResponse) {
                        loginInfo.code = 0;
                        if (callback != null) {
                            callback.action(loginInfo);
                        }
                    }

                    @Override
                    public void onFailed(Throwable cause) {
                        loginInfo.code = 1;
                        if (callback != null) {
                            callback.action(loginInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is folded into the failure path, so the page sees code 1
                        // either way.
                        onFailed(null);
                    }
                });
                break;
            default:
                loginInfo.code = 1;
                if (callback != null) {
                    callback.action(loginInfo);
                }
        }
    }
}
