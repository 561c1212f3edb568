// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): the trace plugin; start() only marks it started.
package com.quaveza.perfmonitor.trace;

import com.quaveza.perfmonitor.trace.config.TraceConfig;

public class TracePlugin {
    private final TraceConfig config;
    private volatile boolean started;

    public TracePlugin(TraceConfig config) {
        this.config = config;
    }

    public void start() {
        started = true;
    }
}
