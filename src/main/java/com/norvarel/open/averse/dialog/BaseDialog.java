/*
 * Base for the consent dialogs: it applies a default theme, blocks dismissal by back press or
 * outside taps, removes the title bar, and holds the callback that subclasses invoke from their
 * button clicks.
 */
package com.norvarel.open.averse.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.callback.IDialogCallback;

public class BaseDialog extends Dialog {
    protected Context mContext;
    protected IDialogCallback mDialogCallback;

    public BaseDialog(Context context) {
        this(context, R.style.AverseBaseDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The title feature must be requested before content is set, which subclasses do only
        // after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setDialogCallback(IDialogCallback callback) {
        this.mDialogCallback = callback;
    }
}
