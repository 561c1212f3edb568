/*
 * Robolectric tests of DownloadBuilder against the stub file server. Each test starts a download
 * into the app's files directory, with a Recorder as the UpdateCallback, and waits up to a minute
 * on its latch. On success the test compares the file with the server's bytes and checks the last
 * progress event and the notification shown during progress. It then polls until that notification
 * is gone. On a 404 it checks the reported error, then polls until a notification appears and
 * checks its title, text and small icon. Recorder's lists are synchronized and its result fields
 * volatile, so the test thread can read them whichever thread reports.
 */
package com.norvarel.framework.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.update.download.UpdateCallback;
import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.FileHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void download_writesTheFile_reportsProgress_andItsNotificationGoesOnSuccess() throws Exception {
        // The device has been up a while: the first progress is shown at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The file name is what the notification title is expected to contain.
        File file = new File(app.getFilesDir(), "update/package.apk");
        Recorder recorder = new Recorder();

        new DownloadBuilder(app).url(ChirpNewsServer.shared() + "files/600000.bin").callback(recorder).download(file);

        // Returns once onSuccess or onFailed has run, or fails the test after 60 seconds.
        recorder.await();
        assertEquals(file.getAbsolutePath(), recorder.path);
        // The written file must equal the server's 600000-byte content byte for byte.
        assertArrayEquals(FileHandlers.content(600000), Files.readAllBytes(file.toPath()));
        // The last progress event reports bytes equal to total, so progress ran to the end.
        ProgressUpdateEvent last = recorder.progress.get(recorder.progress.size() - 1);
        assertEquals(600000, last.bytes);
        assertEquals(600000, last.total);
        assertTrue(recorder.notificationsSeen.get(0).contains("package.apk"));
        // The notification is cancelled right after the callback.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && !notifications.getAllNotifications().isEmpty(); ) {
            // Checks every 20 ms, for up to a minute, whether the notification list has emptied;
            // the assertion below then fails if it has not.
            Thread.sleep(20);
        }
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void failedDownload_reportsTheError_andMarksItsNotification() throws Exception {
        File file = new File(app.getFilesDir(), "update/missing.apk");
        Recorder recorder = new Recorder();

        new DownloadBuilder(app).url(ChirpNewsServer.shared() + "files/missing.apk").callback(recorder).download(file);

        recorder.await();
        // No path, because onSuccess never ran.
        assertNull(recorder.path);
        // The error itself is the assertion's message, so a failure shows what was reported.
        assertTrue(String.valueOf(recorder.error), recorder.error.getMessage().contains("404"));
        // The notification is marked right after the callback.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && notifications.getAllNotifications().isEmpty(); ) {
            // The opposite wait: poll until at least one notification exists.
            Thread.sleep(20);
        }
        List<Notification> shown = notifications.getAllNotifications();
        // Exactly one notification, titled with the file name and carrying the failure text.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("missing.apk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("下载失败", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.fake_ic_launcher, notification.getSmallIcon().getResId());
        // Confirms that the resource id compared above resolves to the fake_ic_launcher entry.
        assertEquals("fake_ic_launcher", app.getResources().getResourceEntryName(R.drawable.fake_ic_launcher));
    }

    /** Records the update callbacks, and the notifications shown while progress comes in. */
    private class Recorder extends UpdateCallback {
        /**
         * Counted down once by whichever of onSuccess or onFailed runs.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<ProgressUpdateEvent> progress = Collections.synchronizedList(new ArrayList<>());
        final List<String> notificationsSeen = Collections.synchronizedList(new ArrayList<>());
        volatile String path;
        volatile Throwable error;

        void await() throws InterruptedException {
            // Bounded at 60 seconds so a download that never ends fails the test rather than
            // hanging it.
            assertTrue("no end of the download", done.await(60, TimeUnit.SECONDS));
        }

        @Override
        public void onProgress(ProgressUpdateEvent event) {
            progress.add(event);
            for (Notification n : notifications.getAllNotifications()) {
                notificationsSeen.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }

        @Override
        public void onSuccess(String path) {
            // The path is stored before countDown, so await returns only after the value is set.
            this.path = path;
            done.countDown();
        }

        @Override
        public void onFailed(Throwable error, boolean isUserCancel, boolean isRetry) {
            this.error = error;
            done.countDown();
        }
    }
}
