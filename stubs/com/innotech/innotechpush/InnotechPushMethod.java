// Stand-in for the push SDK's entry (com.innotech.innotechpush, not served): no push service runs here;
// the launch notice from the launcher screen is accepted and nothing more happens.
package com.innotech.innotechpush;

import android.app.Activity;

public class InnotechPushMethod {
    /** Tells the push SDK that the app was launched from this screen. */
    public static void launcher(Activity activity) {
    }
}
