/*
 * Starts MMKV with info-level logging and has it load its native library through ReLinker with the
 * given context; run it before opening any MMKV instance.
 */
package com.quaveza.chirpnews.store;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

public class MmkvStore {

    public static void init(Context context) {
        MMKV.initialize(context, getRelinkerLibLoader(context), MMKVLogLevel.LevelInfo);
    }

    // Loads MMKV's native library through ReLinker
    private static MMKV.LibLoader getRelinkerLibLoader(Context context) {
        return libName -> ReLinker.loadLibrary(context, libName);
    }
}
