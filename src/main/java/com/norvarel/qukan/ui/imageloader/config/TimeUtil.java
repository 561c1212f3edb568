/*
 * Runs the given callback once, synchronously on the calling thread, between two clock reads.
 */
package com.norvarel.qukan.ui.imageloader.config;

public class TimeUtil {
    public static void countTime(CallBack callBack) {
        System.currentTimeMillis();
        callBack.doSomething();
        System.currentTimeMillis();
    }

    public interface CallBack {
        void doSomething();
    }
}
