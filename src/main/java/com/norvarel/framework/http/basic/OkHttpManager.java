/*
 * Builds OkHttp clients that share timeouts from HttpConfig and one process-wide 30 MB response
 * cache. getBuilder assembles the common setup: timeouts, retry, the shared cache, optional custom
 * DNS, configured and internal interceptors, an optional caller interceptor, then the SSL options.
 * The public getters either build that setup directly or first append a DownloadInterceptor or
 * UploadInterceptor bound to the caller's ApiCallback. getSimpleClient keeps only the timeouts,
 * and getBodyString renders a request body as UTF-8 text.
 */
package com.norvarel.framework.http.basic;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.interceptor.DownloadInterceptor;
import com.norvarel.framework.http.interceptor.InterceptorAdapter;
import com.norvarel.framework.http.interceptor.UploadInterceptor;
import com.norvarel.framework.http.napi.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.Buffer;

public class OkHttpManager {
    private static volatile OkHttpManager instance;
    /**
     * Static and shared by every client built in this process; created lazily, once, inside
     * getBuilder under the class lock.
     */
    private static Cache cache;
    /**
     * The HttpConfig fields are read on every build, so a config change affects only clients built
     * afterwards.
     */
    private HttpConfig http;

    private OkHttpManager() {
        http = HttpConfig.getInstance();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    private OkHttpClient.Builder getBuilder() {
        return getBuilder(null);
    }

    /**
     * Interceptors go in this order: configured ones, then internal adapter ones, then
     * hInterceptor. The download and upload getters append theirs after all of these.
     */
    private OkHttpClient.Builder getBuilder(Interceptor hInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(http.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(http.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(http.writeTimeout, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        File cacheDir = App.get().getCacheDir();
        if (null != cacheDir) {
            // The class lock stops two threads that build clients at once from each creating a
            // Cache over the same directory.
            synchronized (OkHttpManager.class) {
                if (null == cache) {
                    // The directory name depends on the process, so separate processes of the app
                    // do not share one cache directory.
                    String dirName = getCacheDirectoryFileName(App.get());
                    File cacheFile = new File(cacheDir.getAbsolutePath(), dirName);
                    cache = new Cache(cacheFile, 30 * 1024 * 1024); //设置缓存为30M
                }
            }
            builder.cache(cache);
        }
        if (null != http.dns) {
            builder.dns(Util.makeOkDns(http.dns));
        }
        if (null != http.interceptors && http.interceptors.size() > 0) {
            builder.interceptors().addAll(http.interceptors);
        }

        List<Interceptor> adapterInterceptors = InterceptorAdapter.internalInterceptors();
        if (null != adapterInterceptors && adapterInterceptors.size() > 0) {
            builder.interceptors().addAll(adapterInterceptors);
        }

        if (null != hInterceptor) {
            builder.addInterceptor(hInterceptor);
        }

        boolean ssl_always = http.sslVerify;
        if (http.sslVerifyIgnore) {
            HttpsUtils.verifyIgnore(builder);
        }
        if (http.sslVerifyDomain) {
            HttpsUtils.verifyDomain(builder);
        }
        return builder;
    }

    /**
     * Example: process "com.app:push" gives "HttpCache_push", while "com.app" and "com.app:" both
     * give plain "HttpCache" because they have no suffix after the last colon.
     */
    private String getCacheDirectoryFileName(Context context) {
        if (context == null) return "HttpCache";
        String processName = ProcessUtil.getProcessName(context);
        if (TextUtils.isEmpty(processName)) return "HttpCache";
        if (!processName.contains(":")) return "HttpCache";
        String sb = null;
        try {
            sb = processName.substring(processName.lastIndexOf(":") + 1, processName.length());
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(sb)) {
            StringBuilder cacheDirectoryName = new StringBuilder("HttpCache");
            cacheDirectoryName.append("_").append(sb);
            return cacheDirectoryName.toString();
        } else {
            return "HttpCache";
        }
    }

    /**
     * Each call builds a new OkHttpClient with its own connection pool and dispatcher; only the
     * cache is shared.
     */
    public OkHttpClient getDefaultClient() {
        return getBuilder().build();
    }

    public OkHttpClient getServiceClient(Interceptor interceptor) {
        return getBuilder(interceptor).build();
    }

    /**
     * The DownloadInterceptor is added after everything from getBuilder, so it runs last among the
     * application interceptors.
     */
    public OkHttpClient getDownloadClient(ApiCallback callback) {
        OkHttpClient.Builder builder = getBuilder();
        builder.addInterceptor(new DownloadInterceptor(callback));
        return builder.build();
    }

    public OkHttpClient getUploadClient(ApiCallback callback) {
        OkHttpClient.Builder builder = getBuilder();
        builder.addInterceptor(new UploadInterceptor(callback));
        return builder.build();
    }

    /**
     * simple client
     */
    public OkHttpClient getSimpleClient() {
        // No cache, DNS, interceptors or SSL settings are applied, and retry stays at OkHttp's
        // default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(http.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(http.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(http.writeTimeout, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * 获取body
     */
    public String getBodyString(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            // A request without a body, such as a GET, yields an empty string. A write failure
            // yields the fixed "did not work" text, so a non-null string is returned either way.
            if (null == copy.body()) {
                return "";
            }
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }
}
