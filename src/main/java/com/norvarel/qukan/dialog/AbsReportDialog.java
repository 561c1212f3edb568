/*
 * Passes each constructor straight to Dialog, so subclasses such as ForceDialog choose between the
 * default theme, a theme resource and an explicit cancel setup.
 */
package com.norvarel.qukan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the UI library's dialogs.
 */
public abstract class AbsReportDialog extends Dialog {

    public AbsReportDialog(Context context) {
        super(context);
    }

    public AbsReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AbsReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
