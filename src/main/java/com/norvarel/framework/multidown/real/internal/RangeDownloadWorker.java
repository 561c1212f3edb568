/*
 * Downloads one byte range of a shared data file over HTTP and resumes from a small per-part meta
 * file. The meta file holds a magic header followed by the next absolute byte index to fetch. call
 * runs executeInternal up to RETRY_COUNT + 1 times. Each attempt reads the resume point, requests
 * the rest of the part with a Range header, and streams the body into the data file; byFileMap
 * returns true, so the data goes into a memory-mapped slice. After each chunk the data is written
 * first, then the meta index is advanced, then the chunk size is published to ProgressHub under
 * mark.
 */
package com.norvarel.framework.multidown.real.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norvarel.framework.multidown.real.progress.ProgressHub;
import com.norvarel.framework.multidown.tools.DownloadLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RangeDownloadWorker extends ABSDownloadTask implements Callable<File> {
    private static final String RANGE_FORMAT = "bytes=%s-%s";
    private static final String RANGE_HEADER = "Range";

    private static final String TAG = "QDown";

    private static final String ERR_PREFIX = "NoRange:";

    /**
     * Full content length; the mapped path sets the data file to this size before mapping this
     * part's slice, so each part can map its own region of the shared file.
     */
    private final long length;

    /**
     * Retries after the first attempt, read when call starts; with 2, a part gets at most three
     * attempts.
     */
    public static int RETRY_COUNT = 2;

    RangeDownloadWorker(String mark, FilePart filePart, String url, long length) {
        super(mark, url, filePart);
        this.length = length;
    }

    @Override
    public File call() throws Exception {
        DownloadLogger.d(TAG, "task " + filePart.index + " running in " + Thread.currentThread().getName());

        File file = filePart.file;

        executeWithRetry(file, RETRY_COUNT);

        return file;
    }


    /**
     * Only IOException leads to another attempt; the RuntimeException for a missing body passes
     * straight out. tryCount counts failures, so with retryCount 2 attempts run at tryCount 0, 1
     * and 2, and the last failure is rethrown. Only the first attempt passes firstTry true.
     */
    private void executeWithRetry(File file, int retryCount) throws IOException {
        int tryCount = 0;
        IOException ie = null;
        boolean success = false;
        do {
            try {
                executeInternal(file, tryCount == 0);
                success = true;
            } catch (IOException e) {
                tryCount++;
                ie = e;
            }
        } while (tryCount <= retryCount && !success);

        if (!success) {
            if (null != ie) {
                throw ie;
            }
        }
    }

    private void executeInternal(File file, boolean firstTry) throws IOException {

        long bytesIndex = filePart.start;

        DownloadLogger.d(TAG, "executeInternal: 1");

        String mode = metaFileMode();

        Log.d(TAG, "metaFileMode: " + mode);

        RandomAccessFile metaFile = new RandomAccessFile(filePart.metaFile, mode);

        // Meta layout: MAGIC_LEN magic bytes, then one 8-byte long at offset MAGIC_LEN holding the
        // next absolute byte to download.
        int len = MAGIC_LEN + 8;

        DownloadLogger.d(TAG, "executeInternal: 2");

        metaFile.setLength(len);

        DownloadLogger.d(TAG, "executeInternal: 3");

        MappedByteBuffer metaBuffer = metaFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, len);

        DownloadLogger.d(TAG, "executeInternal: 4");

        // Resume point: the stored index when the magic matches and the index lies past the part
        // start, otherwise the part start.
        long bytesStart = getBytesStart(metaBuffer, bytesIndex);

        DownloadLogger.d(TAG, "executeInternal: 5");

        long bytesEnd = filePart.end;

        // Counts bytes kept from an earlier run toward progress, once a run: a retry's bytes on
        // disk were published as they came. For example, part start 1000 and stored index 1500
        // publish 500.
        if (firstTry) {
            ProgressHub.publish(mark, bytesStart - bytesIndex);
        }

        // Range ends are inclusive, so a part is complete when the resume point is one past its
        // end: for part 1000..1999, a stored 2000 returns without any request.
        if (bytesStart - 1 == bytesEnd) {
            DownloadLogger.d(TAG, "call: loaded in " + filePart.index);
            metaFile.close();
            return;
        }

        // The index after the magic is first written by syncMeta after the first chunk, so until
        // then getBytesStart still falls back to the part start.
        if (bytesStart == bytesIndex) { //第一次下载未存储标志
            ((Buffer) metaBuffer).clear();
            metaBuffer.put(MAGIC_BYTES);
        }

        DownloadLogger.d(TAG, "executeInternal: 6");

        // Requests only the remaining bytes, e.g. bytes=1500-1999 for part 1000..1999 resumed at
        // 1500.
        Request request = new Request.Builder().url(url)
                .header(RANGE_HEADER, String.format(RANGE_FORMAT, bytesStart, bytesEnd))
                .build();
        Response response;
        try {
            response = FirePoint.ins().getClient().newCall(request).execute();
        } catch (IOException e) {
            metaFile.close();
            throw e;
        }

        // A non-2xx status becomes an IOException, so executeWithRetry tries again.
        if (!response.isSuccessful()) {
            response.close();
            metaFile.close();
            throw new IOException("unexpected response code " + response.code());
        }

        ResponseBody body = response.body();


        if (null == body) {
            metaFile.close();
            throw new RuntimeException(ERR_PREFIX + "empty response body!!!");
        }
        InputStream fin = body.byteStream();

        DownloadLogger.d(TAG, "executeInternal: 7 file->" + file.length());

        String rafMode = dataFileMode();

        Log.d(TAG, "dataFileMode: " + rafMode);

        RandomAccessFile fileRaf = new RandomAccessFile(file, rafMode);

        // offset is the part start and start is the distance already done inside the part; with
        // part start 1000 and resume 1500, start is 500.
        long offset = bytesIndex;

        long start = bytesStart - offset;

        try {


            ((Buffer) metaBuffer).position(0);
            MappedByteBuffer buffer = null;

            // The RAF branch seeks to the absolute resume index, while the mapped branch positions
            // inside the part's slice.
            if (!byFileMap()) {
                fileRaf.seek(offset + start);

                loadDataWithRAF(metaBuffer, bytesStart, fin, fileRaf);
            } else {

                fileRaf.setLength(length);

                // The mapping begins at the part start, so positions inside buffer are relative to
                // the part; that is why it is positioned at start rather than bytesStart.
                buffer = fileRaf.getChannel().map(FileChannel.MapMode.READ_WRITE, bytesIndex, filePart.getLen());

                ((Buffer) buffer).position((int) start);

                loadDataWithFileMap(metaBuffer, bytesStart, fin, buffer);
            }

        } finally {

            // All three are closed whether the copy succeeds or throws; closing the body stream
            // also releases the response.
            metaFile.close();
            fileRaf.close();
            fin.close();
        }

    }

    /**
     * Copies the body in 8192-byte chunks from the file pointer set by the caller. offset is the
     * absolute resume index, so after each chunk the meta stores offset + bytesReceived; with
     * offset 1500 and 8192 bytes received it stores 9692. In rwd mode each content write reaches
     * storage before the meta index moves on.
     */
    private void loadDataWithRAF(MappedByteBuffer metaBuffer, long offset, InputStream fin, RandomAccessFile fileRaf) throws IOException {
        long totalFileWriteCost = 0;
        long totalMetaWriteCost = 0;
        byte[] buffer = new byte[8192];
        long bytesReceived = 0;

        int bytesRead;

        DownloadLogger.d(TAG, "executeInternal: 9");

        boolean debug = debug();

        long runningTimeStamp;

        long loopTime;

        while ((bytesRead = fin.read(buffer)) != -1) {

            runningTimeStamp = debug ? SystemClock.elapsedRealtime() : 0;

            if (debug) {
                DownloadLogger.d(TAG, "loadData: data pos" + filePart.index + "-->" + (fileRaf.getFilePointer()));
            }
            fileRaf.write(buffer, 0, bytesRead);

            loopTime = debug ? SystemClock.elapsedRealtime() : 0;
            totalFileWriteCost += debug ? loopTime - runningTimeStamp : 0;

            bytesReceived += bytesRead;

            if (debug) {
                DownloadLogger.d(TAG, "loadData: data pos" + filePart.index + "222");
            }
            syncMeta(metaBuffer, byteIndexToStartNextTime(offset, bytesReceived));
            totalMetaWriteCost += debug ? SystemClock.elapsedRealtime() - loopTime : 0;

            ProgressHub.publish(mark, bytesRead);

        }

        if (debug) {
            DownloadLogger.d(TAG, "totalFileWriteCost " + filePart.index + " :" + totalFileWriteCost);
            DownloadLogger.d(TAG, "totalMetaWriteCost " + filePart.index + " :" + totalMetaWriteCost);
        }
    }

    private String dataFileMode() {
        return "rwd";
    }

    private String metaFileMode() {
        return "rwd";
    }

    /**
     * Same loop as loadDataWithRAF, but each chunk is put into the mapped slice, whose position
     * advances from the one set by the caller.
     */
    private void loadDataWithFileMap(MappedByteBuffer metaBuffer, long offset, InputStream fin, MappedByteBuffer fileBuffer) throws IOException {
        long totalFileWriteCost = 0;
        long totalMetaWriteCost = 0;
        byte[] buffer = new byte[8192];
        long bytesReceived = 0;

        int bytesRead;

        DownloadLogger.d(TAG, "executeInternal: 9");

        fileBuffer = getMapBuffer(fileBuffer);

        boolean debug = debug();

        long runningTimeStamp;

        long loopTime;

        while ((bytesRead = fin.read(buffer)) != -1) {

            runningTimeStamp = debug ? SystemClock.elapsedRealtime() : 0;

            if (debug) {
                DownloadLogger.d(TAG, "loadData: data pos" + filePart.index + "-->" + (fileBuffer.position()));
            }
            fileBuffer.put(buffer, 0, bytesRead);

            loopTime = debug ? SystemClock.elapsedRealtime() : 0;
            totalFileWriteCost += debug ? loopTime - runningTimeStamp : 0;

            bytesReceived += bytesRead;

            if (debug) {
                DownloadLogger.d(TAG, "loadData: data pos" + filePart.index + "222");
            }
            syncMeta(metaBuffer, byteIndexToStartNextTime(offset, bytesReceived));
            totalMetaWriteCost += debug ? SystemClock.elapsedRealtime() - loopTime : 0;

            ProgressHub.publish(mark, bytesRead);

        }

        if (debug) {
            DownloadLogger.d(TAG, "totalFileWriteCost " + filePart.index + " :" + totalFileWriteCost);
            DownloadLogger.d(TAG, "totalMetaWriteCost " + filePart.index + " :" + totalMetaWriteCost);
        }
    }

    private MappedByteBuffer getMapBuffer(MappedByteBuffer fileBuffer) {
        return fileBuffer;
    }

    private boolean debug() {
        return false;
    }

    /**
     * Absolute index of the next byte still missing, stored so a later run resumes there.
     */
    private long byteIndexToStartNextTime(long offset, long bytesReceived) {
        return bytesReceived + offset;
    }

    /**
     * Absolute putLong rewrites only the 8 bytes after the magic and leaves the buffer position
     * unchanged.
     */
    private static void syncMeta(MappedByteBuffer metaBuffer, long start) throws IOException {
        metaBuffer.putLong(MAGIC_LEN, start);
    }

    /**
     * Reads from the buffer's current position, 0 right after mapping, so getLong then reads the 8
     * bytes after the magic. Any exception is printed and the part start is returned, so an
     * unreadable meta file restarts the part instead of failing it.
     */
    private long getBytesStart(MappedByteBuffer metaBuffer, long bytesIndex) {
        try {
            byte[] data = new byte[MAGIC_LEN];
            metaBuffer.get(data, 0, MAGIC_LEN);
            if (Arrays.equals(MAGIC_BYTES, data)) {
                long i = metaBuffer.getLong();
                if (i > bytesIndex) {
                    bytesIndex = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytesIndex;
    }

    private boolean byFileMap() {
        return true;
    }

}
