/*
 * Every toast is short and is shown on the application context, and a null context or empty text
 * shows nothing. The resource-id overloads resolve the string first, and the one-argument overload
 * uses AppInstance.getApp() as its context.
 */
package com.quaveza.chirpnews.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaveza.chirpnews.commonui.AppInstance;

public class ToastUtil {

    public static void toast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        if (context == null) {
            return;
        }
        toast(context, context.getString(resId));
    }

    public static void toast(int resId) {
        toast(AppInstance.getApp(), resId);
    }
}
