/*
 * Runs a download that cannot be split. It makes sure the destination directory exists, recreates
 * the destination file empty and runs a single NoRangeDownloadWorker on the calling thread.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.multidown.tools.LocalFileHelper;

import java.io.File;
import java.io.IOException;

public class NoRangeTask implements IDownTask {

    private static final String ERR_PREFIX = "NoRange:";

    private final InnerRequest request;

    public NoRangeTask(InnerRequest request) {
        this.request = request;
    }

    @Override
    public void exec() {
        final String destFilePath = request.getDestFilePath();
        LocalFileHelper.checkDestFileDir(destFilePath);
        File destFile = createDestFile(destFilePath);

        // An index and bounds of -1 mark a FilePart with no range, and no meta file is kept.
        FilePart filePart = new FilePart(-1, -1, -1, destFile, null);
        NoRangeDownloadWorker worker = new NoRangeDownloadWorker(getMark(), request.downloadUrl, filePart);
        try {
            // exec declares no checked exceptions, so the worker's are wrapped in
            // RuntimeException, which DownloadCallable handles as a failure.
            worker.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getMark() {
        return request.getMark();
    }

    @Override
    public long getTotalLength() {
        return request.getLength();
    }

    /**
     * An existing directory at the path is an error. An existing file is deleted first so
     * createNewFile can succeed, and any IOException is wrapped with the prefix. The worker then
     * finds this file present and replaces it once more before writing.
     */
    private static File createDestFile(String destFilePath) {
        File destFile = new File(destFilePath);
        try {
            if (destFile.exists()) {
                if (destFile.isDirectory()) {
                    throw new RuntimeException(ERR_PREFIX + "The specified dest path is directory");
                } else if (!destFile.delete()) {
                    throw new RuntimeException(ERR_PREFIX + "The specified dest path is directory");
                }
            }
            if (!destFile.createNewFile()) {
                throw new RuntimeException(ERR_PREFIX + "internal error: file file exist after check");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(ERR_PREFIX + "exception when create file", e);
        }
        return destFile;
    }
}
