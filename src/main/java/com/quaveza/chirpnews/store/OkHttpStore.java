/*
 * Lazily builds three OkHttp clients, each with 15-second read, write and whole-call timeouts;
 * only the default one adds HttpRequestIntercept. RetrofitStore uses getDefault, and FrescoStore
 * hands getImageClint to the image pipeline.
 */
package com.quaveza.chirpnews.store;

import com.quaveza.chirpnews.api.intercept.HttpRequestIntercept;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpStore {

    private static OkHttpClient DEFAULT;
    private static OkHttpClient IMAGE_CLIENT;
    private static OkHttpClient COMMON_CLIENT;

    /**
     * synchronized, so concurrent first calls end up sharing one built client.
     */
    public static synchronized OkHttpClient getDefault() {
        if (DEFAULT == null) {
            // callTimeout caps the whole call, including connecting, redirects and reading the
            // body, at 15 s, on top of the per-read and per-write limits.
            DEFAULT = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HttpRequestIntercept())
                    .callTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }

        return DEFAULT;
    }

    public static OkHttpClient getImageClint() {
        if (IMAGE_CLIENT == null) {
            // Same timeouts as the default client but without HttpRequestIntercept.
            IMAGE_CLIENT = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .callTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return IMAGE_CLIENT;
    }

    public static OkHttpClient getCommonClient() {
        if (COMMON_CLIENT == null) {
            COMMON_CLIENT = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .callTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return COMMON_CLIENT;
    }
}
