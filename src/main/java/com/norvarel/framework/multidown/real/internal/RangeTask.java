/*
 * Splits one download into byte ranges, runs a RangeDownloadWorker for each range on
 * FirePoint.workers, and moves the finished file into place. exec builds a working directory named
 * after the request mark next to the destination, and creates or reuses the shared data file
 * temp.download and one meta file per range. It then waits for every worker. Existing meta files
 * let a restarted download resume each range; if any is missing, the directory is cleared and all
 * are recreated. When every worker has finished, the destination is replaced by the data file.
 */
package com.norvarel.framework.multidown.real.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norvarel.framework.core.utils.FileUtil;
import com.norvarel.framework.multidown.tools.DownloadLogger;
import com.norvarel.framework.multidown.tools.LocalFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import okio.BufferedSink;
import okio.Okio;

public class RangeTask implements IDownTask {
    /**
     * Content longer than this many bytes is split into DOWN_THREAD_NUM_FOR_ONE_TASK ranges;
     * anything up to it uses one range.
     */
    public static final long THRESHOLD = 1258291L;//1.2M
    public static final int DOWN_THREAD_NUM_FOR_ONE_TASK = 3;
    /**
     * Meta files are named by range index, e.g. temp0.meta, temp1.meta, temp2.meta.
     */
    private static final String META_FILE_NAME = "temp%s.meta";

    private final InnerRequest request;
    private final long contentLength;


    /**
     * Every part points at the same data file; each worker writes only its own byte range of it.
     */
    private List<FilePart> dataParts = new ArrayList<>();
    private List<RangeDownloadWorker> rangeDownloadWorkers = new ArrayList<>();

    public RangeTask(InnerRequest request, long contentLength) {
        this.request = request;

        this.contentLength = contentLength;
    }

    @Override
    public String getMark() {
        return request.getMark();
    }

    @Override
    public long getTotalLength() {
        return request.getLength();
    }

