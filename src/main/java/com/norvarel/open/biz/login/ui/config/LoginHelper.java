/*
 * Checks whether an error from a login API call still leaves the token valid. Only a
 * LoginApiException with code -126 makes it invalid; in that case the user is logged out through
 * the login service, provided a context is given.
 */
package com.norvarel.open.biz.login.ui.config;

import android.content.Context;

import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

public class LoginHelper {

    public static boolean checkTokenValid(Context context, Throwable throwable) {
        if (!(throwable instanceof LoginApiException)) {
            return true;
        }

        final LoginApiException exception = (LoginApiException) throwable;
        if (exception.code == -126) {
            if (context != null) {
                LoginUiUtils.getService().onLogout(context);
            }
            return false;
        }
        return true;
    }

}
