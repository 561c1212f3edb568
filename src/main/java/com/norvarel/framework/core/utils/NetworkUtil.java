/*
 * Reports the active network from ConnectivityManager's NetworkInfo. getNetworkState builds on
 * getNetwork's text, which builds on the shared activeInfo lookup, so all three agree. A null
 * context or a missing service counts as no connection.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", or "none". */
    public static String getNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than wifi, ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** 1 on wifi, 2 on a mobile network, 0 without one. */
    public static int getNetworkState(Context context) {
        String network = getNetwork(context);
        return "wifi".equals(network) ? 1 : "mobile".equals(network) ? 2 : 0;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