    @Override
    public void exec() {
        int threadNum = computeThreadNum(contentLength);


        String destFilePath = request.getDestFilePath();

        File destDirFile = checkDestFileDir(destFilePath);

        File tempDownloadFile = getTempDownloadFile(destDirFile, request.getLength());

        DownloadLogger.d("QDown", "exec: dest file len-->" + tempDownloadFile.length());

        Map<Integer, File> metaFiles = checkMetaFiles(destDirFile, threadNum);

        dataParts = createDataParts(tempDownloadFile, metaFiles);

        for (FilePart part : dataParts) {
            RangeDownloadWorker rangeDownloadWorker
                    = new RangeDownloadWorker(getMark(), part, request.downloadUrl, request.getLength());
            rangeDownloadWorkers.add(rangeDownloadWorker);
        }


        try {

            // invokeAll blocks until every worker has finished. future.get rethrows a worker's
            // failure wrapped in ExecutionException, which becomes a RuntimeException here, so the
            // rename below runs only when every range completed.
            List<Future<File>> futures = FirePoint.workers.invokeAll(rangeDownloadWorkers);

            for (Future<File> future : futures) {
                File file = future.get();
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        long writeStart = SystemClock.elapsedRealtime();
        // The old destination is removed before the data file is renamed onto its path, and the
        // working directory is handed to FileUtil.deleteDir afterwards.
        FileUtil.delete(new File(destFilePath));

        FileUtil.renameFile(tempDownloadFile.getAbsolutePath(), destFilePath);

        FileUtil.deleteDir(destDirFile.getAbsolutePath(), true);
        DownloadLogger.d("QDown", "write out cost--->" + (SystemClock.elapsedRealtime() - writeStart));
    }

    /**
     * Returns an existing temp.download as it is, so data from an earlier run is kept for
     * resuming.
     */
    private File getTempDownloadFile(File destDirFile, long length) {
        File tempDownloadFile = new File(destDirFile, "temp.download");

        try {
            if (!tempDownloadFile.exists() && !tempDownloadFile.createNewFile()) {
                throw new RuntimeException("failed create temp download file");
            }

        } catch (IOException e) {
            throw new RuntimeException("failed create temp download file", e);
        }

        return tempDownloadFile;
    }

    /**
     * Concatenates each part's file into the destination in list order through an appending sink,
     * after deleting any existing destination.
     */
    private void writeOut(List<FilePart> dataParts, InnerRequest request) {

        File out = new File(request.getDestFilePath());

        if (out.exists() && !out.delete()) {
            throw new RuntimeException("unable to delete file-->" + out);
        }

        try {
            out.createNewFile();

            BufferedSink bufferedSink = Okio.buffer(Okio.appendingSink(out));

            int size = dataParts.size();

            for (int i = 0; i < size; i++) {
                FilePart part = dataParts.get(i);
                bufferedSink.writeAll(Okio.source(part.file));
                bufferedSink.flush();

                DownloadLogger.d("QDown", "out part len-->" + part.getLen());
            }

            DownloadLogger.d("QDown", "out len-->" + out.length());

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建数据文件的分区
     */
    private List<FilePart> createDataParts(File destDirFile, Map<Integer, File> metaFiles) {
        // destDirFile here is the data file passed by exec. contentLength is split evenly and the
        // remainder goes to the last part; ends are inclusive. For 10,000,000 bytes in 3 parts,
        // per is 3,333,333 and the ranges are 0..3,333,332, 3,333,333..6,666,665 and
        // 6,666,666..9,999,999.
        List<FilePart> dataParts = new ArrayList<>();

        int size;

        long len;

        size = metaFiles.size();

        long per = contentLength / size;

        for (int i = 0; i < size; i++) {

            if (i == size - 1) {
                len = contentLength - i * per;
            } else {
                len = per;
            }

            Log.d("QDown", "exec: dest file len 2-->" + destDirFile.length());

            dataParts.add(new FilePart(i, i * per, i * per + len - 1, destDirFile, metaFiles.get(i)));

        }

        return dataParts;
    }

    /**
     * 创建分区数据的元数据文件
     *
     * @param destFileDir 目标文件文件夹
     * @param threadNum   线程数
     * @return 线程标记id到元数据文件的map
     */
    private Map<Integer, File> checkMetaFiles(File destFileDir, int threadNum) {

        // Resume is all-or-nothing: if any expected meta file is missing, the directory is cleared
        // and every meta file is created anew, so no range keeps an old index.
        Map<Integer, File> metaFiles = generateMetaFileNames(destFileDir, threadNum);

        boolean needCreateMetaFiles;

        if (metaFiles.size() <= 0) {
            needCreateMetaFiles = true;
        } else {

            boolean allExists = true;

            Iterator<File> fIt = metaFiles.values().iterator();

            while (fIt.hasNext()) {
                if (!fIt.next().exists()) {
                    allExists = false;
                    break;
                }
            }

            needCreateMetaFiles = !allExists;
        }

        if (needCreateMetaFiles) {

            FileUtil.clearDir(destFileDir, null);

            // createNewFile returns false for a file that already exists, and that counts as
            // failure here.
            boolean creaResult = createMetaFile(metaFiles);

            if (!creaResult) {
                throw new RuntimeException("filed create meta files");
            }
        }

        return metaFiles;
    }

    private boolean createMetaFile(Map<Integer, File> metaFiles) {

        int size = metaFiles.size();

        for (int i = 0; i < size; i++) {
            File metaFile = metaFiles.get(i);
            try {

                if (!metaFile.createNewFile()) {
                    throw new IOException("filed create meta file-->" + metaFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private Map<Integer, File> generateMetaFileNames(File destFileDir, int threadNum) {
        Map<Integer, File> metaFiles = new HashMap<>();
        for (int i = 0; i < threadNum; i++) {

            String meteName = String.format(META_FILE_NAME, i + "");

            File metaFile = new File(destFileDir, meteName);

            metaFiles.put(i, metaFile);
        }

        return metaFiles;
    }

    public File checkDestFileDir(String destFilePath) {
        File file = LocalFileHelper.checkDestFileDir(destFilePath);
        // The working directory is the request mark prefixed with a dot, inside the directory
        // LocalFileHelper returns. A plain file with that name is deleted so a directory can take
        // its place.
        File tmpPathFile = new File(file, '.' + request.getMark());

        if (tmpPathFile.exists()) {
            if (tmpPathFile.isDirectory()) {
                return tmpPathFile;
            } else {
                FileUtil.deleteFile(tmpPathFile);
            }
        }

        if (tmpPathFile.exists() || tmpPathFile.mkdir()) {
            return tmpPathFile;
        } else {
            throw new RuntimeException("failed create tmp path-->" + tmpPathFile);
        }
    }

    /**
     * 获取下载线程数
     *
     * @param length 长度
     * @return 线程数
     */
    private int computeThreadNum(long length) {
        int threadNum;
        // Gives only 1 or DOWN_THREAD_NUM_FOR_ONE_TASK; e.g. 2,000,000 bytes gives 3 ranges, while
        // 1,000,000 gives 1.
        if (exceedFileSizeLimit(length)) {
            threadNum = DOWN_THREAD_NUM_FOR_ONE_TASK;
        } else {
            threadNum = 1;
        }
        return threadNum;
    }

    /**
     * 大于阈值则采用多线程下载
     *
     * @param length 内容长度
     * @return 是否超过阈值
     */
    private static boolean exceedFileSizeLimit(long length) {
        return length > THRESHOLD;
    }
}
