/*
 * Builds, encrypts and posts login and account requests, then turns the server's reply into a
 * typed result for the caller. Each public method passes its parameter map to getRequestJson,
 * which signs the parameters, adds public parameters, encrypts the JSON and wraps it in an outer
 * JSON. It then hands that string to one of two callPostMethod overloads, which send it through
 * the login service provider. Replies are parsed into GeneralResponse and passed on as success
 * only when the code is zero. Every method reads its app id, secret, cipher settings and
 * decryption group from LoginConfig.
 */
package com.norvarel.open.biz.login.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.security.MD5Utils;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.InnoSecureCoreUtils;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.model.HistoryLoginModel;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.biz.login.util.LoginKitUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless holder of static request methods. Each public method only picks an endpoint and a
 * reply type; all signing, encryption and reply checks live in the private helpers at the end.
 */
public class LoginRepository {
    //-----绑定相关------

    /**
     * 绑定手机号码
     * @param callback
     */
    public static void bindPhone(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        // Methods whose callback takes a raw GeneralResponse use the four-argument callPostMethod,
        // so any payload in the reply is not mapped to a model class.
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_BIND_PHONE, null, json, callback);
    }

    /**
     * 解除与指定账号的绑定关系
     * @param context
     * @param paramsMap
     * @param callback
     */
    public static void unbindPhone(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_UNBIND_PHONE, null, json, callback);
    }

    //用户更换手机号码
    public static void changePhone(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_CHANGE_PHONE, null, json, callback);
    }

    //绑定微信
    public static void bindWeChat(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_BIND_WECHAT, null, json, callback);
    }

    //解绑微信
    public static void unbindWeChat(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_UNBIND_WECHAT, null, json, callback);
    }

    /**
     * 获取一个用户的个人基础信息
     * @param context
     * @param paramsMap
     * @param callback
     */

    public static void getUserInfo(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        // Passing UserModel.class picks the generic overload, which parses the reply's payload as
        // that class.
        callPostMethod(LoginConstants.URL_GET_USER_INFO, null, json, callback, UserModel.class);
    }

    //-----未登录相关------

    /**
     * 获取用户信息(测试)
     * @param callback
     */
    public static void getUserInfoTest(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_GET_USER_INFO_TEST, null, json, callback, UserModel.class);
    }

    /**
     * 获取短信验证码
     * @param callback
     */
    public static void getSmsCaptcha(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<SmsCaptchaModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_GET_CAPTCHA_SMS, null, json, callback, SmsCaptchaModel.class);
    }

    /**
     * 获取图形验证码
     * @param callback
     */
    public static void getImageCaptcha(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<ImageCaptchaModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_GET_CAPTCHA_IMAGE, null, json, callback, ImageCaptchaModel.class);
    }

    /**
     * 获取历史登录信息
     * @param callback
     */
    public static void getHistotyLogins(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<HistoryLoginModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_GET_HISTORY_LOGINS, null, json, callback, HistoryLoginModel.class);
    }

    /**
     * 手机号密码登录
     * @param callback
     */
    public static void loginByPassword(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_PHONE_LOGIN, null, json, callback, UserModel.class);
    }

    /**
     * 手机号 短信验证码登陆
     * @param callback
     */
    public static void loginByCaptcha(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_CAPTCHA_LOGIN, null, json, callback, UserModel.class);
    }


    /**
     * 微信登录注册接口
     * @param callback
     */
    public static void loginWeChat(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_WECHAT_LOGIN, null, json, callback, WxUserModel.class);
    }

    /**
     * 用微信号获取微信信息
     * @param context
     * @param paramsMap
     * @param callback
     */
    public static void getWxInfo(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_GET_WX_INFO, null, json, callback, WxUserModel.class);
    }

    //-----密码相关------

    /**
     * 修改密码
     * @param context
     * @param paramsMap
     * @param callback
     */
    public static void modifyPassword(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_MODIFY_PASSWORD, null, json, callback);
    }

    /**
     * 一键登录接口
     * @param context
     * @param paramsMap
     * @param callback
     */
    public static void oneStepLogin(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_ONE_STEP_LOGIN, null, json, callback, UserModel.class);
    }


    //-----登出相关------
    public static void logout(Context context, HashMap<String, Object> paramsMap, final IRequestCallback<GeneralResponse> callback) {
        String json = getRequestJson(context, paramsMap);
        callPostMethod(LoginConstants.URL_LOGOUT, null, json, callback);
    }

    //-----quote login------

    /**
     * 趣头条账号登陆
     * @param context
     * @param callback
     */
    public static void qttLogin(Context context, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        // A null map makes getRequestJson start from an empty one, so only the public parameters
        // are signed and sent.
        String json = getRequestJson(context, null);
        callPostMethod(LoginConstants.URL_QTT_LOGIN, null, json, callback, UserModel.class);
    }

    /**
     * 游客登陆
     * @param context
     * @param callback
     */
    public static void guestLogin(Context context, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        String json = getRequestJson(context, null);
        callPostMethod(LoginConstants.URL_GUEST_LOGIN, null, json, callback, UserModel.class);
    }

    //-----private methods---

    private static <T> void callPostMethod(String url, String headers, String body, final IRequestCallback<GeneralResponse<T>> callback, final Class<T> cls) {
        // Without a provider, nothing is sent and the callback gets a failure right away on the
        // calling thread.
        ILoginKitProvider loginKitProvider = getLoginKitProvider();
        if (loginKitProvider == null) {
            if (callback != null) {
                callback.onFailed(new LoginApiException("登录服务不可用，请稍后重试"));
            }
            return;
        }
        // The headers argument is not forwarded; null goes to postString whatever the caller
        // passed.
        loginKitProvider.postString(url, null, body, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Generic types are erased at runtime, so GeneralResponse<T> is described by hand
                // with cls as its one type argument, letting JSONUtils build the payload as cls
                // rather than a generic map.
                ParameterizedType type = new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Class[]{cls};
                    }

                    @Override
                    public Type getRawType() {
                        return GeneralResponse.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                };
                // A null result is handled below as an unreadable reply.
                GeneralResponse<T> response = JSONUtils.toObj(data, type);

                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(new LoginApiException("网络返回异常，请稍后重试"));
                    }
                    return;
                }

                // A non-zero code counts as a business failure; the server's code and message are
                // carried in the exception so callers can tell error cases apart.
                if (response.code != 0) {
                    if (callback != null) {
                        callback.onFailed(new LoginApiException(response.code, response.message));
                    }
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            // Transport failures and cancellations from the provider are passed on unchanged,
            // without being wrapped in LoginApiException.
            @Override
            public void onFailed(Throwable e) {
                if (callback != null) {
                    callback.onFailed(e);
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
     * Same flow as the generic overload, but the reply is parsed as a raw GeneralResponse with no
     * type argument, for endpoints whose callers need only the code and message.
     */
    private static void callPostMethod(String url, String headers, String body, final IRequestCallback<GeneralResponse> callback) {
        ILoginKitProvider loginKitProvider = getLoginKitProvider();
        if (loginKitProvider == null) {
            if (callback != null) {
                callback.onFailed(new LoginApiException("登录服务不可用，请稍后重试"));
            }
            return;
        }

        loginKitProvider.postString(url, null, body, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Parsed against the raw class, so any payload field is left to JSONUtils' default
                // handling and is not turned into a model.
                GeneralResponse response = JSONUtils.toObj(data, GeneralResponse.class);

                if (response == null) {
                    if (callback != null) {
                        callback.onFailed(new LoginApiException("网络返回异常，请稍后重试"));
                    }
                    return;
                }

                if (response.code != 0) {
                    if (callback != null) {
                        callback.onFailed(new LoginApiException(response.code, response.message));
                    }
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (callback != null) {
                    callback.onFailed(e);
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
     * A failed service lookup is printed and turned into null. The callers then report a failure
     * without sending anything.
     */
    private static ILoginKitProvider getLoginKitProvider() {
        ILoginKitProvider loginKitProvider = null;
        try {
            loginKitProvider = QKServiceManager.get(ILoginKitProvider.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginKitProvider;
    }

    /**
     * Produces the request body in three layers: the signed parameter JSON, its encrypted bytes in
     * Base64, and an outer JSON holding that text with the app id. The steps must run in this
     * order because generateJson writes into paramsMap, and the signature has to be taken before
     * that.
     */
    private static String getRequestJson(Context context, HashMap<String, Object> paramsMap) {
        // A new map is used so generateSign and generateJson can iterate and insert without a null
        // check.
        if (paramsMap == null) {
            //避免异常
            paramsMap = new HashMap<>(16);
        }

        // One timestamp feeds both the signature and the time field, so the two always agree.
        long time = System.currentTimeMillis();

        // Signed before generateJson adds public_params, so the signature covers only the caller's
        // own keys.
        String sign = generateSign(paramsMap, time);

        // paramsMap is changed in place here: the caller's map gains a public_params entry, so
        // passing the same map again would fold that entry into the next signature.
        String json = generateJson(context, paramsMap, sign, time);

        String resPackageName = LoginConfig.get().getResPackageName();
        String secureCid = LoginConfig.get().getInnoSecureCid();
        String secureB64Key = LoginConfig.get().getInnoSecureB64Key();

        byte[] buffer;
        // When no Base64 key is configured, the shorter secureSo overload is used; otherwise the
        // key is passed as well.
        if (TextUtils.isEmpty(secureB64Key)) {
            buffer = InnoSecureCoreUtils.secureSo(context, secureCid, resPackageName, json);
        } else {
            buffer = InnoSecureCoreUtils.secureSo(context, secureCid, secureB64Key, resPackageName, json);
        }

        // If encryption returns null, the request still goes out with an empty qdata rather than
        // failing here.
        String qdata = "";
        if (buffer != null) {
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
            // string value.
            qdata = Base64.encodeToString(buffer, Base64.NO_WRAP);
        }

        // The outer map is what is actually posted; app_id is sent both here in clear and inside
        // the encrypted public parameters.
        HashMap<String, Object> qdataMap = new HashMap<>(16);
        qdataMap.put("qdata", qdata);
        qdataMap.put("app_id", LoginConfig.get().getAppId());
        // dec_group is added only when configured; an empty or null group leaves the key out
        // entirely.
        final String appDecGroup = LoginConfig.get().getAppDecGroup();
        if (!TextUtils.isEmpty(appDecGroup)) {
            qdataMap.put("dec_group", appDecGroup);
        }

        return JSONUtils.toJSON(qdataMap);
    }

    /**
     * Builds an MD5 signature over the parameter values in a fixed key order, followed by app id,
     * app secret and timestamp, each piece ended or joined by a hash sign.
     */
    private static String generateSign(HashMap<String, Object> paramsMap, long time) {


        // A HashMap has no stable order, so keys are sorted; the comparison ignores case, so
        // "Phone" and "agree" sort as "agree" then "Phone".
        List<String> keys = new ArrayList<>(paramsMap.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {return o1.toLowerCase().compareTo(o2.toLowerCase());
            }
        });

        StringBuilder builder = new StringBuilder();
        // Only values are appended, never keys. For example, {phone: "138", agree: true} gives
        // "1#138#", then appId#secret#time is added after it.
        for (String key : keys) {
            Object value = paramsMap.get(key);
            // Booleans become 1 or 0 instead of true or false; any other value uses its toString,
            // and a null value appends the text null.
            if (value instanceof Boolean){
                builder.append(((boolean) value) ? 1 : 0);
            }else{
                builder.append(value);
            }
            builder.append("#");
        }

        // With app id A, secret S and time 1000, the example above becomes "1#138#A#S#1000" before
        // hashing.
        String src = builder.append(LoginConfig.get().getAppId())
                .append("#")
                .append(LoginConfig.get().getAppSecret())
                .append("#")
                .append(time)
                .toString();

        // The secret only enters the hash and is never sent itself.
        return MD5Utils.getMD5Code(src);
    }

    /**
     * Puts app id, time, sign and device and app details under a public_params key inside the
     * caller's map, then serialises that whole map as the plain JSON to be encrypted.
     */
    private static String generateJson(Context context, HashMap<String, Object> paramsMap, String sign, long time) {
        HashMap<String, Object> pubParams = new HashMap<>(16);
        pubParams.put("app_id", LoginConfig.get().getAppId());
        pubParams.put("time", time);
        pubParams.put("sign", sign);
        // getCommonParams writes into pubParams and returns that same map, so this putAll copies
        // entries that are already present.
        pubParams.putAll(getCommonParams(context, pubParams));

        // Nesting keeps public fields apart from caller keys, and because the sign was computed
        // earlier, public_params is not part of it.
        paramsMap.put("public_params", pubParams);

        return JSONUtils.toJSON(paramsMap);
    }

    /**
     * Adds app version, OS, token, device and network identifiers and channel to the given map and
     * returns that same map, not a copy. Existing keys with these names would be overwritten.
     */
    private static HashMap<String, Object> getCommonParams(Context context, HashMap<String, Object> internalParams) {
        //必备参数
        //app的版本号（代码版本号）
        internalParams.put("app_version", "" + AppUtil.getAppVersion());
        //app的版本名(例如 1.0.0)
        internalParams.put("app_version_name", AppUtil.getAppVersionName());
        // Fixed value; this code only runs on Android.
        internalParams.put("os", "android");
        //手机的系统版本
        internalParams.put("os_version", DeviceUtil.getSystemVersion());
        //缓存用户token
        internalParams.put("tk", LoginKitUtils.getTk(context));
        //设备code
        internalParams.put("deviceCode", DeviceUtil.getDeviceCode(context));
        //网络类型
        internalParams.put("network", NetworkUtil.getNetwork(context));
        //uuid
        internalParams.put("uuid", DeviceUtil.getUUID(context));
        //内诺tuid
        internalParams.put("tuid", InnoMain.loadTuid(context));
        //渠道信息
        internalParams.put("dtu", AppUtil.getDtu(context));
        // Returning the same instance lets the caller use it either directly or through putAll.
        return internalParams;
    }
}
