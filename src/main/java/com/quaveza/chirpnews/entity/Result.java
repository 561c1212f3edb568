package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every REST response: a code (0 means success), a message and the payload.
 */
public class Result<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
