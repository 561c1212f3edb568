/*
 * Publishes the upgrade red-dot state as a sticky EventBus event, so subscribers that register
 * later still get the latest show or hide value.
 */
package com.quaveza.chirpnews.upgrade;

import org.greenrobot.eventbus.EventBus;

public class UpgradeDotNotifier {

    private static final UpgradeRedDotEvent EVENT_SHOW = new UpgradeRedDotEvent(true);
    private static final UpgradeRedDotEvent EVENT_HIDE = new UpgradeRedDotEvent(false);

    public static void notify(boolean show) {
        if (show) {
            // Clearing first leaves only one event of this type stored.
            EventBus.getDefault().removeStickyEvent(UpgradeRedDotEvent.class);
            EventBus.getDefault().postSticky(EVENT_SHOW);
        } else {
            EventBus.getDefault().removeStickyEvent(UpgradeRedDotEvent.class);
            EventBus.getDefault().postSticky(EVENT_HIDE);
        }
    }
}
