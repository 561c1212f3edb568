package com.norvarel.framework.core.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings of this app.
 */
public class NotificationUtil {

    /** Whether the user lets this app post notifications (and so show system toasts). */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
