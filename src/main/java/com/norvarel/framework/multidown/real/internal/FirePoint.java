/*
 * Shared download infrastructure: a lazily created singleton that holds the OkHttp client taken
 * from OkHttpManager, plus three static executors. Download tasks run on taskExecutor, and workers
 * names its threads qd_worker0, qd_worker1 and so on. All user callbacks pass through the single
 * qd_callback thread, so callbacks from every download arrive one at a time in the order they were
 * queued. Each invokeCallback helper does nothing for a null callback.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.http.basic.OkHttpManager;
import com.norvarel.framework.multidown.real.IDownCallback;
import com.norvarel.framework.multidown.tools.DownloadLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class FirePoint {

    //global agent
    private static FirePoint INS;

    /**
     * Static but assigned only in the constructor. getClient can be reached only through an
     * instance from ins(), so it always sees the field set.
     */
    private static OkHttpClient client;

    public static ExecutorService taskExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("qd_task");
            return thread;
        }
    });

    public static ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
        private AtomicInteger count = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            String name = "qd_worker" + count.getAndIncrement();
            thread.setName(name);
            DownloadLogger.d("QDown", "Thread Create-------->Thread_DownTown_Worker:" + name);
            return thread;
        }
    });

    public static ExecutorService callbackThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("qd_callback");
            return thread;
        }
    });

    /**
     * Synchronized so that concurrent first calls create only one instance and read the client
     * once.
     */
    public static synchronized FirePoint ins() {
        if (INS == null) {
            INS = new FirePoint();
        }
        return INS;
    }

    private FirePoint() {
         client = OkHttpManager.getInstance().getDefaultClient();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * submit stores any exception a callback throws in the returned Future, which is discarded. A
     * throwing callback therefore stops neither the thread nor later callbacks.
     */
    public static void invokeCallback(Runnable runnable) {
        callbackThread.submit(runnable);
    }

    /**
     * Callbacks run on qd_callback, not on the calling thread or the main thread; callers that
     * need the main thread must post there themselves.
     */
    public static void invokeCallbackStart(final IDownCallback qDownloadCallback, final String downloadPath) {
        if (qDownloadCallback == null) {
            return;
        }
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                qDownloadCallback.onStart(downloadPath);
            }
        });
    }

    public static void invokeCallbackFail(final IDownCallback qDownloadCallback, final Throwable throwable) {
        if (qDownloadCallback == null) {
            return;
        }
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                qDownloadCallback.onFailed(throwable);
            }
        });
    }

    public static void invokeCallbackProgress(final IDownCallback qDownloadCallback, final long readBytes, final long totalBytes) {
        if (qDownloadCallback == null) {
            return;
        }
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                qDownloadCallback.onProgress(readBytes, totalBytes);
            }
        });
    }

    public static void invokeCallbackSuccess(final IDownCallback qDownloadCallback, final String savePath) {
        if (qDownloadCallback == null) {
            return;
        }
        invokeCallback(new Runnable() {
            @Override
            public void run() {
                qDownloadCallback.onSuccess(savePath);
            }
        });
    }
}
