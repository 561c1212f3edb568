package com.norvarel.open.qbase.player;

import android.util.Log;

/**
 * Fetches the video player's native libraries when they are not in the APK. This build names no
 * download source, so there is nothing to fetch.
 */
public class SoDownLoadManager {
    private static final SoDownLoadManager INSTANCE = new SoDownLoadManager();

    public static SoDownLoadManager getInstance() {
        return INSTANCE;
    }

    public void downLoadPlayerSo() {
        Log.d("SoDownLoadManager", "player libraries: no download source configured");
    }
}
