// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): listener for patch events.
package com.quaveza.perfmonitor.biz.listener;

import android.app.Application;

public class QPerfListener {
    private final Application application;

    public QPerfListener(Application application) {
        this.application = application;
    }
}
