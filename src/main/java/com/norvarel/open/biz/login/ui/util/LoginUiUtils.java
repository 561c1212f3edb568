/*
 * Gives access to the two service interfaces the login UI depends on, looking them up from
 * QKServiceManager on every call. On top of them it adds small helpers: login state, fallback
 * URLs, password checks, toasts, and login-way lists or a default way that replace null with an
 * empty value.
 */
package com.norvarel.open.biz.login.ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.norvarel.open.biz.login.ui.ILoginUiProvider;
import com.norvarel.open.biz.login.util.LoginKitUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginUiUtils {

    public static ILoginUiBridge getService() {
        return QKServiceManager.get(ILoginUiBridge.class);
    }

    public static ILoginUiProvider getProvider() {
        return QKServiceManager.get(ILoginUiProvider.class);
    }

    public static boolean hasLogin() {
        // Logged in means the bridge's user info carries a non-empty token.
        return !TextUtils.isEmpty(getService().getUserInfo().getToken());
    }

    public static String getHelpUrl() {
        String helpUrl = getProvider().getHelpUrl();
        // An empty provider URL is replaced by the literal string "help_url"; getClauseUrl does
        // the same with "clause_url".
        return TextUtils.isEmpty(helpUrl) ? "help_url" : helpUrl;
    }

    public static String getClauseUrl() {
        String clauseUrl = getProvider().getClauseUrl();
        return TextUtils.isEmpty(clauseUrl) ? "clause_url" : clauseUrl;
    }

    /**
     * 校验密码是否合法
     */
    public static boolean checkPwdValid(Activity activity, String password, boolean needCheckLength) {
        // Checks run in order and stop at the first failure, each with its own toast. With
        // needCheckLength true, "ab c" fails on length (4 < 6) before the whitespace check runs;
        // with needCheckLength false, it fails on the space.
        if (TextUtils.isEmpty(password)) {
            showToast(activity, "密码不能为空");
            return false;
        } else if (needCheckLength && password.length() < 6) {
            showToast(activity, "密码长度太短，至少6位");
            return false;
        } else if (LoginKitUtils.hasWhiteSpace(password)) {
            showToast(activity, "密码不能包含空格");
            return false;
        }
        return true;
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showToast(Context context, Throwable throwable) {
        showToast(context, throwable, "连接失败，请稍后重试");
    }

    /**
     * A throwable with a non-empty message shows that message. A null throwable or empty message
     * shows defaultMsg instead, which the two-argument form sets to a generic connection-failure
     * text.
     */
    public static void showToast(Context context, Throwable throwable, String defaultMsg) {
        String msg;
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            msg = throwable.getMessage();
        } else {
            msg = defaultMsg;
        }
        showToast(context, msg);
    }

    /**
     * Returns the provider's list when present, otherwise a new empty list, so callers get no null
     * from here.
     */
    public static List<String> getLoginWays() {
        ArrayList<String> loginWays = getProvider().getLoginWays();
        if (loginWays == null) {
            loginWays = new ArrayList<>();
        }

        return loginWays;
    }

    public static List<String> getOtherWays() {
        List<String> otherWays = getProvider().getOtherWays();
        if (otherWays == null) {
            otherWays = new ArrayList<>();
        }

        return otherWays;
    }

    public static String getDefaultLoginWay() {
        String defaultLoginWay = getProvider().getDefaultLoginWay();
        return defaultLoginWay == null ? "" : defaultLoginWay;
    }

    public static String getAppName() {
        ILoginUiProvider provider = getProvider();
        // A missing provider yields an empty name instead of a failed call.
        if (provider == null) {
            return "";
        }
        return provider.getAppName();
    }
}
