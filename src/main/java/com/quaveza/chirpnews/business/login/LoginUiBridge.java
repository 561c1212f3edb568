package com.quaveza.chirpnews.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.open.averse.page.WebActivity;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.store.URLStore;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's hooks for the login module (registered in QKServiceManager by ChirpNewsApp): the
 * session lives in UserInfoManager; a login closes the login screens, a logout clears the session
 * and returns to the home.
 */
public class LoginUiBridge implements ILoginUiBridge {

    @Override
    public void toClause(Context context, int protocol, String url) {
        if (TextUtils.isEmpty(url)) {
            url = protocol == PROTOCOL_PRIVACY ? URLStore.INSTANCE.getPrivacyUrl() : URLStore.INSTANCE.getProtocolUlr();
        }
        WebActivity.startActivity(context, url);
    }

    @Override
    public void toHelp(Context context) {
        WebActivity.startActivity(context, URLStore.INSTANCE.getProtocolUlr());
    }

    @Override
    public void toCustomerService(Context context) {
        WebActivity.startActivity(context, URLStore.INSTANCE.getBugReportUrl());
    }

    /** Called as (context, login way, page from) once the user is stored. */
    @Override
    public void onLogin(Context context, String loginWay, String from) {
        UserModelWrapper.get().init();
        EventBus.getDefault().post(new LoginFinishEvent());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onLogout(Context context) {
        UserModelWrapper.get().logout();
        ARouter.getInstance().build("/main/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    @Override
    public void onQlab(Context context) {
    }

    @Override
    public UserModel getUserInfo() {
        return UserInfoManager.getUserInfo();
    }

    @Override
    public void updateUserInfo(Context context, UserModel userModel) {
        UserInfoManager.updateUserInfo(userModel);
    }
}
