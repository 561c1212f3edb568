/*
 * Handle for one request made through NAPIModule. It keeps the method and url, plus the OkHttp
 * Call once it is enqueued, which cancel() stops.
 */
package com.norvarel.framework.http.napi;

import okhttp3.Call;

/**
 * One request sent through NAPIModule; cancel() stops it and reports onCancel.
 */
public class HttpRequest {
    private final Method method;
    private final String url;
    private volatile Call call;

    HttpRequest(Method method, String url) {
        this.method = method;
        this.url = url;
    }

    void setCall(Call call) {
        this.call = call;
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Before setCall has run there is no call, so this does nothing.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
