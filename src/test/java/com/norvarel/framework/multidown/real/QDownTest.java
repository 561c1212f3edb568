/*
 * Runs the downloader against a local stub file server. It covers a ranged download split into
 * parts above a size threshold, a single request when the server takes no ranges, resuming from
 * meta files in a hidden temp folder after a failed run, and failures reported through the
 * callback. Before each download, a test notes how long the server's served-ranges list is, and it
 * then checks only the entries added after that point. Recorder collects the callbacks and lets
 * the test wait until onSuccess or onFailed has run.
 */
package com.norvarel.framework.multidown.real;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvarel.framework.multidown.exceptions.InvalidDownloadException;
import com.norvarel.framework.multidown.real.internal.RangeDownloadWorker;
import com.norvarel.framework.multidown.real.progress.ProgressHub;
import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.FileHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QDownTest {
    /**
     * The shared server's base URL; the file paths under it name the byte length that
     * FileHandlers.content expects.
     */
    private final String base = ChirpNewsServer.shared();
    /**
     * Every destination goes into this one folder, and the first test checks what is left in it
     * afterwards.
     */
    private final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");

    @Test
    public void rangedServer_fileAboveTheThresholdComesInThreeParts_withProgressAndCallbacks() throws Throwable {
        File dest = new File(dir, "big.bin");
        Recorder recorder = new Recorder();
        // Everything served from this index onward belongs to the download below.
        int before = FileHandlers.rangesServed().size();

        QDown.with(base + "files/3000000.bin", dest.getPath()).callAsync(recorder);

        recorder.await();
        assertEquals(dest.getPath(), recorder.started);
        assertEquals(dest.getPath(), recorder.succeeded);
        assertNull(recorder.failure);
        // Every callback ran on a thread named "qd_callback".
        assertEquals(Collections.singleton("qd_callback"), recorder.threads);
        // The last progress report is {read, total}, and both equal the full length.
        assertArrayEquals(new long[]{3000000, 3000000}, recorder.lastProgress());
        assertArrayEquals(FileHandlers.content(3000000), Files.readAllBytes(dest.toPath()));
        // 3,000,000 bytes in three inclusive 1,000,000-byte ranges: 0-999999, 1000000-1999999,
        // 2000000-2999999. The ranges are compared as a set because the order in which the parts
        // reach the server is not fixed.
        assertEquals(new HashSet<>(List.of("bytes=0-999999", "bytes=1000000-1999999", "bytes=2000000-2999999")),
                new HashSet<>(FileHandlers.rangesServed().subList(before, before + 3)));
        // Only the finished file is left; no temp folder remains next to it.
        assertEquals(Collections.singletonList(dest.getName()), List.of(dir.list()));

        // At or below the threshold: one part.
        File small = new File(dir, "small.bin");
        before = FileHandlers.rangesServed().size();
        // 500,000 bytes is at or below the threshold, so the whole file comes as one range,
        // 0-499999.
        assertTrue(QDown.with(base + "files/500000.bin", small.getPath()).callSync().success);
        assertEquals(List.of("bytes=0-499999"), FileHandlers.rangesServed().subList(before, FileHandlers.rangesServed().size()));
        assertArrayEquals(FileHandlers.content(500000), Files.readAllBytes(small.toPath()));
    }

    @Test
    public void serverWithoutRange_streamsTheWholeFileInOneRequest() throws Throwable {
        File dest = new File(dir, "plain.bin");
        // A 3-byte file already sits at the destination; the full-content check below shows it is
        // replaced, not appended to.
        dest.getParentFile().mkdirs();
        Files.write(dest.toPath(), new byte[]{1, 2, 3});
        int before = FileHandlers.rangesServed().size();

        // With "?range=0", the server logs the request as "none", and the file arrives in one
        // request.
        assertTrue(QDown.with(base + "files/2000000.bin?range=0", dest.getPath()).callSync().success);

        assertEquals(List.of("none"), FileHandlers.rangesServed().subList(before, FileHandlers.rangesServed().size()));
        assertArrayEquals(FileHandlers.content(2000000), Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void interruptedRangedDownload_resumesFromItsMetaFiles() throws Throwable {
        File dest = new File(dir, "resumed.bin");
        String url = base + "files/3000000.bin";
        try {
            // Each transfer is cut off after 300 000 bytes; each part's retries end the same way.
            QDown.with(url + "?cut=300000", dest.getPath()).callSync();
            fail("a cut-off transfer succeeded");
        } catch (RuntimeException expected) {
            // the parts' failure
        }
        // The failed run leaves no destination file, but it does leave one hidden folder (name
        // starting with ".") that holds per-part meta files such as "temp2.meta".
        assertFalse(dest.exists());
        File[] temp = dir.listFiles(f -> f.getName().startsWith("."));
        assertEquals(1, temp.length);
        assertTrue(new File(temp[0], "temp2.meta").isFile());

        int before = FileHandlers.rangesServed().size();
        Recorder recorder = new Recorder();
        // The same URL with no cut, so each part can continue from what the first run saved.
        QDown.with(url, dest.getPath()).callAsync(recorder);
        recorder.await();

        assertEquals(dest.getPath(), recorder.succeeded);
        assertArrayEquals(FileHandlers.content(3000000), Files.readAllBytes(dest.toPath()));
        assertArrayEquals(new long[]{3000000, 3000000}, recorder.lastProgress());
        Set<Long> partStarts = new HashSet<>(List.of(0L, 1000000L, 2000000L));
        List<String> resumed = FileHandlers.rangesServed().subList(before, FileHandlers.rangesServed().size());
        // One request for each part, and none starts at its part's first byte. substring(6, ...)
        // skips "bytes=" to read the start offset.
        assertEquals(3, resumed.size());
        for (String range : resumed) {
            long start = Long.parseLong(range.substring(6, range.indexOf('-')));
            assertFalse(range + " starts a part over", partStarts.contains(start));
        }
        // After success, the hidden temp folder is deleted.
        assertFalse(temp[0].exists());

        // Within one run: each part is retried until whole (the fourth try takes its last 100 000
        // bytes); the progress, every step reported, counts each byte once.
        int retries = RangeDownloadWorker.RETRY_COUNT;
        long period = ProgressHub.NOTIFY_PERIOD;
        // These static settings are changed for this run only and restored in the finally block,
        // so other tests keep the defaults. A retry count of 3 gives each part four tries of up to
        // 300,000 bytes each.
        RangeDownloadWorker.RETRY_COUNT = 3;
        ProgressHub.NOTIFY_PERIOD = 0;
        try {
            File retried = new File(dir, "retried.bin");
            Recorder again = new Recorder();
            QDown.with(url + "?cut=300000", retried.getPath()).callAsync(again);
            again.await();
            assertEquals(retried.getPath(), again.succeeded);
            // If re-sent bytes were counted again, the highest reported read would go above
            // 3,000,000.
            assertEquals(3000000, again.progress.stream().mapToLong(p -> p[0]).max().getAsLong());
            assertArrayEquals(FileHandlers.content(3000000), Files.readAllBytes(retried.toPath()));
        } finally {
            RangeDownloadWorker.RETRY_COUNT = retries;
            ProgressHub.NOTIFY_PERIOD = period;
        }
    }

    @Test
    public void badRequestsFailThroughTheCallback() throws Exception {
        Recorder badUrl = new Recorder();
        // Even with a bad URL, onStart is called with the destination before the failure arrives.
        QDown.with("not a url", new File(dir, "a.bin").getPath(), "mark-a").callAsync(badUrl);
        badUrl.await();
        assertEquals(new File(dir, "a.bin").getPath(), badUrl.started);
        assertTrue(badUrl.failure instanceof InvalidDownloadException);

        Recorder noServer = new Recorder();
        // Nothing listens on port 1, so the connection itself fails.
        QDown.with("http://127.0.0.1:1/files/1000.bin", new File(dir, "b.bin").getPath()).callAsync(noServer);
        noServer.await();
        assertTrue(String.valueOf(noServer.failure), noServer.failure instanceof RuntimeException);
        assertNull(noServer.succeeded);

        Recorder missing = new Recorder();
        // The server has no such file; the download must fail without calling onSuccess.
        QDown.with(base + "files/missing.bin", new File(dir, "m.bin").getPath()).callAsync(missing);
        missing.await();
        assertTrue(String.valueOf(missing.failure), missing.failure instanceof RuntimeException);
        assertNull(missing.succeeded);

        // The same url (one mark) to another file while the first is downloading: refused.
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Both requests start at once for the same URL; the second is awaited first, and it ends
        // in failure while the first keeps downloading.
        QDown.with(base + "files/3000000.bin", new File(dir, "one.bin").getPath()).callAsync(first);
        QDown.with(base + "files/3000000.bin", new File(dir, "two.bin").getPath()).callAsync(second);
        second.await();
        first.await();
        assertTrue(second.failure instanceof InvalidDownloadException);
        assertFalse(new File(dir, "two.bin").exists());
        assertNull(first.failure);
        assertArrayEquals(FileHandlers.content(3000000), Files.readAllBytes(new File(dir, "one.bin").toPath()));
    }

    /** Records one download's callbacks. */
    private static class Recorder implements IDownCallback {
        /**
         * Released once, by whichever of onSuccess or onFailed runs.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Names of the threads that ran any callback; thread-safe because callbacks do not run on
         * the test thread.
         */
        final Set<String> threads = Collections.synchronizedSet(new HashSet<>());
        final List<long[]> progress = Collections.synchronizedList(new ArrayList<>());
        /**
         * Volatile because a callback thread writes these fields and the test thread reads them
         * after await.
         */
        volatile String started;
        volatile String succeeded;
        volatile Throwable failure;

        /**
         * Fails the test if neither success nor failure arrives within 60 seconds.
         */
        void await() throws InterruptedException {
            assertTrue("no end of the download", done.await(60, TimeUnit.SECONDS));
        }

        /**
         * The most recent {read, total} pair; this throws if no progress was ever reported.
         */
        long[] lastProgress() {
            return progress.get(progress.size() - 1);
        }

        @Override
        public void onStart(String destFilePath) {
            threads.add(Thread.currentThread().getName());
            started = destFilePath;
        }

        @Override
        public void onProgress(long readBytes, long totalBytes) {
            threads.add(Thread.currentThread().getName());
            progress.add(new long[]{readBytes, totalBytes});
        }

        @Override
        public void onSuccess(String destFilePath) {
            threads.add(Thread.currentThread().getName());
            succeeded = destFilePath;
            done.countDown();
        }

        @Override
        public void onFailed(Throwable throwable) {
            threads.add(Thread.currentThread().getName());
            failure = throwable;
            done.countDown();
        }
    }
}
