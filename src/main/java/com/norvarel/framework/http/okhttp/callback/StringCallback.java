/*
 * Parses a response as the body's full text; with no body the result is an empty string.
 */
package com.norvarel.framework.http.okhttp.callback;

import okhttp3.Response;

/**
 * The body as text.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
