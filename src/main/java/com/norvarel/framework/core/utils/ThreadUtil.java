package com.norvarel.framework.core.utils;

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

    /** One background thread; tasks run one after another in submission order. */
    public ExecutorService getSingleExecutor() {
        return singleExecutor;
    }
}
