/*
 * Reads a Toast's internal TN handler by reflection and replaces it with a SafeHandler that
 * forwards to the original. Because MsgUtils calls execute before show, the display messages go
 * through the wrapper. On versions below N, and on any reflection failure, the toast is left
 * unchanged.
 */
package com.norvarel.qukan.ui.common;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * android 7.0及以上，包装Toast内部TN的Handler，捕获显示时抛出的异常
 */
public class ToastComPatV2 {

    /**
     * The fields are stored in static variables but looked up again on every call.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;
    private static final int sdkInt = Build.VERSION.SDK_INT;

    public static final void execute(Toast toast) {
        try {
            if (sdkInt >= Build.VERSION_CODES.N) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                if (!sField_TN_Handler.isAccessible())
                    sField_TN_Handler.setAccessible(true);
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                // Each call wraps whatever handler is current, so calling execute twice on the
                // same toast nests two SafeHandlers.
                sField_TN_Handler.set(tn, new SafeHandler(preHandler));
            }
        } catch (Exception e) {
            Log.e("ToastComPatV2", e.toString());
        }
    }

    /**
     * Built with the default constructor, so it uses the calling thread's looper.
     */
    private static class SafeHandler extends Handler {
        private Handler mNestedHandler;

        public SafeHandler(Handler handler) {
            mNestedHandler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Messages with a callback run it directly; the others reach handleMessage and so
                // the original handler. An exception from either is logged here and not rethrown.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.e("ToastComPatV2", e.toString());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // With no wrapped handler, messages are dropped.
            if (mNestedHandler != null) {
                mNestedHandler.handleMessage(msg);
            }
        }
    }
}
