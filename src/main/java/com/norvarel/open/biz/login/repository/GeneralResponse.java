package com.norvarel.open.biz.login.repository;

/**
 * Envelope of the login server's answers: code 0 is success.
 */
public class GeneralResponse<T> {
    public int code;
    public String message;
    public T data;
}
