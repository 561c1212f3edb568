/*
 * A builder front end for GET and text POST requests on one shared OkHttpClient. get and
 * postString make a RequestBuilder, and build turns it into a RequestCall holding a finished
 * Request. execute enqueues that request and parses a successful body with the callback on
 * OkHttp's thread. It then posts either the result or the error to the main thread.
 */
package com.norvarel.framework.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.norvarel.framework.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests in a builder form: {@code OkHttpUtils.get().url(u).build().execute(callback)},
 * {@code OkHttpUtils.postString().url(u).content(json).mediaType(type).build().execute(callback)}.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so onResponse and onError run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private String content = "";
        /**
         * Unless content and mediaType are set, a POST sends an empty UTF-8 plain-text body.
         */
        private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            // Request.Builder throws here for a null or malformed url, so such errors come from
            // build, not execute.
            Request.Builder request = new Request.Builder().url(url);
            // For a GET, content and mediaType are ignored.
            return new RequestCall(post ? request.post(RequestBody.create(mediaType, content)).build() : request.get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            // A non-2xx code becomes an exception, so it reaches onError like a
                            // network failure and is never parsed.
                            throw new IOException("HTTP " + r.code());
                        }
                        // Runs inside try-with-resources before the response is closed, so the
                        // callback can still read the body.
                        T result = callback.parseNetworkResponse(r, 0);
                        MAIN.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
