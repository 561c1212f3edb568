/*
 * Registers itself as a global-layout listener on the root view as soon as it is built. On each
 * layout it compares the visible window height with the full height. A gap over a quarter of the
 * full height flips the state to open and reports that gap as the keyboard height; a gap under a
 * quarter flips it back to closed. Listeners hear only these changes, not every layout.
 */
package com.norvarel.open.biz.login.ui.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible height and tells the listeners when the soft keyboard opens (with
 * its height) or closes.
 */
public class LoginKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private final int totalHeight;
    /**
     * Starts false, so a keyboard already open at construction is reported on the first layout
     * pass.
     */
    private boolean isSoftKeyboardOpened;

    /** totalHeight: the root's height with no keyboard shown. */
    public LoginKeyboardManager(View activityRootView, int totalHeight) {
        this.activityRootView = activityRootView;
        this.totalHeight = totalHeight;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // A totalHeight of zero or less falls back to the root view's current height.
        int full = totalHeight > 0 ? totalHeight : activityRootView.getRootView().getHeight();
        int heightDiff = full - (r.bottom - r.top);
        // Example: full 2000 and a visible frame of 1200 give heightDiff 800 > 500, so open is
        // reported with 800. It closes only once the gap falls below 500; a gap of exactly 500
        // changes nothing.
        if (!isSoftKeyboardOpened && heightDiff > full / 4) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            for (SoftKeyboardStateListener l : new LinkedList<>(listeners)) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < full / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : new LinkedList<>(listeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
