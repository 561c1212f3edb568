// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): the network monitoring plugin.
package com.quaveza.perfmonitor.net.report;

import com.quaveza.perfmonitor.net.config.NetConfig;

public class NetWorkPlugin {
    private static final NetWorkPlugin INSTANCE = new NetWorkPlugin();
    private volatile NetConfig config;

    public static NetWorkPlugin ins() {
        return INSTANCE;
    }

    public void setConfig(NetConfig config) {
        this.config = config;
    }
}
