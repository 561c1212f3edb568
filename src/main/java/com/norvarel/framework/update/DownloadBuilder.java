/*
 * Builds and starts a file download with a fluent API: set url and callback, then download(file)
 * starts the request through RequestUtils and returns its JFObservable. Progress, success and
 * failure are passed to the IUpdateCallback, which defaults to UpdateCallback when none was set.
 * They are also mirrored in a system notification: progress is posted at most about every two
 * seconds, the notification is removed on completion, and a cancelled state is posted on failure.
 * The file given to download is kept in a field that the success path and the notifications read.
 */
package com.norvarel.framework.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.norvarel.framework.http.JFObservable;
import com.norvarel.framework.http.RequestUtils;
import com.norvarel.framework.http.callback.DownloadCallback;
import com.norvarel.framework.http.download.Status;
import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.update.basic.NotificationFactoryImpl;
import com.norvarel.framework.update.basic.NotificationItem;
import com.norvarel.framework.update.download.IUpdateCallback;
import com.norvarel.framework.update.download.UpdateCallback;

import java.io.File;

public class DownloadBuilder {

    public IUpdateCallback callback;
    public String url;
    private NotificationManager manager;
    private Notification notification;
    public Context context;
    private File file;
    private NotificationItem notificationItem = new NotificationItem();
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first progress event almost always
     * posts a notification.
     */
    private long notificationTime;
    /**
     * In seconds; it is multiplied by 1000 to compare with the millisecond clock.
     */
    private int notificatonPeroid = 2;

    public DownloadBuilder(Context context) {
        this.context = context;
    }

    public DownloadBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder callback(IUpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public JFObservable
    download(File file) {
        // Must be stored before the request starts, because the success path and the notifications
        // read the field.
        this.file = file;
        return createMission(file);
    }

    private JFObservable createMission(File file) {
        if (null == callback) {
            callback = new UpdateCallback();
        }

        // The request has breakPoint enabled, and each of the three download events is forwarded
        // to the private handlers below.
        return new RequestUtils.Builder(url).breakPoint(true).callback(new DownloadCallback() {
            @Override
            public void onProgress(ProgressUpdateEvent updateEvent) {
                onProgressBack(updateEvent);
            }

            @Override
            public void onSuccess(Object response) {
                onRespSuccess();
            }

            @Override
            public void onFailed(APIStatus status) {
                Throwable throwable = status.throwable;
                onRespFailed(throwable);
            }
        }).download(file);
    }

    /**
     * Synchronized so the read and update of notificationTime are not interleaved between progress
     * events.
     */
    private synchronized void onProgressBack(ProgressUpdateEvent updateEvent) {

        final long bytes = updateEvent.bytes;
        final long total = updateEvent.total;
        // Reported bytes are capped at total; for example, 1200 of 1000 is reported as 1000.
        final long current = bytes > total ? total : bytes;
        callback.onProgress(new ProgressUpdateEvent(current, total));

        // Throttle: the notification is refreshed only once the period has passed since the last
        // one, while the callback gets every event.
        if (SystemClock.elapsedRealtime() - notificationTime > notificatonPeroid * 1000) {

            sendNotification(context, new ProgressUpdateEvent(Status.RUNNING, current, total));

            notificationTime = SystemClock.elapsedRealtime();
        }
    }

    private void onRespSuccess() {

        callback.onSuccess(file.getAbsolutePath());
        // The callback gets the absolute file path first, then the notification is cleared.
        sendNotification(context, Status.COMPLETED);
    }

    private void onRespFailed(Throwable throwable) {

        callback.onFailed(throwable, false, false);
        // The callback is given false for both flags, and the failure is shown with the CANCELLED
        // status.
        sendNotification(context, Status.CANCELLED);
    }

    private void sendNotification(Context context, Status status) {

        sendNotification(context, new ProgressUpdateEvent(status));
    }

    private void sendNotification(Context context, ProgressUpdateEvent event) {

        // The shared item is refilled on each call from the current file; the same notify id is
        // used to post and to cancel, so completion removes the progress notification.
        notificationItem.iconId = R.drawable.fake_ic_launcher;
        notificationItem.fileName = file.getName();
        notificationItem.file = file;
        notificationItem.tag = file.getName();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationFactoryImpl().build(context, notificationItem, event);
        // If the factory returns null, nothing is posted or cancelled.
        if (null != notification) {
            // COMPLETED removes the notification instead of showing a final state.
            if (event.status == Status.COMPLETED) {
                manager.cancel(notificationItem.getNotifyId());
            } else {
                manager.notify(notificationItem.getNotifyId(), notification);
            }
        }
    }
}
