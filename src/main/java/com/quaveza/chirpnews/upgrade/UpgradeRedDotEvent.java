/*
 * Carries one flag saying whether the upgrade red dot should show.
 */
package com.quaveza.chirpnews.upgrade;

public class UpgradeRedDotEvent {
    private boolean show;

    public UpgradeRedDotEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
