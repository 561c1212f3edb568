/*
 * Login UI constants: event names for the stages of the login page, captcha purpose codes 1–9,
 * login-way codes and names, the protocol-agreement key, and request codes for changing or binding
 * the phone number. Codes in different groups overlap; for example, LOGIN_WAY_WECHAT and
 * CAPTCHA_USE_WAY_FIND_PWD are both 2. So a number only has meaning together with its group.
 */
package com.norvarel.open.biz.login.ui.config;

/**
 * 授权登录界面的常量. <br/>
 * <ol>
 * <li>startActivityForResult 的requestCode</li>
 * </ol>
 */

public final class LoginUiConstants {

    /**
     * 登录成功
     */
    public final static String LOGIN_SUCCESS = "login_success";

    /**
     * 进入登录页面
     */
    public final static String ENTER_LOGIN_PAGE = "enter_login_page";

    /**
     * 登录请求开始，应该添加loading 并 禁止其他操作
     */
    public static final String LOGIN_REQUEST_START = "login_request_start";

    /**
     * An event name alongside the other page-stage names, with no comment of its own.
     */
    public static final String BEFORE_SAVE = "before_save";

    /**
     * 离开登录页面
     */
    public final static String LEAVE_LOGIN_PAGE = "leave_login_page";

    /**
     * 注册获取验证码
     */
    public static final int CAPTCHA_USE_WAY_REGISTER = 1;

    /**
     * 发送找回密码验证码
     */
    public static final int CAPTCHA_USE_WAY_FIND_PWD = 2;

    /**
     * 修改密码
     */
    public static final int CAPTCHA_USE_WAY_MODIFY_PWD = 3;

    /**
     * 普通验证码
     */
    public static final int CAPTCHA_USE_WAY_COMMON = 4;

    /**
     * 绑定手机号,微信端
     */
    public static final int CAPTCHA_USE_WAY_BIND_WECHAT = 5;

    /**
     * 绑定手机号，PC端
     */
    public static final int CAPTCHA_USE_WAY_BIND_PHONE = 6;

    /**
     * 快速登录获取验证码
     */
    public static final int CAPTCHA_USE_WAY_FAST_LOGIN = 7;
    /**
     * 退出登录后发送验证码
     */
    public static final int CAPTCHA_USE_WAY_LOGOUT = 8;

    /**
     * 更换手机号发送验证码
     */
    public static final int CAPTCHA_USE_WAY_CHANGE_BIND_PHONE = 9;
    /**
     * 微信登陆
     */
    public static final int LOGIN_WAY_WECHAT = 2;

    /**
     * 登录方式的名称
     */
    public static final String LOGIN_WAY_NAME_TEL = "tel_login";

    public static final String LOGIN_WAY_NAME_ACCOUNT = "account_login";

    public static final String LOGIN_WAY_NAME_FAST = "fast_login";

    /**
     * The order matches the LOGIN_WAY_* codes: 0 is phone, 1 is account, 2 is WeChat and 3 is
     * fast, so LOGIN_WAY_NAME[LOGIN_WAY_FAST] gives "fast_login". Reordering the array breaks this
     * lookup. OTHER_WAY_NAME_WECHAT is declared further down, but it is a compile-time constant
     * and is inlined, so it is never null here.
     */
    public static final String[] LOGIN_WAY_NAME = {LOGIN_WAY_NAME_TEL,LOGIN_WAY_NAME_ACCOUNT,LoginUiConstants.OTHER_WAY_NAME_WECHAT,LOGIN_WAY_NAME_FAST};
    /**
     * 快速登录
     */
    public static final int LOGIN_WAY_FAST = 3;

    /**
     * 手机号登陆
     */
    public static final int LOGIN_WAY_PHONE_NUMBER = 0;

    /**
     * 账号登陆
     */
    public static final int LOGIN_WAY_ACCOUNT = 1;

    public static final String OTHER_WAY_NAME_WECHAT = "wechat_login";

    public static final String OTHER_WAY_NAME_ALIPAY = "alipay_login";

    public static final String OTHER_WAY_NAME_QQ = "qq_login";

    /**
     * Key name for whether the user agreed to the protocol; it must stay distinct from the
     * login-way names above.
     */
    public static final String KEY_IS_AGREE_PROTOCOL = "is_agree_protocol";

    /**
     * 更换手机号
     */
    public static final int REQUEST_CHANGE_PHONENUM = 10011;
    /**
     * 更换手机号-微信端
     */
    public static final int REQUEST_CHANGE_PHONENUM_WECHAT = 10013;
    /**
     * 从业务方登出后更换手机号
     */
    public static final int REQUEST_CHANGE_PHONENUM_LOGOUT = 10012;

    /**
     * 强制绑定手机号
     */
    public static final int REQUEST_FORCE_BIND_PHONENUM = 10014;


}
