/*
 * String keys for passing login options and results between pages in a Bundle. Each sender and
 * receiver must use the same constant, so changing a value breaks any side that still uses the old
 * string.
 */
package com.norvarel.open.biz.login.ui.config;

/**
 * Final and holds only static constants; it has no state.
 */
public final class LoginIntentKeys {

    // --------------------------------------Bundle传递key-----------------------------------------
    /**设置是否隐藏其他方式登录控件*/
    public static final String IS_HIDE_OTHER = "is_hide_other";

    /**登录成功后调用接口的状态码*/
    public static final String CALLBACK_CODE = "callback_code";

    /**登录成功后需要跳转的界面*/
    public final static String LOGIN_TARGET_PAGE = "login_target_page";

    /*游客登录*/
    public final static String IS_HIDE_GUEST_TIPS = "is_hide_guest_tips";

    /*登录口令*/
    public final static String KEY_LOGIN_JUDGE = "key_login_judge";

    /**默认登录方式*/
    public final static String DEFAULT_WAY = "default_way";

    /**是否新人*/
    public final static String NEW_PERSION = "new_persion";

    /**自动登录的时候使用的登录方式*/
    public static final String AUTO_LOGIN_WAY = "auto_login_way";

    /**
     * Like every key here, only the string value is stored in the Bundle, so it must stay unique
     * among these keys.
     */
    public static final String FROM_PAGE = "from_page";

    public static final String EVENT_FROM = "event_from";

    // --------------------------------------Bundle传递value key-----------------------------------------

    /*登录来源*/
    public static final String EXTRA_PAGE_FROM = "from";

    /**
     * 标识被 申请强制绑定手机号 弹窗阻断
     * */
    public static final String KEY_FORCE_BIND_TEL_CODE = "key_force_bind_tel_code";

    /**
     * 强制绑定手机的弹窗文案
     */
    public static final String KEY_FORCE_BIND_TEL_MSG = "key_force_bind_tel_msg";

    /**
     * 当前页是否是web
     */
    public static final String KEY_IS_FROM_WEB = "key_is_from_web";

    public static final String KEY_LOGIN_WARNING = "key_login_warning";

    /**
     * 登录成功是否需要 token 回调
     */
    public static final String KEY_WEB_NEED_TOKEN_CALLBACK = "KEY_WEB_NEED_TOKEN_CALLBACK";
    /**
     * 请求方式
     */
    public static final String KEY_REQUEST_WAY = "requestway";

    /**
     * The constant's name and its string value differ; callers must go through the constant rather
     * than retyping either one.
     */
    public static final String TO_TEL_LOGIN_NO_ANIM_KEY = "to_tel_login_immediate_key";

    public static final String HISTORY_LOGIN_WARNING = "history_login_warning";

    /**
     * Keys for the history-login feature sit apart from each other in name but must also stay
     * distinct from every other key.
     */
    public static final String IS_HISTORY_LOGIN_OPEN = "is_history_login_open";


}
