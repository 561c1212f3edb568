package com.norvarel.framework.core.utils;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /** false for null, finishing or destroyed activities. */
    public static boolean checkActivityExist(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
