/*
 * Holds one transfer's counters and throttles its progress callback using
 * SystemClock.elapsedRealtime milliseconds. notifyProgress fires the callback when notifyPeriod
 * has passed since the last one, and always when loaded equals total.
 */
package com.norvarel.framework.multidown.real.progress;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public class ProgressStatus {

    public AtomicLong total = new AtomicLong();
    public AtomicLong loaded = new AtomicLong();
    public AtomicLong lastNotifiedTime = new AtomicLong();
    public AtomicLong calcTime = new AtomicLong();
    public long notifyPeriod = ProgressHub.NOTIFY_PERIOD;
    public String mark;
    private final IProgressCallback callback;

    public ProgressStatus(String mark, long total, IProgressCallback callback) {
        this.mark = mark;
        this.total.set(total);
        this.callback = callback;
    }

    public boolean isValid() {
        return total != null && loaded != null && mark != null && mark.length() > 0 && total.get() > 0;
    }

    void notifyProgress() {
        long current = currentTime();
        // Succeeds only while calcTime is 0, so a concurrent caller arriving before
        // calcTime.set(0) skips its update unless the transfer is complete. With the default 30 ms
        // and updates 10 ms apart, the callback fires on about every third update.
        boolean preCompare = calcTime.compareAndSet(0, current);
        if (preCompare || loaded.get() == total.get()) {
            if (current - lastNotifiedTime.get() >= notifyPeriod || loaded.get() == total.get()) {
                callback.on(loaded.get(), total.get());
                lastNotifiedTime.set(currentTime());
            }
            calcTime.set(0);
        }
    }

    private long currentTime() {
        return SystemClock.elapsedRealtime();
    }

}
