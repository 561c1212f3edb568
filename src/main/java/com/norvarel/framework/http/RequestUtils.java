/*
 * Builds and starts a file download: the Builder collects the url, the resume flag and the
 * callback, and download sends one asynchronous request on OkHttpManager's download client. It
 * returns a JFObservable that can cancel that call. The response handler picks resuming, rewriting
 * or finishing by the status code and reports to the callback on OkHttp's thread. The callback
 * must be set before download, since both the failure and the success paths call it.
 */
package com.norvarel.framework.http;

import com.norvarel.framework.http.basic.OkHttpManager;
import com.norvarel.framework.http.callback.DownloadCallback;
import com.norvarel.framework.http.model.APIStatus;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Requests through OkHttpManager's clients. */
public class RequestUtils {

    /**
     * A download of url into a file, on OkHttp's threads: progress, then onSuccess(file) or
     * onFailed, to the callback. With breakPoint, a file already partly there is continued from
     * its end (Range); a server that answers the whole file instead has it written anew.
     */
    public static class Builder {
        private final String url;
        private boolean breakPoint;
        private DownloadCallback callback;

        public Builder(String url) {
            this.url = url;
        }

        public Builder breakPoint(boolean breakPoint) {
            this.breakPoint = breakPoint;
            return this;
        }

        public Builder callback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public JFObservable download(final File file) {
            Request.Builder request = new Request.Builder().url(url);
            // Resuming applies only when breakPoint is on and the target is an existing regular
            // file; e.g. a 1000-byte partial file asks for "bytes=1000-".
            final long existing = breakPoint && file.isFile() ? file.length() : 0;
            if (existing > 0) {
                request.header("Range", "bytes=" + existing + "-");
            }
            // The callback goes to the download client as well as to the handlers below.
            Call call = OkHttpManager.getInstance().getDownloadClient(callback).newCall(request.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors and cancellation through JFObservable both land here.
                    callback.onFailed(new APIStatus(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the response, and with it its body, on every path,
                    // the early return included.
                    try (Response answer = response) {
                        // A 416 with a resume offset means the server has no bytes past the local
                        // length, so the file is taken as whole; without an offset a 416 falls
                        // through to the failure below.
                        if (answer.code() == 416 && existing > 0) {
                            // nothing past the end: the file is already whole
                            callback.onSuccess(file);
                            return;
                        }
                        if (!answer.isSuccessful()) {
                            // Thrown so that the shared catch reports it; the response still
                            // closes.
                            throw new IOException("download failed: HTTP " + answer.code() + " " + url);
                        }
                        File dir = file.getAbsoluteFile().getParentFile();
                        // Missing parent folders are made before writing; an existing folder is
                        // left as it is.
                        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                            throw new IOException("can't create " + dir);
                        }
                        // Only 206 appends to the bytes already there; a 200 means the server
                        // ignored Range and sent the whole file, so the sink truncates and
                        // rewrites it, e.g. 1000 local bytes and a full 5000-byte body leave 5000
                        // bytes, not 6000.
                        boolean append = answer.code() == 206;
                        try (BufferedSink sink = Okio.buffer(append ? Okio.appendingSink(file) : Okio.sink(file))) {
                            // writeAll drains the body to its end; an IOException midway leaves
                            // the bytes written so far on disk, which a later breakPoint download
                            // continues from.
                            sink.writeAll(answer.body().source());
                        }
                        // Success is reported only after the sink is closed, so the file is fully
                        // flushed.
                        callback.onSuccess(file);
                    } catch (IOException e) {
                        callback.onFailed(new APIStatus(e));
                    }
                }
            });
            // The returned handle wraps the same call, so cancel reaches the request already
            // enqueued.
            return new JFObservable(call);
        }
    }
}
