/*
 * Builds, but does not post, the notification for one download from a NotificationItem and its
 * latest progress event. On Android 8 and later it first registers a low-importance channel, which
 * a notification needs before it can use it. The status picks the content: RUNNING gives an
 * ongoing notification with a bar and a percent text, and any other status gives one that the user
 * can dismiss.
 */
package com.norvarel.framework.update.basic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norvarel.framework.http.download.Status;
import com.norvarel.framework.http.model.ProgressUpdateEvent;

/**
 * A download's notification: the file's name, and its progress while RUNNING, "下载完成" when
 * COMPLETED, "下载失败" when CANCELLED.
 */
public class NotificationFactoryImpl {
    public static final String CHANNEL = "framework_download";

    public Notification build(Context context, NotificationItem item, ProgressUpdateEvent event) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(item.iconId)
                .setContentTitle(item.fileName)
                .setOnlyAlertOnce(true);
        if (event.status == Status.RUNNING) {
            // For example, 512 of 2048 bytes gives 25. An unknown total shows 0% with an
            // indeterminate bar.
            int percent = event.total > 0 ? (int) (event.bytes * 100 / event.total) : 0;
            // Ongoing, so the user cannot swipe it away mid-download.
            builder.setOngoing(true)
                    .setProgress(100, percent, event.total <= 0)
                    .setContentText(percent + "%");
        } else if (event.status == Status.COMPLETED) {
            builder.setAutoCancel(true).setContentText("下载完成");
        } else {
            builder.setAutoCancel(true).setContentText("下载失败");
        }
        return builder.build();
    }
}
