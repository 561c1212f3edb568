/*
 * Wraps a request's body so that sending it reports progress to an ApiCallback. The replacement
 * body keeps the original's type and length. Its writeTo pipes the original through a counting
 * sink, which sends a RUNNING event of bytes written so far against the total after each write.
 */
package com.norvarel.framework.http.interceptor;

import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.download.Status;
import com.norvarel.framework.http.model.ProgressUpdateEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Reports the request body's progress to the callback as it is sent. */
public class UploadInterceptor implements Interceptor {
    private final ApiCallback callback;

    public UploadInterceptor(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final RequestBody body = request.body();
        // A request with no body, such as a GET, or one with no callback goes on unchanged.
        if (body == null || callback == null) {
            return chain.proceed(request);
        }
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Read once before writing. If the original cannot tell its length, this is -1 and
                // every event carries -1 as the total.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        callback.onProgress(new ProgressUpdateEvent(Status.RUNNING, written, total));
                    }
                });
                body.writeTo(counting);
                // The counting sink buffers, so this flush pushes the last bytes through and
                // reports them.
                counting.flush();
            }
        };
        return chain.proceed(request.newBuilder().method(request.method(), counted).build());
    }
}
