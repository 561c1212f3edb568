// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): records that it was set up; no
// measuring is done here.
package com.quaveza.perfmonitor;

import android.app.Application;

import com.quaveza.perfmonitor.biz.listener.QPerfListener;
import com.quaveza.perfmonitor.net.report.NetWorkPlugin;
import com.quaveza.perfmonitor.trace.TracePlugin;
import com.quaveza.perfmonitor.utils.QPerfDefaultLogImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Only holds the built instance and the log in static fields: isInstalled turns true once init
 * gets a non-null instance, and the listener and plugins are kept but never started.
 */
public class QPerf {
    private static volatile QPerf sInstance;
    private static volatile QPerfDefaultLogImpl sLog;
    private final Application application;
    private final List<Object> plugins;

    private QPerf(Builder builder) {
        application = builder.application;
        plugins = new ArrayList<>(builder.plugins);
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static void init(QPerf qPerf) {
        sInstance = qPerf;
    }

    public static void setLogIml(QPerfDefaultLogImpl log) {
        sLog = log;
    }

    public static class Builder {
        private final Application application;
        private final List<Object> plugins = new ArrayList<>();
        private QPerfListener listener;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder patchListener(QPerfListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder plugin(NetWorkPlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Builder plugin(TracePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public QPerf build() {
            return new QPerf(this);
        }
    }
}
