/*
 * Adds a fixed set of headers to each outgoing OkHttp request, then passes the rebuilt request
 * down the chain. Literal values such as the content type and version strings sit beside values
 * read from the CommonParamsProvider singleton on every call. That provider must therefore be
 * initialised before the first request reaches this interceptor.
 */
package com.quaveza.chirpnews.api.intercept;

import com.quaveza.chirpnews.api.provider.CommonParamsProvider;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // The builder starts from the request's existing headers, and add appends rather than
        // replaces, so a name the caller already set ends up with two values.
        Headers.Builder headers = original.headers().newBuilder();
        headers.add("Content-type", "application/json;charset=utf-8");
        headers.add("X-Version", "3.2.4");
        headers.add("X-VersionCode", String.valueOf(30200400));
        headers.add("X-Os", CommonParamsProvider.get().getOs());
        headers.add("X-OsVersion", CommonParamsProvider.get().getOsVersion());
        headers.add("X-OsMode", CommonParamsProvider.get().getOsMode());
        headers.add("user_id", CommonParamsProvider.get().getUserId());
        headers.add("tuid", CommonParamsProvider.get().getTuid());
        headers.add("dtu", CommonParamsProvider.get().getDtu());

        headers.add("token", CommonParamsProvider.get().getToken());
        headers.add("tk", CommonParamsProvider.get().getTk());


        // Passing the original method and body keeps everything but the header set unchanged.
        Request request = original.newBuilder()
                .headers(headers.build())
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }
}
