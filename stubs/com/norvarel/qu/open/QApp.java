// Stand-in for the H5 container SDK (com.norvarel.qu.open): keeps the bridge and ids it is started with.
package com.norvarel.qu.open;

import android.content.Context;

public class QApp {
    private static volatile Context sContext;
    private static volatile IH5LocaleBridge sBridge;
    private static volatile String sNativeId = "";
    private static volatile boolean sBridgeTracker;
    private static volatile boolean sLateInitDone;

    public static void init(Context context, IH5LocaleBridge bridge, String nativeId) {
        fastInit(context, bridge, nativeId);
        lateInit(context);
    }

    public static void fastInit(Context context, IH5LocaleBridge bridge, String nativeId) {
        sContext = context.getApplicationContext();
        sBridge = bridge;
        sNativeId = nativeId == null ? "" : nativeId;
    }

    public static void lateInit(Context context) {
        sLateInitDone = true;
    }

    public static void setEnableBridgeTracker(boolean enable) {
        sBridgeTracker = enable;
    }

    public static String getNativeId() {
        return sNativeId;
    }
}
