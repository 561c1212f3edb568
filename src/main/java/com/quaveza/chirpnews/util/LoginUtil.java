package com.quaveza.chirpnews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.business.login.JFLoginActivityEx;

/**
 * Runs an action only for a logged-in user; a logged-out user is sent to the login screen instead
 * (as UserModelWrapper.loginByWechat sends them), and the action is not run.
 */
public class LoginUtil {
    public static void actionIfLogin(Context context, Runnable action) {
        if (UserInfoManager.hasLogin()) {
            if (action != null) {
                action.run();
            }
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, JFLoginActivityEx.class);
        intent.setData(Uri.parse("chirpnews://login/main?default_way=tel_login"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
