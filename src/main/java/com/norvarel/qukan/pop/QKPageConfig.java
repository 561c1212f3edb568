package com.norvarel.qukan.pop;

/**
 * Screens that managed dialogs can target.
 */
public class QKPageConfig {

    /** The keys of the app's root screens (a dialog shown on "root" may show on each). */
    public static final String[] ROOT_PAGES = {"home"};

    /** A screen known by its key (e.g. "login"). */
    public interface TargetView {
        String getTargetViewKey();
    }
}
