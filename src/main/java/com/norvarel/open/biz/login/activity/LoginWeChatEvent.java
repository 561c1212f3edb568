package com.norvarel.open.biz.login.activity;

/**
 * WeChat's answer to an authorization request: the code, or the error (-2: cancelled).
 */
public class LoginWeChatEvent {
    public String code;
    public int errCode;

    public LoginWeChatEvent(String code, int errCode) {
        this.code = code;
        this.errCode = errCode;
    }
}
