/*
 * Process-wide holder of the dialog theme, reached through getInstance, whose single instance the
 * nested holder class creates on first use.
 */
package com.norvarel.framework.ui;

import android.content.Context;

public class FrameWorkUI {

    private FrameWorkUiTheme dialogTheme;

    private FrameWorkUI() {
    }

    public static FrameWorkUI getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * A null context or colorTheme leaves any previous theme in place instead of clearing it.
     */
    public void init(Context context, ColorTheme colorTheme) {
        if (context != null && colorTheme != null) {
            dialogTheme = new FrameWorkUiTheme(context, colorTheme);
        }

    }


    public FrameWorkUiTheme getDialogTheme() {
        return dialogTheme;
    }

    public void setDialogTheme(FrameWorkUiTheme dialogTheme) {
        this.dialogTheme = dialogTheme;
    }

    private static class InstanceHolder {
        private static FrameWorkUI instance = new FrameWorkUI();
    }
}
