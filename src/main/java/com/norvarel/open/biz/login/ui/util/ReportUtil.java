/*
 * Builds and sends login-screen analytics events through DataTracker. The shorter overloads fill
 * in empty referer strings and a small event-specific extra map. They all funnel into the
 * five-argument report, which adds app_name, referer_event and the device model, then tracks the
 * event with fixed app, topic and "android" platform values. The class holds only constants, so
 * calls need no order or setup beyond what LoginUiUtils and DataTracker require.
 */
package com.norvarel.open.biz.login.ui.util;

import android.os.Build;
import android.text.TextUtils;

import com.norvarel.open.biz.login.ui.adapter.LoginPagerAdapter;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;

public class ReportUtil {
    private static final String APP = "mid_account";
    private static final String TOPIC = "log_mid_account";
    private static final String APP_NAME = "qtt";

    public static final String LOGIN_CLICK = "login_click";
    public static final String INPUT_CLICK = "input_click";
    public static final String FIND_PWD_CLICK = "find_pwd_click";
    public static final String GET_CAPTCHA_CLICK = "get_captcha_click";
    public static final String NO_CAPTCHA_CLICK = "no_captcha_click";
    public static final String TO_PHONE_LOGIN = "to_phone_login";
    public static final String TO_ACCOUNT_CLICK = "to_account_login";
    public static final String TO_OTHER_CLICK = "to_other_click";
    public static final String SHOW_PWD_CLICK = "show_pwd_click";
    public static final String PAGE_CLOSE = "page_close";
    public static final String WECHAT_LOGIN_CLICK = "wechat_login_click";
    public static final String ALIPAY_LOGIN_CLICK = "alipay_login_click";
    public static final String DOUBLE_CLICK = "double_click";
    public static final String VIEW_PAGE = "view_page";

    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAIL = "login_fail";

    public static final String INPUT_PHONE = "phone";
    public static final String INPUT_CAPTCHA = "captcha";
    public static final String INPUT_PWD = "pwd";
    public static final String INPUT_NEW_PWD = "newPWD";

    //手机号登录页
    public static final String PAGE_PHONE_LOGIN = "/login/phone";
    //账号登录页
    public static final String PAGE_ACCOUNT_LOGIN = "/login/account";
    //快捷登录页
    public static final String PAGE_FAST_LOGIN = "/login/fast";
    //微信登录页
    public static final String PAGE_WECHAT_LOGIN = "/login/wechat";
    //历史登录页
    public static final String PAGE_HISTORY_LOGIN = "/login/history";
    //忘记密码页
    public static final String PAGE_FIND_PWD = "/login/findPwd";

    /**
     * Holds five of the six page paths above; PAGE_FIND_PWD is not in the array.
     */
    public static final String[] PAGES = new String[]{PAGE_PHONE_LOGIN, PAGE_ACCOUNT_LOGIN, PAGE_FAST_LOGIN, PAGE_WECHAT_LOGIN, PAGE_HISTORY_LOGIN};

    public static void report(String page, String event) {
        report(page, event, "", "");
    }


    public static void report(String page, String event, String referer, String referer_event) {
        report(page, event, referer, referer_event, null);
    }

    /**
     * A caller-supplied extendInfo map is filled in place, so any existing app_name, referer_event
     * or model entries in it are overwritten.
     */
    public static void report(String page, String event, String referer, String referer_event, HashMap<String, String> extendInfo) {

        if (extendInfo == null) {
            extendInfo = new HashMap<>();
        }


        String appName = LoginUiUtils.getAppName();
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the constant app
        // name.
        extendInfo.put("app_name", TextUtils.isEmpty(appName) ? APP_NAME : appName);

        // The shorter overloads pass "" here, so the key is always present; a null argument is
        // stored as a null value, which HashMap accepts.
        extendInfo.put("referer_event", referer_event);
        extendInfo.put("model", Build.MODEL);

        DataTracker.newEvent().app(APP).event(event).page(page)
                .referer(referer).topic(TOPIC).platform("android").extendInfo(extendInfo).track();

    }

    public static void loginSuccessReport(String page, String login_way) {
        loginSuccessReport(page, login_way, "", "");
    }

    public static void loginSuccessReport(String page, String login_way, String referer, String referer_event) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("login_way", login_way);
        report(page, LOGIN_SUCCESS, referer, referer_event, extendInfo);
    }

    public static void inputReport(String page, String input_type) {
        inputReport(page, input_type, "", "");
    }

    public static void inputReport(String page, String input_type, String referer, String referer_event) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("input_type", input_type);
        report(page, INPUT_CLICK, referer, referer_event, extendInfo);
    }

    public static void loginFailReport(String page, String error) {
        loginFailReport(page, error, "", "");
    }

    public static void loginFailReport(String page, String error, String referer, String referer_event) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("error", error);
        report(page, LOGIN_FAIL, referer, referer_event, extendInfo);
    }

    //初始化上报
    public static void loginInitReport(boolean fast_init, int login_way, int sim, String old_login_way, String defaultWay, String referer, String referer_event) {

        HashMap<String, String> map = new HashMap<>();
        map.put("fast_init", fast_init ? "1" : "0");
        map.put("defaultWay", defaultWay);
        // Concatenating with "" turns the int into its decimal text, e.g. 2 becomes "2".
        map.put("sim", sim + "");
        // Only indexes 0 to length-1 map to a name; for example -1, or an index equal to the array
        // length, is reported as the unknown-way label followed by that number.
        if (login_way > -1 && login_way < LoginPagerAdapter.LOGIN_WAY_NAME.length) {
            map.put("login_way", LoginPagerAdapter.LOGIN_WAY_NAME[login_way]);
        } else {
            map.put("login_way", "未知登录方式:" + login_way);
        }

        map.put("old_login_way", old_login_way);


        // Initialisation always reports the fixed page "/page/login" with event "enter_login", not
        // one of the PAGE_ constants.
        report("/page/login", "enter_login", referer, referer_event, map);
    }

    //token上报
    public static void loginTokenReport(String way, String referer, String referer_event) {
        HashMap<String, String> map = new HashMap<>(16);

        // The token is read from the service's user info at the moment of the call, so it reflects
        // whatever user the service holds then.
        map.put("token", LoginUiUtils.getService().getUserInfo().getToken());
        map.put("way", way);
        report("/page/login", "token_report", referer, referer_event, map);
    }

}
