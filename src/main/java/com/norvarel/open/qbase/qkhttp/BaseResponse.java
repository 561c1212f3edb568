package com.norvarel.open.qbase.qkhttp;

/**
 * Envelope of the platform servers' answers: code 0 means success.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
