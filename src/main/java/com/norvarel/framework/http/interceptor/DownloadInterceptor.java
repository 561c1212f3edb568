/*
 * Wraps each response body so that reading it reports progress to an ApiCallback. intercept runs
 * the rest of the chain and takes an offset and a total from the headers. It then swaps in a
 * ProgressBody, whose source lazily wraps the real one. Each read that returns bytes adds them to
 * a running count and sends a RUNNING event of offset plus count against total, on whichever
 * thread reads the body.
 */
package com.norvarel.framework.http.interceptor;

import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.download.Status;
import com.norvarel.framework.http.model.ProgressUpdateEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the response body's progress to the callback as it is read. A partial answer
 * (Content-Range "bytes s-e/total") counts from s of the whole file's total.
 */
public class DownloadInterceptor implements Interceptor {
    private final ApiCallback callback;

    public DownloadInterceptor(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Without a body or a callback, the response passes through unchanged and no event is ever
        // sent.
        if (body == null || callback == null) {
            return response;
        }
        long offset = 0;
        // This is -1 when the length is unknown. It stays the total unless a well-formed
        // Content-Range replaces it.
        long total = body.contentLength();
        String range = response.header("Content-Range");
        if (range != null && range.matches("bytes \\d+-\\d+/\\d+")) {
            // For "bytes 500-999/2000", the digits from index 6 up to the dash give offset 500 and
            // the digits after the slash give total 2000. The first 100 bytes read then report 600
            // of 2000.
            offset = Long.parseLong(range.substring(6, range.indexOf('-')));
            total = Long.parseLong(range.substring(range.indexOf('/') + 1));
        }
        return response.newBuilder().body(new ProgressBody(body, offset, total)).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final long offset;
        private final long total;
        private BufferedSource source;

        ProgressBody(ResponseBody body, long offset, long total) {
            this.body = body;
            this.offset = offset;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one byte count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        if (n > 0) {
                            read += n;
                            callback.onProgress(new ProgressUpdateEvent(Status.RUNNING, offset + read, total));
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
