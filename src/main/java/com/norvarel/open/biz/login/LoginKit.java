/*
 * Turns each login-kit call into a parameter map and hands that map, with the caller's callback,
 * to LoginRepository through the shared INSTANCE. WeChat login, the WeChat profile fetch and
 * WeChat binding first get an authorization code through requestWxCode. Its one-shot EventBus
 * subscriber runs the request only once WeChat answers with a code, and otherwise fails the
 * callback. Carrier one-tap login asks FastLoginService for a token and fails early without one.
 * qttLogin wraps the caller's callback so the host's ILoginUiBridge saves the user before the
 * caller hears of success.
 */
package com.norvarel.open.biz.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.activity.LoginWeChatEvent;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.model.HistoryLoginModel;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginRepository;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * Entry of the login kit: SMS and image captchas, the login ways (phone and code, password,
 * WeChat, carrier one-tap, history, qtt), and the account changes (password, phone, WeChat), each
 * as a request to the login server through LoginRepository.
 *
 * <p>SMS "use ways": 2 find password, 3 modify password, 6 bind phone, 7 login, 9 change phone.
 */
public class LoginKit {
    /**
     * Created eagerly when the class loads, so get() needs no locking and every caller shares this
     * one instance.
     */
    private static final LoginKit INSTANCE = new LoginKit();

    private volatile Application application;

    public static LoginKit get() {
        return INSTANCE;
    }

    /** Prepares carrier one-tap login (prefetches the masked number). */
    public void fastLoginInit(Application application) {
        // The application is stored in a volatile field, so other threads see this write.
        this.application = application;
        FastLoginService.get().init(application);
    }

    public boolean shouldWeShowFastLogin() {
        return FastLoginService.get().isAvailable();
    }

    //----- captchas -----

    public void getSmsCaptcha(Context context, String tel, int useWay, String imgCode, int imgId,
                              IRequestCallback<GeneralResponse<SmsCaptchaModel>> callback) {
        // The image-captcha pair is added only with a non-empty imgCode. A first request sends
        // just telephone and use_way (for example 7 to log in). A retry after the server asks for
        // an image captcha adds the typed text and the id from getImageCaptcha. A null or empty
        // imgCode drops imgId as well.
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("telephone", tel);
        params.put("use_way", useWay);
        if (!TextUtils.isEmpty(imgCode)) {
            params.put("img_code", imgCode);
            params.put("img_id", imgId);
        }
        LoginRepository.getSmsCaptcha(context, params, callback);
    }

    public void getImageCaptcha(Context context, String tel, int useWay,
                                IRequestCallback<GeneralResponse<ImageCaptchaModel>> callback) {
        // Takes the same telephone and use_way as the SMS request it guards; the answer's
        // ImageCaptchaModel.id is what getSmsCaptcha later takes as imgId.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("telephone", tel);
        params.put("use_way", useWay);
        LoginRepository.getImageCaptcha(context, params, callback);
    }

    //----- logins -----

