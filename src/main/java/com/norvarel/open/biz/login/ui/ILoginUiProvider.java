package com.norvarel.open.biz.login.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * Host app supplies the login screen's resources, texts and login-way choices. Ways are named by
 * the string keys below.
 */
public interface ILoginUiProvider {

    String TEL_LOGIN = "tel_login"; //手机快捷登录
    String ACCOUNT_LOGIN = "account_login";//账号密码登录
    String FAST_LOGIN = "fast_login"; //验证码登录
    String WECHAT_LOGIN = "wechat_login";
    String QQ_LOGIN = "qq_login";
    String ALIPAY_LOGIN = "alipay_login";

    /**
     * Default key sets: loginWays lists in-app methods and otherWays lists third-party methods.
     */
    String[] loginWays = new String[]{TEL_LOGIN, ACCOUNT_LOGIN, FAST_LOGIN};
    String[] otherWays = new String[]{WECHAT_LOGIN, QQ_LOGIN, ALIPAY_LOGIN};

    /**
     * 登录按钮背景
     * @return
     */
    int getLoginButtonBackground();

    /**
     * 登录按钮背景文字颜色
     * @return
     */
    int getLoginButtonTextColor();

    /**
     * 启动图片
     * @return
     */
    int getAppLogo();

    /**
     * 快捷登录按钮背景图片
     * @return
     */
    int getFastLoginDrawable();

    /**
     * 登录界面背景
     * @return
     */
    int getLoginBackground();

    /**
     * 加载菊花图片
     * @return
     */
    int getLoadingIcon();

    /**
     * app名字
     * @return
     */
    String getAppName();

    /**
     * 关闭是否对于右
     * @return
     */
    boolean getClosePosition();

    /**
     * 关闭图片
     * @return
     */
    int getCloseImage();

    /**
     * 快捷登录的标题
     * @return
     */
    String getFastLoginTitle();

    /**
     * 阿里云验证码的透明边框
     * @return
     */
    int getImageCaptchaBorderLine();

    /**
     * 短信验证码验证框的图片
     * @return
     */
    int getSmsCaptchaBottomLine();

    /**
     * 验证界面的附语
     * @return
     */
    String getNoCaptchaTip();

    /**
     * 免密登陆隐私协议
     * @return
     */
    String getPrivacyUrl();

    /**
     * 免密登陆使用条款
     * @return
     */
    String getClauseUrl();

    /**
     * 帮助中心地址
     * @return
     */
    String getHelpUrl();

    /**
     * 是否显示帮助中心
     * @return
     */
    boolean showHelp();

    /**
     * 光标
     * @return
     */
    int getEditCursor();

    /**
     * 协议文字的高亮文字颜色
     * @return
     */
    int getHighLightTextColor();

    /**
     * 是否调试模式
     */
    boolean isDebugMode();

    /**
     * 头部组件
     *
     * @return
     */
    View getNewPersonHeader();

    /**
     * 所有展示的登录方式
     *
     * @return
     */
    ArrayList<String> getLoginWays();

    /**
     * 三方登录列表样式
     *
     * @return
     */
    ArrayList<String> getOtherWays();

    /**
     * 主登录类型
     *
     * @return
     */
    String getDefaultLoginWay();

    /**
     * 账号登录登录文字
     *
     * @return
     */
    int getAccountLoginText();
}
