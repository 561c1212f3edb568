/*
 * Shows and hides the soft keyboard through the InputMethodManager of the given view's or
 * activity's context. Every method returns quietly when given null, and each checks that the
 * service is there before using it.
 */
package com.norvarel.framework.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard.
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            // The window token ties the hide request to the window the view sits in.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        // With no view given, the decor view stands in, since it carries the activity window's
        // token.
        closeSoftKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT marks
        // the request as not an explicit user action.
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void openKeyboardByForce(Activity activity) {
        if (activity == null) {
            return;
        }
        // Setting the window to always show input and then toggling with SHOW_FORCED opens the
        // keyboard even with no focused view; a toggle closes it if it was already open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
