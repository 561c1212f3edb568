// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): config the monitor reads by key.
package com.quaveza.perfmonitor;

public interface IDynamicConfig {
    String get(String key, String defValue);

    int get(String key, int defValue);

    long get(String key, long defValue);

    float get(String key, float defValue);

    boolean get(String key, boolean defValue);

    boolean isAnrEnable();

    boolean isTraceEnable();

    boolean isFPSEnable();
}
