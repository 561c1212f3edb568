// Stand-in for the push SDK's receiver base (com.innotech.innotechpush, not served): the app extends it and
// declares its class as a <receiver> with an intent filter on ACTION; each SDK broadcast becomes one callback.
package com.innotech.innotechpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.innotech.innotechpush.bean.InnotechMessage;

public class PushReciver extends BroadcastReceiver {
    public static final String ACTION = "com.innotech.innotechpush.action.MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_GUID = "guid";
    public static final String KIND_GUID = "guid";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_GUID.equals(kind)) {
            onReceiveGuid(context, intent.getStringExtra(EXTRA_GUID));
        } else if (KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, InnotechMessage.from(intent), null);
        } else if (KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, InnotechMessage.from(intent), null);
        }
    }

    public void onReceivePassThroughMessage(Context context, InnotechMessage message, String activityPath) {
    }

    public void onReceiveGuid(Context context, String guid) {
    }

    public void onNotificationMessageClicked(Context context, InnotechMessage message, String activityPath) {
    }

    public void onNotificationMessageArrived(Context context, InnotechMessage message, String activityPath) {
    }
}
