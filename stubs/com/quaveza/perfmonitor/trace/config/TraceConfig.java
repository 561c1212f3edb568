// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): trace plugin settings; the switches are taken and
// not kept (the stand-in traces nothing).
package com.quaveza.perfmonitor.trace.config;

import com.quaveza.perfmonitor.IDynamicConfig;

public class TraceConfig {
    public final IDynamicConfig dynamicConfig;

    private TraceConfig(Builder builder) {
        dynamicConfig = builder.dynamicConfig;
    }

    public static class Builder {
        private IDynamicConfig dynamicConfig;

        public Builder dynamicConfig(IDynamicConfig config) {
            dynamicConfig = config;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            return this;
        }

        public Builder enableMethodTrace(boolean enable) {
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            return this;
        }

        public Builder isDev(boolean dev) {
            return this;
        }

        public TraceConfig build() {
            return new TraceConfig(this);
        }
    }
}
