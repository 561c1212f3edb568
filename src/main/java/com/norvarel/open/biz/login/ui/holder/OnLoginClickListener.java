package com.norvarel.open.biz.login.ui.holder;

/**
 * What the login pages ask of the login screen.
 */
public interface OnLoginClickListener {
    void onLoginInAccount(String telephone, String password);

    void onGetCaptcha(String phone);

    void onWechatLogin();

    void onFastLogin();

    void onChangeLoginWay(int toPage);

    void onChangeLoginWay(int toPage, String telephone);
}
