package com.norvarel.framework.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executors.
 */
public class ThreadUtil {
    private static final ThreadUtil INSTANCE = new ThreadUtil();
    private final ExecutorService singleExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "thread-util-single");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadUtil getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread: now if already there, else posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** One background thread; tasks run one after another in submission order. */
    public ExecutorService getSingleExecutor() {
        return singleExecutor;
    }
}
