// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): network monitoring settings.
package com.quaveza.perfmonitor.net.config;

import com.quaveza.perfmonitor.IDynamicConfig;

public class NetConfig {
    private final IDynamicConfig config;
    private final boolean debug;

    public NetConfig(IDynamicConfig config, boolean debug) {
        this.config = config;
        this.debug = debug;
    }
}
