package com.norvarel.framework.multidown.real.internal;

import java.nio.charset.StandardCharsets;

/**
 * A worker downloading one FilePart of the download named by mark. A range meta file starts with
 * MAGIC_BYTES, then holds the next byte to fetch.
 */
public abstract class ABSDownloadTask {
    static final byte[] MAGIC_BYTES = "QDMETA01".getBytes(StandardCharsets.US_ASCII);
    static final int MAGIC_LEN = MAGIC_BYTES.length;

    protected final String mark;
    protected final String url;
    protected final FilePart filePart;

    public ABSDownloadTask(String mark, String url, FilePart filePart) {
        this.mark = mark;
        this.url = url;
        this.filePart = filePart;
    }
}
