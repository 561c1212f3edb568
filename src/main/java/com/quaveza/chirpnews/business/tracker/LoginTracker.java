/*
 * Logs login outcomes as "login_error_log" events on a fixed login page, with action "success" or
 * "error" and the login type in the extra map. A cancel is also reported with action "error", so
 * only its fixed message separates it from a failure.
 */
package com.quaveza.chirpnews.business.tracker;

import android.util.Log;

import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class LoginTracker {

  private static final String LOGIN_PAGE = "/page/chirpnews_login";

  /**
   * code is stored as text through String.valueOf, so 0 becomes "0".
   */
  public static void wechatLoginSuccess(int code, String msg, String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("code", String.valueOf(code));
    kv.put("message", msg);
    kv.put("loginType", type);
    DataTracker.newInnoEvent().event("login_error_log")
        .action("success")
        .platform("android")
        .page(LOGIN_PAGE)
        .extendInfo(kv).track();
  }


  /**
   * The full stack trace becomes the message. When e is a LoginErrorException, its error code and
   * message are added too, so other throwables carry only the trace and the type.
   */
  public static void wechatLoginError(Throwable e, String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("message", Log.getStackTraceString(e));
    kv.put("loginType", type);
    if (e instanceof LoginErrorException) {
      LoginErrorException e1 = (LoginErrorException) e;
      kv.put("exceptionCode", e1.errorCode + "");
      kv.put("exceptionMsg", e1.errorMsg);
    }
    DataTracker.newInnoEvent().event("login_error_log")
        .action("error")
        .platform("android")
        .page(LOGIN_PAGE)
        .extendInfo(kv).track();
  }

  public static void wechatLoginCancel(String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("message", "login canceled");
    kv.put("loginType", type);
    DataTracker.newInnoEvent().event("login_error_log")
        .action("error")
        .platform("android")
        .page(LOGIN_PAGE)
        .extendInfo(kv).track();
  }
}
