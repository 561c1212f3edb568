// Stand-in for the H5 container's share module (com.norvarel.qu.open.share): keeps the share ids;
// no share channel is available here, so a share request ends in shareError.
package com.norvarel.qu.open.share;

import android.app.Activity;

public class QShareApi {
    private static volatile ShareAppidConfig sConfig;

    public static void init(ShareAppidConfig config) {
        sConfig = config;
    }

    public static void sendReqByBridge(Activity activity, String content, QShareCallback callback) {
        if (callback != null) {
            callback.shareError(0, new UnsupportedOperationException("no share channel available"));
        }
    }
}
