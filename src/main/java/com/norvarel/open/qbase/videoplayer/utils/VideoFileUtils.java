package com.norvarel.open.qbase.videoplayer.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the video player caches its data.
 */
public class VideoFileUtils {

    public static File getVideoCacheFile(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
