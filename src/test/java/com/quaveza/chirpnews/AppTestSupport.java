package com.quaveza.chirpnews;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new Application for every test in one JVM; ARouter and EventBus keep theirs in
 * statics, which a test clears afterwards so that the next Application installs its own.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void reset() throws Exception {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }
}
