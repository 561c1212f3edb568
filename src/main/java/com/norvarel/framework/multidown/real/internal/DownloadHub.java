/*
 * Turns a DownloadRequest into a running task: callers either enqueue it with a callback or
 * execute it and block for the result. Each task probes the URL for range support, lets
 * LeaderFactory pick a ranged or plain task, registers progress with ProgressHub under the
 * request's mark and runs the task. The loading map, shared by all requests, holds the marks of
 * enqueued downloads from the check until the task's finally block, where only the request that
 * owns the entry removes it.
 */
package com.norvarel.framework.multidown.real.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norvarel.framework.multidown.exceptions.InvalidDownloadException;
import com.norvarel.framework.multidown.real.DownResult;
import com.norvarel.framework.multidown.real.DownloadRequest;
import com.norvarel.framework.multidown.real.IDownCallback;
import com.norvarel.framework.multidown.real.progress.IProgressCallback;
import com.norvarel.framework.multidown.real.progress.ProgressHub;
import com.norvarel.framework.multidown.tools.DownloadLogger;
import com.norvarel.framework.multidown.tools.ReportLogger;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs download requests on FirePoint.taskExecutor and tracks in-flight requests by mark.
 */
public class DownloadHub {

    /**
     * Keyed by mark. Only enqueueNewRequest adds entries, through checkRequestLoading, so requests
     * run via execute never appear here.
     */
    public static Map<String, DownloadRequest> loading = new ConcurrentHashMap<>();

    /**
     * Returns true if any in-flight request targets the same destination path, compared
     * case-insensitively, or holds the same mark (one mark keys one progress entry and one temp
     * directory). Otherwise it registers req under its mark and returns false.
     */
    private static synchronized boolean checkRequestLoading(DownloadRequest req) {
        DownloadRequest loadingReq = loading.get(req.getMark());
        for (DownloadRequest another : loading.values()) {
            if (another == null) {
                continue;
            }
            if (req.getDestFilePath().equalsIgnoreCase(another.getDestFilePath())) {
                return true;
            }
        }
        if (loadingReq != null) {
            return true;
        }
        loading.put(req.getMark(), req);
        return false;
    }

    /**
     * This method and checkRequestLoading both lock the DownloadHub class, so checking and
     * registering a mark happen as one step across threads. A rejected duplicate gets onFailed and
     * no task is submitted.
     */
    public synchronized static void enqueueNewRequest(DownloadRequest downloadRequest, IDownCallback callback) {
        if (checkRequestLoading(downloadRequest)) {
            if (callback != null) {
                FirePoint.invokeCallbackFail(callback, new InvalidDownloadException("File "
                        + downloadRequest.getDestFilePath() + " is already downloading-->url:" + downloadRequest.downloadUrl
                        + " savePath:" + downloadRequest.getDestFilePath()));
            }
            return;
        }
        DownloadCallable downloadTask = new DownloadCallable(downloadRequest, callback);
        FirePoint.taskExecutor.submit(downloadTask);
    }

    /**
     * Blocks the caller until the task on taskExecutor finishes and reports the outcome to
     * ReportLogger. With a null callback the task rethrows its failure, so future.get wraps it in
     * ExecutionException; that wrapper is stripped so the caller sees the task's own throwable.
     */
    public static DownResult execute(DownloadRequest downloadRequest, IDownCallback callback) throws Throwable {
        DownloadCallable downloadTask = new DownloadCallable(downloadRequest, callback);
        Future<DownloadRequest> future = FirePoint.taskExecutor.submit(downloadTask);
        try {
            future.get();
            DownResult result = new DownResult(true);
            ReportLogger.addLog(downloadRequest.downloadUrl, null, null);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // report the root cause, at most 20 levels deep
            int deep = 0;
            Throwable throwable = e;
            // For an ExecutionException caused by a RuntimeException caused by an IOException, the
            // loop stops after two steps and logs the IOException.
            while (throwable.getCause() != null && deep < 20) {
                throwable = throwable.getCause();
                deep++;
            }
            ReportLogger.addLog(downloadRequest.downloadUrl, null, throwable);
            if (e instanceof ExecutionException) {
                throw e.getCause();
            } else {
                throw e;
            }
        }
    }

