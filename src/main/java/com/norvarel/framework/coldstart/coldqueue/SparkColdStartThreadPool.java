package com.norvarel.framework.coldstart.coldqueue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executors of the cold start: a pool for the tasks and the main thread for UI work.
 * Tasks block in the pool while they wait for their dependencies (sensitive ones until privacy
 * consent), so the pool grows with the waiting tasks instead of queueing behind them.
 */
public class SparkColdStartThreadPool {
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static volatile Executor sLaunchExecutor;
    private static volatile Executor sUiExecutor;

    public static Executor launchExecutor() {
        if (sLaunchExecutor == null) {
            synchronized (SparkColdStartThreadPool.class) {
                if (sLaunchExecutor == null) {
                    sLaunchExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "spark-cold-start-" + THREAD_COUNT.incrementAndGet());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
        return sLaunchExecutor;
    }

    public static Executor uiExecutor() {
        if (sUiExecutor == null) {
            synchronized (SparkColdStartThreadPool.class) {
                if (sUiExecutor == null) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    sUiExecutor = new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    };
                }
            }
        }
        return sUiExecutor;
    }
}
