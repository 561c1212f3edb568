// Stand-in for the push SDK's delivery (com.innotech.innotechpush, not served): what the SDK's service does
// with what its server sends. Each event goes to the app's receiver (the <receiver> whose filter holds
// PushReciver.ACTION) as a broadcast; a notification message is shown as a notification whose tap is the
// "clicked" event.
package com.innotech.innotechpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.innotech.innotechpush.bean.InnotechMessage;
import com.innotech.innotechpush.receiver.PushReciver;

public final class PushDelivery {
    private static final String CHANNEL = "innotech_push";
    private static int nextId = 1;

    private PushDelivery() {
    }

    static void guid(Context context, String guid) {
        context.sendBroadcast(event(context, PushReciver.KIND_GUID).putExtra(PushReciver.EXTRA_GUID, guid));
    }

    /** A notification message: the receiver hears it arrive, the user sees it, and a tap reports the click. */
    public static void notify(Context context, InnotechMessage message) {
        context.sendBroadcast(message.putInto(event(context, PushReciver.KIND_ARRIVED)));
        int id = nextId++;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent tap = PendingIntent.getBroadcast(context, id,
                message.putInto(event(context, PushReciver.KIND_CLICKED)), flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    private static Intent event(Context context, String kind) {
        return new Intent(PushReciver.ACTION).setPackage(context.getPackageName()).putExtra(PushReciver.EXTRA_KIND, kind);
    }
}