    static class DownloadCallable implements Callable<DownloadRequest> {

        private DownloadRequest downloadRequest;

        private IDownCallback callback;

        public DownloadCallable(DownloadRequest downloadRequest, IDownCallback callback) {
            this.downloadRequest = downloadRequest;
            this.callback = callback;
        }

        @Override
        public DownloadRequest call() {
            try {
                // A null probe response makes checkDownloadType throw, and that lands in the catch
                // below like any other task failure.
                InnerRequest.Type downType = checkDownloadType(downloadRequest.downloadUrl);
                DownloadLogger.d("QDown", "d type---->" + downType);
                IDownTask task = LeaderFactory.produce(downType, downloadRequest);
                attachProgressCallback(task);
                long start = SystemClock.elapsedRealtime();
                task.exec();
                // Progress tracking is dropped before success is queued, so no later progress for
                // this mark follows onSuccess. Another request's entry under the same mark stays.
                DownloadRequest current = loading.get(downloadRequest.getMark());
                if (current == null || current == downloadRequest) {
                    ProgressHub.removeDownloading(task.getMark());
                }
                FirePoint.invokeCallbackSuccess(callback, downloadRequest.getDestFilePath());
                Log.i("QDown", downType + " cost-> " + (SystemClock.elapsedRealtime() - start));
            } catch (Throwable exp) {
                // Without a callback (the execute path) the failure propagates to the Future. With
                // one it is delivered as onFailed and call returns normally.
                if (callback == null) {
                    throw exp;
                } else {
                    FirePoint.invokeCallbackFail(callback, exp);
                }
            } finally {
                // The mark and its progress entry are freed on success and failure alike, so the
                // same mark can be enqueued again and report its own progress.
                DownloadRequest owner = loading.get(downloadRequest.getMark());
                if (owner == downloadRequest) {
                    loading.remove(downloadRequest.getMark());
                }
                if (owner == null || owner == downloadRequest) {
                    ProgressHub.removeDownloading(downloadRequest.getMark());
                }
            }
            return downloadRequest;
        }

        /**
         * The listener forwards each progress report to the request's callback on the callback
         * thread. ProgressHub is given the task's total length, which for a plain task is zero or
         * negative when the probe reported no positive length.
         */
        private void attachProgressCallback(IDownTask downTask) {
            IProgressCallback callback = new IProgressCallback() {
                @Override
                public void on(long readBytesLen, long totalBytesLen) {
                    FirePoint.invokeCallbackProgress(DownloadCallable.this.callback,
                            readBytesLen, totalBytesLen);
                    DownloadLogger.d("QDown", "progress----->" + (double) readBytesLen / (double) totalBytesLen);
                }
            };
            ProgressHub.addDownloading(downTask.getMark(), downTask.getTotalLength(), callback);
        }
    }

    /**
     * A ranged download needs both range support and a positive length. A server that supports
     * ranges but reports length 0 still gets Normal(0), and a server without ranges gets Normal
     * with whatever length it reported.
     */
    private static InnerRequest.Type checkDownloadType(String downloadUrl) {
        UrlChecker.Resp gotResponse = UrlChecker.checkRangeSupport(downloadUrl);
        if (gotResponse == null) {
            throw new RuntimeException("No response from url: " + downloadUrl);
        }
        if (gotResponse.isSupportRange() && gotResponse.getContentLength() > 0) {
            return new InnerRequest.Range(gotResponse.getContentLength());
        } else {
            return new InnerRequest.Normal(gotResponse.getContentLength());
        }
    }
}
