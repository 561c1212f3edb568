/*
 * Callbacks the login UI uses to hand clause pages, help, customer service, login, logout and
 * user-profile reads and updates to the host app.
 */
package com.norvarel.open.biz.login.ui;

import android.content.Context;

import com.norvarel.open.biz.account.UserModel;

public interface ILoginUiBridge {
    /**
     * Protocol codes passed to toClause alongside the page url.
     */
    int PROTOCOL_USER = 1; //用户协议(软件许可及服务协议)
    int PROTOCOL_CMCC = 2; //中国移动认证服务条款
    int PROTOCOL_CUCC = 3; //联通认证服务协议
    int PROTOCOL_CTCC = 4; //电信认证服务条款
    int PROTOCOL_PRIVACY = 5; //隐私协议

    void toClause(Context context, int protocol, String url);

    void toHelp(Context context);

    void toCustomerService(Context context);

    void onLogin(Context context, String phone, String password);

    void onLogout(Context context);

    void onQlab(Context context);

    UserModel getUserInfo();

    void updateUserInfo(Context context, UserModel userModel);
}
