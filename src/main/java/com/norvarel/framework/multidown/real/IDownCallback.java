package com.norvarel.framework.multidown.real;

/** A download's events, on the downloader's callback thread, in order. */
public interface IDownCallback {
    void onStart(String destFilePath);

    void onProgress(long readBytes, long totalBytes);

    void onSuccess(String destFilePath);

    void onFailed(Throwable throwable);
}
