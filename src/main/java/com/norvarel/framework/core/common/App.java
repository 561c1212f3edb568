package com.norvarel.framework.core.common;

import android.app.Application;

/**
 * The running Application for code that has no Context at hand; set once by the Application.
 */
public class App {
    /** True in a debug build; turns on extra logging and checks. */
    public static boolean debug;
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application get() {
        return sApplication;
    }
}
