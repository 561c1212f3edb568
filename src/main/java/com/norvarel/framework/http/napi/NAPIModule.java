/*
 * Sends GET, form POST and text POST requests through one shared OkHttp client with 15-second
 * connect, read and write timeouts. exec and postString each create an HttpRequest, parse the url,
 * build the request and add headers. enqueue then ties the Call to the HttpRequest and maps the
 * outcome onto the StringRequestHandler. A 2xx answer goes to onSuccess with its body text, an I/O
 * error or other status goes to onFailed, and a cancelled call goes to onCancel. These arrive on
 * OkHttp's threads; only a bad url is reported at once on the caller's thread.
 */
package com.norvarel.framework.http.napi;

import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The framework's HTTP entry on OkHttp: GET with query parameters, POST with a text body; results
 * arrive on OkHttp's threads through a StringRequestHandler.
 */
public class NAPIModule {
    private static final NAPIModule INSTANCE = new NAPIModule();
    /**
     * Used only by postString; exec sends its POST parameters as a form body instead.
     */
    private static final MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    public static NAPIModule napi() {
        return INSTANCE;
    }

    public HttpRequest exec(Method method, String url, Map<String, String> headers,
                            List<NameValueUtils.NameValuePair> params, StringRequestHandler handler) {
        HttpRequest httpRequest = new HttpRequest(method, url);
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot read as an http or https url. No call is
        // made, and the returned request never gets a Call, so cancel does nothing.
        if (parsed == null) {
            if (handler != null) {
                handler.onFailed(httpRequest, "bad url " + url, new IllegalArgumentException(url));
            }
            return httpRequest;
        }
        Request.Builder builder = new Request.Builder();
        // Any other method, including null, is sent as a GET with the params in the query string.
        if (method == Method.Post) {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            if (params != null) {
                for (NameValueUtils.NameValuePair pair : params) {
                    // A null value becomes an empty field, so name a with value null is sent as
                    // "a=".
                    form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
                }
            }
            builder.url(parsed).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            if (params != null) {
                for (NameValueUtils.NameValuePair pair : params) {
                    // Appended after any query the url already has. A null value adds the bare
                    // name with no "=".
                    urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        addHeaders(builder, headers);
        enqueue(httpRequest, builder.build(), handler);
        return httpRequest;
    }

    public HttpRequest postString(String url, Map<String, String> headers, String content, StringRequestHandler handler) {
        HttpRequest httpRequest = new HttpRequest(Method.Post, url);
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            if (handler != null) {
                handler.onFailed(httpRequest, "bad url " + url, new IllegalArgumentException(url));
            }
            return httpRequest;
        }
        Request.Builder builder = new Request.Builder().url(parsed)
                .post(RequestBody.create(TEXT, content == null ? "" : content));
        addHeaders(builder, headers);
        enqueue(httpRequest, builder.build(), handler);
        return httpRequest;
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null key or value are skipped. header() replaces an earlier value
                // under the same name.
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
    }

    private void enqueue(final HttpRequest httpRequest, Request request, final StringRequestHandler handler) {
        Call call = client.newCall(request);
        // Set before enqueue so that cancel() on the returned request can reach the call as soon
        // as exec returns.
        httpRequest.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (handler == null) {
                    return;
                }
                // OkHttp reports a cancelled call through onFailure; isCanceled separates that
                // case from an I/O failure.
                if (call.isCanceled()) {
                    handler.onCancel(httpRequest);
                } else {
                    handler.onFailed(httpRequest, e.getMessage(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A failure while reading the body takes the same path as a network failure,
                    // including the cancel check.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (handler == null) {
                    return;
                }
                // isSuccessful covers codes 200 to 299. Any other code drops the body and fails
                // with "HTTP <code>", so a 404 gives "HTTP 404".
                if (response.isSuccessful()) {
                    handler.onSuccess(httpRequest, response.code(), body);
                } else {
                    handler.onFailed(httpRequest, "HTTP " + response.code(), new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
