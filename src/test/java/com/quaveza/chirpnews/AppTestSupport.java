package com.quaveza.chirpnews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import com.norvarel.open.qbase.applifecycle.AppLifeBroker;
import com.quaveza.chirpnews.sp.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Robolectric builds a new Application for every test in one JVM; ARouter, EventBus and SpManager
 * keep the previous one's in statics, which are cleared here so that each Application installs its own.
 * RxJava's io scheduler, on which the app sends its requests, counts its tasks here, so that a test can
 * wait for the answers of what the app has asked ({@link #awaitRequests()}).
 */
public final class AppTestSupport {
    /** The tasks given to RxJava's io scheduler (the app's requests) that have not ended, counted when given. */
    private static final AtomicInteger IO_TASKS = new AtomicInteger();

    static {
        ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "io-counted");
            thread.setDaemon(true);
            return thread;
        });
        Scheduler io = Schedulers.from(task -> {
            IO_TASKS.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    IO_TASKS.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    private AppTestSupport() {
    }

    /**
     * Runs the main thread until the requests the app has sent are answered: its io tasks have ended
     * and the main thread has run what they handed it (a minute at most).
     */
    public static void awaitRequests() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            main.idle();
            if (IO_TASKS.get() == 0 && main.isIdle()) {
                return;
            }
        }
        fail("timed out waiting for the app's requests");
    }

    public static void reset() throws Exception {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            // the first Application of this JVM
        }
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // SpManager keeps the previous Application's preference files open.
        Field openFiles = SpManager.class.getDeclaredField("spMap");
        openFiles.setAccessible(true);
        ((Map<?, ?>) openFiles.get(SpManager.get())).clear();
        // AppLifeBroker counts the previous Application's activities.
        Field broker = AppLifeBroker.class.getDeclaredField("INSTANCE");
        broker.setAccessible(true);
        broker.set(null, null);
    }
}
