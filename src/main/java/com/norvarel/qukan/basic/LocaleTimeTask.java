package com.norvarel.qukan.basic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.norvarel.framework.core.common.App;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A clock aligned to server time, advanced on each 100 ms handler tick by the real time elapsed
 * since the last tick. A timestamp of 0 means it is not yet synced.
 */
public class LocaleTimeTask {

    private static final int TIME_STEP = 100;
    private static final String TAG = LocaleTimeTask.class.getName();

    private static volatile LocaleTimeTask INSTANCE;

    private final AtomicLong localeTimeStamp = new AtomicLong(0);
    private final AtomicLong localeTimeStep = new AtomicLong(0);
    private final AtomicLong lastTick = new AtomicLong(SystemClock.elapsedRealtime());
    private final Scheduler realTimedScheduler = Schedulers.from(
            Executors.newSingleThreadExecutor());
    private final ConcurrentLinkedQueue<Runnable> runnableQueue = new ConcurrentLinkedQueue<>();

    private Handler mLocaleHandler;

    private LocaleTimeTask() {
    }

    public static LocaleTimeTask getInstance() {
        if (INSTANCE == null) {
            synchronized (LocaleTimeTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocaleTimeTask();
                }
            }
        }
        return INSTANCE;
    }

    public void init() {
        Log.w(TAG, "init LocaleTimeTask");
        if (mLocaleHandler != null) {
            Log.w(TAG, "LocaleTimeTask already init");
            return;
        }
        HandlerThread localeTimeHandlerThread = new HandlerThread("LocaleTimeThread", 9);
        localeTimeHandlerThread.start();
        mLocaleHandler = new LocaleTimeHandler(localeTimeHandlerThread.getLooper());
        // step dereferences mLocaleHandler, so calling step before init throws
        // NullPointerException.
        step();
    }

    public void initTime(final long currentTimeFromServer) {
        // Non-positive server times are ignored, so 0 keeps meaning "not synced".
        if (currentTimeFromServer <= 0) return;
        // Server time is in seconds, so 100 s becomes 100000 ms.
        final long initLocaleTime = currentTimeFromServer * 1000;
        final long realTime = System.currentTimeMillis();
        final long finalTimeStamp;
        // Prefer the device clock when it is within 10 seconds of the server time
        if (Math.abs(realTime - initLocaleTime) <= 1000 * 10) {
            finalTimeStamp = realTime;
        } else {
            finalTimeStamp = initLocaleTime;
        }
        lastTick.set(SystemClock.elapsedRealtime());
        localeTimeStamp.set(finalTimeStamp);
        Runnable runnable;
        // Runnables queued before the sync run here, on the thread calling initTime, not on
        // realTimedScheduler.
        while ((runnable = runnableQueue.poll()) != null) {
            runnable.run();
        }
    }

    public long currentTime() {
        final long now = localeTimeStamp.get();
        return now > 0 ? now : 0;
    }

    public long currentStep() {
        return localeTimeStep.get();
    }

    public long currentTimeOrLocale() {
        final long time = localeTimeStamp.get();
        // Falls back to the device clock until the first sync.
        return time > 0 ? time : System.currentTimeMillis();
    }

    public void postRunnerNeedTime(final Runnable runnable) {
        // Without an App instance the runnable is dropped. Once time is synced it runs on the
        // single-thread executor; before that it waits in the queue for initTime.
        if (App.get() == null) return;
        if (localeTimeStamp.get() > 0) {
            realTimedScheduler.createWorker().schedule(runnable);
        } else {
            runnableQueue.add(runnable);
            if (localeTimeStamp.get() > 0 && runnableQueue.remove(runnable)) {
                realTimedScheduler.createWorker().schedule(runnable);
            }
        }
    }

    public long step() {
        // The next tick is posted first, so the 100 ms loop continues on the handler thread. The
        // tick counter advances even before sync. The timestamp grows by the real time elapsed
        // since the last tick (handler delays and deep sleep included).
        mLocaleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step();
            }
        }, TIME_STEP);
        localeTimeStep.addAndGet(TIME_STEP);
        final long now = SystemClock.elapsedRealtime();
        final long elapsed = now - lastTick.getAndSet(now);
        if (localeTimeStamp.get() <= 0) return 0;
        return localeTimeStamp.addAndGet(elapsed);
    }

    private static class LocaleTimeHandler extends Handler {

        LocaleTimeHandler(Looper looper) {
            super(looper);
        }
    }

}
