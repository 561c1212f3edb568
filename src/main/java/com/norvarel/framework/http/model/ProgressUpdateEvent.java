package com.norvarel.framework.http.model;

import com.norvarel.framework.http.download.Status;

/**
 * How far a download has come: bytes received of total (total is -1 when the server gives no length),
 * and where it stands (RUNNING while bytes come in).
 */
public class ProgressUpdateEvent {
    public long bytes;
    public long total;
    public Status status;

    public ProgressUpdateEvent(long bytes, long total) {
        this(Status.RUNNING, bytes, total);
    }

    public ProgressUpdateEvent(Status status, long bytes, long total) {
        this.status = status;
        this.bytes = bytes;
        this.total = total;
    }

    public ProgressUpdateEvent(Status status) {
        this.status = status;
    }
}