    public void loginByPassword(Context context, String tel, String password,
                                IRequestCallback<GeneralResponse<UserModel>> callback) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("telephone", tel);
        params.put("password", password);
        LoginRepository.loginByPassword(context, params, callback);
    }

    public void loginByCaptcha(Context context, String tel, String captcha, int captchaId,
                               IRequestCallback<GeneralResponse<UserModel>> callback) {
        // captchaId is the SmsCaptchaModel.id that getSmsCaptcha returned for this telephone,
        // paired with the code the user typed.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("telephone", tel);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        LoginRepository.loginByCaptcha(context, params, callback);
    }

    public void loginByWeChat(Context context, String from, IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        // The request runs only inside the code continuation, so nothing is posted when WeChat is
        // missing, refuses or is cancelled; those cases reach the callback through requestWxCode
        // instead. A null from is sent as an empty string.
        requestWxCode(context, callback, code -> {
            HashMap<String, Object> params = new HashMap<>(4);
            params.put("code", code);
            params.put("from", from == null ? "" : from);
            LoginRepository.loginWeChat(context, params, callback);
        });
    }

    /** Carrier one-tap login: the carrier's token for this SIM's number, sent to the server. */
    public void fastLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback) {
        String carrierToken = FastLoginService.get().getLoginToken();
        // A null or empty carrier token fails with 1001 at once and sends nothing to the server.
        if (TextUtils.isEmpty(carrierToken)) {
            if (callback != null) {
                callback.onFailed(new LoginErrorException(1001, "本机号码一键登录暂不可用"));
            }
            return;
        }
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("operator", FastLoginService.get().getOperatorType());
        params.put("carrier_token", carrierToken);
        LoginRepository.oneStepLogin(context, params, callback);
    }

    public void getHistoryLogins(Context context, String phone, IRequestCallback<GeneralResponse<HistoryLoginModel>> callback) {
        HashMap<String, Object> params = new HashMap<>(4);
        // A null phone is sent as an empty string rather than left out of the map.
        params.put("telephone", phone == null ? "" : phone);
        LoginRepository.getHistotyLogins(context, params, callback);
    }

    /**
     * Login with the qtt account of this device; the user is saved here (through the host's
     * login bridge), before the callback hears of it.
     */
    public void qttLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback, boolean silent) {
        LoginRepository.qttLogin(context, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> data) {
                ILoginUiBridge bridge = QKServiceManager.get(ILoginUiBridge.class);
                // The user is saved only when a bridge is registered and the answer carries data.
                // silent skips the onLogin notice (source "qtt_login") but still saves. The
                // caller's onSuccess runs afterwards either way, even when nothing was saved.
                if (bridge != null && data.data != null) {
                    bridge.updateUserInfo(context, data.data);
                    if (!silent) {
                        bridge.onLogin(context, "qtt_login", "");
                    }
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(Throwable cause) {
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

    /**
     * Only the token is sent; LoginUiKit.toLogout clears the host's session afterwards, not this
     * method.
     */
    public void logout(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("token", token);
        LoginRepository.logout(context, params, callback);
    }

    public void getUserInfo(Context context, String token, IRequestCallback<GeneralResponse<UserModel>> callback) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("token", token);
        LoginRepository.getUserInfo(context, params, callback);
    }

    //----- account changes -----

    /** A null token finds the password (by SMS code); with a token it changes the signed-in user's. */
    public void modifyPassword(Context context, String tel, String password, String token, String captcha,
                               int captchaId, IRequestCallback<GeneralResponse> callback) {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("telephone", tel);
        params.put("password", password);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        // The token is added only when non-empty, so null and "" both give the find-password
        // request, while a real token gives the signed-in user's change.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        LoginRepository.modifyPassword(context, params, callback);
    }

    /**
     * The argument order differs from changePhone: captchaId comes before captcha here, so callers
     * moved between the two must swap them.
     */
    public void bindPhone(Context context, String token, String tel, int captchaId, String captcha,
                          IRequestCallback<GeneralResponse> callback) {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("token", token);
        params.put("telephone", tel);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        LoginRepository.bindPhone(context, params, callback);
    }

    public void changePhone(Context context, String token, String tel, String captcha, int captchaId,
                            IRequestCallback<GeneralResponse> callback) {
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("token", token);
        params.put("telephone", tel);
        params.put("captcha", captcha);
        params.put("captcha_id", captchaId);
        LoginRepository.changePhone(context, params, callback);
    }

    public void getWxInfo(Context context, IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        requestWxCode(context, callback, code -> {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("code", code);
            LoginRepository.getWxInfo(context, params, callback);
        });
    }

    public void bindWeChat(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        // The token is captured by the continuation and sent together with the code once WeChat
        // answers.
        requestWxCode(context, callback, code -> {
            HashMap<String, Object> params = new HashMap<>(4);
            params.put("token", token);
            params.put("code", code);
            LoginRepository.bindWeChat(context, params, callback);
        });
    }

    //----- WeChat authorization -----

    private interface CodeReceiver {
        /**
         * Receives a non-empty WeChat code and carries on with the request that needs it; WxAnswer
         * calls it on the main thread.
         */
        void onCode(String code);
    }

    /**
     * Asks WeChat for an authorization code; WeChat answers through the app's WXEntryActivity,
     * which posts LoginWeChatEvent. Not installed: 1002; cancelled: 1004; refused or failed: 1005.
     */
    private void requestWxCode(Context context, IRequestCallback<?> callback, CodeReceiver receiver) {
        // A WeChat app id from a registered ILoginKitProvider wins over the one set in
        // LoginConfig.
        String appId = LoginConfig.get().getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // An empty app id is treated like a missing WeChat app: the callback gets 1002, no
        // subscriber is registered and no request is sent.
        if (TextUtils.isEmpty(appId) || !api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailed(new LoginErrorException(LoginErrorException.WX_NOT_INSTALLED, "你还没有安装微信"));
            }
            return;
        }
        api.registerApp(appId);
        // The subscriber is registered before sendReq, so an answer that arrives quickly still
        // finds it.
        EventBus.getDefault().register(new WxAnswer(callback, receiver));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_kit";
        api.sendReq(req);
    }

    /** Waits for one WeChat answer. */
    public static final class WxAnswer {
        private final IRequestCallback<?> callback;
        private final CodeReceiver receiver;

        WxAnswer(IRequestCallback<?> callback, CodeReceiver receiver) {
            this.callback = callback;
            this.receiver = receiver;
        }

        /**
         * ThreadMode.MAIN delivers on the main thread, so the receiver's repository call and any
         * failure callback start there.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginWeChatEvent event) {
            // Unregistering first makes each WxAnswer handle exactly one event, even if the
            // receiver then throws.
            EventBus.getDefault().unregister(this);
            // A non-empty code wins whatever errCode says. Without a code, errCode -2 (the user
            // backed out) gives 1004, and every other value, including 0, gives 1005. With a null
            // callback the failure is dropped.
            if (!TextUtils.isEmpty(event.code)) {
                receiver.onCode(event.code);
            } else if (callback != null) {
                if (event.errCode == -2) {
                    callback.onFailed(new LoginErrorException(LoginErrorException.WX_CANCELLED, "你已取消登录"));
                } else {
                    callback.onFailed(new LoginErrorException(LoginErrorException.WX_REFUSED, "微信授权失败"));
                }
            }
        }
    }
}
