package com.norvarel.open.biz.login.callback;

/**
 * A login-kit failure with its code (WeChat: 1002 not installed, 1004 cancelled, 1005 refused).
 */
public class LoginErrorException extends Exception {
    public int errorCode;
    public String errorMsg;

    public LoginErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMsg = message;
    }
}
