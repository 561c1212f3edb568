/*
 * Builds every login-server endpoint by appending a path to one base, the app's API host plus
 * "passport/", so all the URLs move together when the host changes. The strings are fixed once the
 * class loads; the guest, unbind and test endpoints are declared alongside those that LoginKit's
 * shown methods use.
 */
package com.norvarel.open.biz.login.repository;

/**
 * The login server's endpoints. The host is the app's API host (BuildConfig).
 */
public class LoginConstants {
    /**
     * For example, URL_LOGOUT is API_HOST + "passport/" + "login/logout". Since the parts are
     * joined with no separator, API_HOST must end with its own slash for the paths to come out
     * right.
     */
    private static final String HOST = com.quaveza.chirpnews.BuildConfig.API_HOST + "passport/";

    public static final String URL_BIND_PHONE = HOST + "member/bindTelephone";
    public static final String URL_UNBIND_PHONE = HOST + "member/unbindTelephone";
    public static final String URL_CHANGE_PHONE = HOST + "member/changeTelephone";
    public static final String URL_BIND_WECHAT = HOST + "member/bindWechat";
    public static final String URL_UNBIND_WECHAT = HOST + "member/unbindWechat";
    public static final String URL_GET_USER_INFO = HOST + "member/getInfo";
    public static final String URL_GET_USER_INFO_TEST = HOST + "member/getInfoTest";
    public static final String URL_GET_CAPTCHA_SMS = HOST + "captcha/sms";
    public static final String URL_GET_CAPTCHA_IMAGE = HOST + "captcha/image";
    public static final String URL_GET_HISTORY_LOGINS = HOST + "login/history";
    public static final String URL_PHONE_LOGIN = HOST + "login/password";
    public static final String URL_CAPTCHA_LOGIN = HOST + "login/captcha";
    public static final String URL_WECHAT_LOGIN = HOST + "login/wechat";
    public static final String URL_GET_WX_INFO = HOST + "member/wxInfo";
    public static final String URL_MODIFY_PASSWORD = HOST + "member/modifyPassword";
    public static final String URL_ONE_STEP_LOGIN = HOST + "login/oneStep";
    public static final String URL_LOGOUT = HOST + "login/logout";
    public static final String URL_QTT_LOGIN = HOST + "login/qtt";
    public static final String URL_GUEST_LOGIN = HOST + "login/guest";
}
