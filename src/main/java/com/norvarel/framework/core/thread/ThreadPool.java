/*
 * Holds one process-wide cached thread pool: execute hands each task to an idle thread or starts a
 * new one. Its threads are daemons named thread-pool-1, thread-pool-2 and so on, numbered by the
 * shared counter.
 */
package com.norvarel.framework.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** The framework's shared pool of background threads. */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "thread-pool-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
