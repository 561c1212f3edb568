/*
 * Wraps MMKV's default instance in a lazily made singleton and passes int and long reads, writes
 * and removals straight to it. MMKV must be initialised before the first getInstance, because
 * defaultMMKV is called then.
 */
package com.norvarel.framework.core.utils;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store of the app on MMKV's default instance.
 */
public class MmkvUtil {
    private static volatile MmkvUtil sInstance;
    private final MMKV mMmkv;

    private MmkvUtil(MMKV mmkv) {
        mMmkv = mmkv;
    }

    public static MmkvUtil getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // object, and the check inside the lock stops two threads from each making one.
        if (sInstance == null) {
            synchronized (MmkvUtil.class) {
                if (sInstance == null) {
                    sInstance = new MmkvUtil(MMKV.defaultMMKV());
                }
            }
        }
        return sInstance;
    }

    public void putInt(String key, int value) {
        mMmkv.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return mMmkv.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mMmkv.putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return mMmkv.getLong(key, defaultValue);
    }

    public void remove(String key) {
        mMmkv.remove(key);
    }
}
