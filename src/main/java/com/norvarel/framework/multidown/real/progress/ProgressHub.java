/*
 * Tracks progress for concurrent transfers in one static map keyed by a non-empty mark. A caller
 * registers a transfer with addDownloading before reporting, passes byte deltas to publish, which
 * adds them to that status's loaded count and asks it to notify, and finally calls
 * removeDownloading, which returns the status or null.
 */
package com.norvarel.framework.multidown.real.progress;

import com.norvarel.framework.multidown.tools.DownloadLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgressHub {

    private static final String TAG = "QDown";

    private static Map<String, ProgressStatus> downloadingProgresses = new ConcurrentHashMap<>();

    /**
     * Read once into each new ProgressStatus, so changing it later affects only transfers
     * registered afterwards.
     */
    public static long NOTIFY_PERIOD = 30;

    public static boolean addDownloading(String mark, long totalBytes, IProgressCallback callback) {
        if (mark == null || mark.length() < 1) {
            DownloadLogger.d(TAG, "download mark error");
            return false;
        }
        ProgressStatus download = downloadingProgresses.get(mark);
        if (download != null) {
            DownloadLogger.d(TAG, "download already exist");
            return false;
        }
        downloadingProgresses.put(mark, new ProgressStatus(mark, totalBytes, callback));
        return true;
    }

    public static void publish(String mark, long calc) {
        ProgressStatus download = downloadingProgresses.get(mark);
        if (download == null) {
            DownloadLogger.d(TAG, "download progress not set yet!");
            return;
        }
        if (!download.isValid()) {
            DownloadLogger.d(TAG, "invalid status!");
        }
        download.loaded.getAndAdd(calc);
        download.notifyProgress();
    }

    public static ProgressStatus removeDownloading(String mark) {
        return downloadingProgresses.remove(mark);
    }
}
