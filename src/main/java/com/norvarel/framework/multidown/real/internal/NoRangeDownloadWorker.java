/*
 * Downloads a whole URL with one plain GET, without a Range header, into the FilePart's file. It
 * publishes each chunk's size to ProgressHub under the mark.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.multidown.real.progress.ProgressHub;
import com.norvarel.framework.multidown.tools.LocalFileHelper;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class NoRangeDownloadWorker extends ABSDownloadTask implements Callable<File> {

    private static final String ERR_PREFIX = "NoRange:";

    public NoRangeDownloadWorker(String downLoadId, String downloadUrl, FilePart filePart) {
        super(downLoadId, downloadUrl, filePart);
    }

    @Override
    public File call() throws Exception {
        File destFile = filePart.file;
        // An existing file is replaced with an empty one; each helper throws with the given
        // message if its step fails.
        if (destFile.exists()) {
            LocalFileHelper.deleteFileWithException(destFile,
                    ERR_PREFIX + "Error delete decayed download file");
            LocalFileHelper.createFileWithException(destFile,
                    ERR_PREFIX + "Error create download file");
        }
        Request request = new Request.Builder().url(url).build();
        Response response = FirePoint.ins().getClient().newCall(request).execute();
        // Any non-2xx code is a failure, and the response is closed before the exception is
        // thrown.
        if (!response.isSuccessful()) {
            response.close();
            throw new RuntimeException(ERR_PREFIX + "unexpected response code " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new RuntimeException(ERR_PREFIX + "empty response body!!!");
        }
        Source source = Okio.source(body.byteStream());
        BufferedSink outBufSink = null;
        try {
            outBufSink = Okio.buffer(Okio.sink(destFile));
            long readLen;
            do {
                // Each read moves at most 8192 bytes into the sink's buffer, and the flush writes
                // them out before progress is published. ProgressHub therefore gets per-chunk
                // deltas, not a running total: a 20000-byte body gives at least three publishes,
                // such as 8192, 8192 and 3616.
                readLen = source.read(outBufSink.buffer(), 8192);
                if (readLen == -1) {
                    break;
                }
                outBufSink.flush();
                ProgressHub.publish(mark, readLen);
            } while (true);
        } finally {
            // Source and body are closed on success and failure alike. The sink is null only if
            // opening the file failed.
            source.close();
            body.close();
            if (outBufSink != null) {
                outBufSink.close();
            }
        }
        return destFile;
    }
}
