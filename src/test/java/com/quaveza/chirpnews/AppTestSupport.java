package com.quaveza.chirpnews;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import com.norvarel.open.qbase.applifecycle.AppLifeBroker;
import com.quaveza.chirpnews.sp.SpManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric builds a new Application for every test in one JVM; ARouter, EventBus and SpManager
 * keep the previous one's in statics, which are cleared here so that each Application installs its own.
 */
public final class AppTestSupport {
    private AppTestSupport() {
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
