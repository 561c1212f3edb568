// Stand-in for MMKV's log level (com.tencent:mmkv needs its native library, which this JVM host can't load).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
