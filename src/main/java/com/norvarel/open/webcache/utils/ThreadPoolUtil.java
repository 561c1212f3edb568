package com.norvarel.open.webcache.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool the offline cache's work runs on.
 */
public class ThreadPoolUtil {
    public static final ExecutorService getInstance = Executors.newFixedThreadPool(2, runnable -> {
        Thread t = new Thread(runnable, "h5cache");
        t.setDaemon(true);
        return t;
    });
}
