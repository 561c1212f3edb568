package com.norvarel.framework.http.model;

/**
 * How far a download has come: bytes received of total (total is -1 when the server gives no length).
 */
public class ProgressUpdateEvent {
    public long bytes;
    public long total;

    public ProgressUpdateEvent(long bytes, long total) {
        this.bytes = bytes;
        this.total = total;
    }
}
