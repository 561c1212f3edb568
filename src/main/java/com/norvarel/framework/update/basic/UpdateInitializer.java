package com.norvarel.framework.update.basic;

import android.content.Context;

/**
 * Holds the application context the update library works with.
 */
public class UpdateInitializer {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
