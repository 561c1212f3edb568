// Stand-in for the push SDK's entry (com.innotech.innotechpush, not served): no push server exists here.
// launcher() registers this device with the stand-in (a guid made on the device, delivered to the app's
// receiver as the SDK does); setAlias keeps the alias on the device and answers at once.
package com.innotech.innotechpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.innotech.innotechpush.callback.RequestCallback;

import java.util.UUID;

public class InnotechPushMethod {
    /** The stand-in's own store: the device's guid and the alias last set. */
    public static final String PREFS = "innotech_push";

    /** Tells the push SDK that the app was launched from this screen: the device's guid goes to the receiver. */
    public static void launcher(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("guid", guid).apply();
        }
        PushDelivery.guid(activity, guid);
    }

    /** Binds the alias (the user) to this device; the callback hears the alias set. */
    public static void setAlias(Context context, String alias, RequestCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }
}
