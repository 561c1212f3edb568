package com.norvarel.framework.coldstart.report;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards messages to the original ActivityThread handler callback, reporting its result.
 */
class ActivityThreadHCallbackProxy implements Handler.Callback {

    private Handler.Callback rawCallback = null;


    public ActivityThreadHCallbackProxy(Handler.Callback rawCallback) {
        this.rawCallback = rawCallback;
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (rawCallback != null) {
            return rawCallback.handleMessage(msg);
        }
        // Returning false means the Handler still runs its own handleMessage, unless the
        // wrapped callback has handled the message.
        return false;
    }
}
