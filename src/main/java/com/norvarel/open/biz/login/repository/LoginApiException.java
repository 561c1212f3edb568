package com.norvarel.open.biz.login.repository;

/**
 * A non-zero code in the login server's answer (-126: the token is no longer valid), with the
 * server's message.
 */
public class LoginApiException extends Exception {
    public int code;

    public LoginApiException(String message) {
        super(message);
    }

    public LoginApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
