package com.norvarel.framework.http.model;

/** Why a request failed. */
public class APIStatus {
    public Throwable throwable;

    public APIStatus(Throwable throwable) {
        this.throwable = throwable;
    }
}
