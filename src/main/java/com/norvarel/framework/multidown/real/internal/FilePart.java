/*
 * Describes one piece of a download: its index, its byte range, the file holding its bytes and a
 * meta file.
 */
package com.norvarel.framework.multidown.real.internal;

import java.io.File;

public class FilePart {

    public int index;

    public long start;

    public long end;

    public File file;

    public File metaFile;

    public FilePart(int index, long start, long end, File file, File metaFile) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.file = file;
        this.metaFile = metaFile;
    }

    /**
     * start and end are both inclusive, so start 0 and end 99 give 100.
     */
    public long getLen() {
        return end - start + 1;
    }
}
