package com.norvarel.open.qbase.perf;

/**
 * What the app gives the performance monitor.
 */
public interface IPerfProvider {
    /** Hosts left out of network monitoring, separated by ';'. */
    String getWhiteNetHost();

    /** Sampling rate out of 10000. */
    int getPerfRate();

    boolean isTraceDebugable();

    boolean isTraceLogable();

    String getPkgVersion();

    String getPkgName();
}
