/*
 * Static maps, shared by every interceptor instance, are filled and cleared by URL from outside.
 * intercept writes one timing entry for each request whose proceed call returns.
 */
package com.norvarel.qukan.ui.imageloader.loader.glide.okhttp.progress;

import com.norvarel.qukan.ui.imageloader.config.ImageLoadInformation;
import com.norvarel.qukan.ui.imageloader.config.ProgressListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps progress listeners and per-load metrics by image URL for the image HTTP client.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why each accessor checks for null
     * first. A second listener for the same URL replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Map<String, ImageLoadInformation> INFORMATION = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    public static ImageLoadInformation getImageLoadInformation(String url) {
        return url == null ? null : INFORMATION.get(url);
    }

    public static void removeImageLoadInformation(String url) {
        if (url != null) {
            INFORMATION.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        // The time spans only proceed, which in OkHttp returns once the response headers are in,
        // so reading the body is not counted. If proceed throws, no entry is written.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        // A new entry replaces any earlier one for the same URL and stays until
        // removeImageLoadInformation is called.
        INFORMATION.put(url, new ImageLoadInformation().setImageUrl(url)
                .setLoadDuration(System.currentTimeMillis() - start));
        return response;
    }
}
