// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): trace plugin settings.
package com.quaveza.perfmonitor.trace.config;

import com.quaveza.perfmonitor.IDynamicConfig;

public class TraceConfig {
    public final IDynamicConfig dynamicConfig;
    public final boolean fps;
    public final boolean methodTrace;
    public final boolean anrTrace;
    public final boolean dev;

    private TraceConfig(Builder builder) {
        dynamicConfig = builder.dynamicConfig;
        fps = builder.fps;
        methodTrace = builder.methodTrace;
        anrTrace = builder.anrTrace;
        dev = builder.dev;
    }

    public static class Builder {
        private IDynamicConfig dynamicConfig;
        private boolean fps;
        private boolean methodTrace;
        private boolean anrTrace;
        private boolean dev;

        public Builder dynamicConfig(IDynamicConfig config) {
            dynamicConfig = config;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            fps = enable;
            return this;
        }

        public Builder enableMethodTrace(boolean enable) {
            methodTrace = enable;
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            anrTrace = enable;
            return this;
        }

        public Builder isDev(boolean dev) {
            this.dev = dev;
            return this;
        }

        public TraceConfig build() {
            return new TraceConfig(this);
        }
    }
}
