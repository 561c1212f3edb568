package com.norvarel.open.biz.login.callback;

/**
 * A login-kit failure outside the server's answers, with its code (WeChat: 1002 not installed,
 * 1004 cancelled, 1005 refused or failed).
 */
public class LoginErrorException extends Exception {
    public static final int WX_NOT_INSTALLED = 1002;
    public static final int WX_CANCELLED = 1004;
    public static final int WX_REFUSED = 1005;

    public int errorCode;
    public String errorMsg;

    public LoginErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMsg = message;
    }
}
