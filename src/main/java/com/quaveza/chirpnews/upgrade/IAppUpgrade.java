/*
 * Declares a single call that starts an upgrade check from an activity, using a key and two
 * display flags.
 */
package com.quaveza.chirpnews.upgrade;

import android.app.Activity;

public interface IAppUpgrade {

    void checkUpgrade(Activity activity, String key, boolean showSystemProgressBar, boolean navigateRedNotice);
}
