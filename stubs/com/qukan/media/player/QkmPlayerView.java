// Stand-in for the video player SDK (com.qukan.media.player): keeps the cache settings.
package com.qukan.media.player;

public class QkmPlayerView {
    private static volatile String sCachePath;
    private static volatile int sCacheSize;

    public static void QkmSetCache(String path, int sizeMb) {
        sCachePath = path;
        sCacheSize = sizeMb;
    }
}
