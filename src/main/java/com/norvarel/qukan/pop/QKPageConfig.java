package com.norvarel.qukan.pop;

/**
 * Screens that managed dialogs can target.
 */
public class QKPageConfig {

    /** A screen known by its key (e.g. "login"). */
    public interface TargetView {
        String getTargetViewKey();
    }
}
