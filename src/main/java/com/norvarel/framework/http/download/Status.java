package com.norvarel.framework.http.download;

/** Where a download stands. */
public enum Status {
    RUNNING, COMPLETED, CANCELLED
}
