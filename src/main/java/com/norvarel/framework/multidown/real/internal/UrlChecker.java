/*
 * Probes a URL with a HEAD request carrying Range: bytes=0- and reports whether the server
 * supports byte ranges, together with its Content-Length. An empty URL gives null, and a network
 * failure becomes a RuntimeException.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.multidown.tools.DownloadLogger;
import com.norvarel.framework.multidown.tools.StringUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UrlChecker {
    private static final String ERR_PREFIX = "Checker:";

    /**
     * 检查url是否支持分片下载
     *
     * @param url 下载url
     * @return 分片支持情况，url为空时为null
     */
    public static Resp checkRangeSupport(String url) {

        if (StringUtils.isEmpty(url)) {
            return null;
        }

        OkHttpClient client = FirePoint.ins().getClient();
        Request req = new Request.Builder()
                .url(url)
                .method("HEAD", null)
                .header("Range", "bytes=0-")
                .build();

        Response response;
        try {
            // Blocks the calling thread until the server answers.
            response = client.newCall(req).execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        String contentRange = contentRange(response);
        String acceptRange = acceptRanges(response);

        // Any one sign is enough: a 206 status, any Content-Range header, or an Accept-Ranges
        // value other than none (e.g. bytes).
        boolean support = response.code() == 206 ||
                (!StringUtils.isEmpty(contentRange))
                || (!StringUtils.isEmpty(acceptRange) && !"none".equals(acceptRange));

        long contentLength = contentLength(response);
        DownloadLogger.d("QDown", "content-length-->" + contentLength);

        // The response is closed only after all the headers it needs have been read.
        response.close();

        return new Resp(support, contentLength);
    }

    private static String contentRange(Response response) {
        String value = response.headers().get("Content-Range");
        return value != null ? value : "";
    }

    private static String acceptRanges(Response response) {
        String value = response.headers().get("Accept-Ranges");
        return value != null ? value : "";
    }

    /**
     * Gives -1 when Content-Length is missing or not a number, so an unknown size stays distinct
     * from zero.
     */
    private static long contentLength(Response response) {
        return contentLength(response.headers());
    }

    private static long contentLength(Headers headers) {
        return stringToLong(headers.get("Content-Length"));
    }

    private static long stringToLong(String s) {
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }


    /**
     * Result of a probe: range support and the content length, -1 when unknown; neither can be
     * changed after construction.
     */
    public static class Resp {
        private boolean supportRange;
        private long contentLength;

        public Resp(boolean supportRange, long contentLength) {
            this.supportRange = supportRange;
            this.contentLength = contentLength;
        }

        public boolean isSupportRange() {
            return supportRange;
        }

        public long getContentLength() {
            return contentLength;
        }
    }
}
