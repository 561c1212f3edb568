package com.norvarel.framework.multidown.real;

/** A download ready to run: in the background with a callback, or on the calling thread. */
public interface IDownloadRequest {
    void callAsync(IDownCallback callback);

    DownResult callSync() throws Throwable;
}
