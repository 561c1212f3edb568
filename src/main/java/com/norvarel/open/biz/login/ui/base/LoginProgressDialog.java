/*
 * Wraps a platform ProgressDialog in a LoginBaseDialog so that a progress spinner can take part in
 * the DialogManager queue. Title, message, cancel flags, key and dismiss listeners, and show,
 * dismiss, cancel and isShowing are all forwarded to the inner ProgressDialog. The static show
 * overloads fill in defaults, configure a new instance and hand it to DialogManager.showDialog
 * rather than showing it directly. Its priority and fight rules match LoginForceDialog: it beats
 * levels 1–5 and yields only to level Integer.MAX_VALUE.
 */
package com.norvarel.open.biz.login.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;
import com.norvarel.qukan.pop.QKPageConfig;

public class LoginProgressDialog extends LoginBaseDialog {

    /**
     * This is the dialog the user actually sees. It is created in the constructor with the same
     * context and theme, so it is never null in the other methods.
     */
    private ProgressDialog progressDialog;

    public static LoginProgressDialog show(Context context, CharSequence title,
                                           CharSequence message) {
        // Defaults: determinate, not cancelable, no cancel listener.
        return show(context, title, message, false);
    }

    public static LoginProgressDialog show(Context context, CharSequence title,
                                           CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static LoginProgressDialog show(Context context, CharSequence title,
                                           CharSequence message, boolean indeterminate,
                                           boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static LoginProgressDialog show(Context context, CharSequence title,
                                           CharSequence message, boolean indeterminate,
                                           boolean cancelable, OnCancelListener cancelListener) {
        LoginProgressDialog dialog = new LoginProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        // The listener is wrapped so that callers receive this wrapper, not the inner
        // ProgressDialog, as the cancelled dialog; null clears it.
        dialog.progressDialog.setOnCancelListener(cancelListener == null ? null
                : d -> cancelListener.onCancel(dialog));
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here before anything is queued.
        DialogManager.showDialog((Activity) context, dialog);
        return dialog;
    }

    public LoginProgressDialog(Context context) {
        // Theme 0 lets the dialogs fall back to the context's default dialog theme.
        this(context, 0);
    }

    public LoginProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        progressDialog = new ProgressDialog(context, themeResId);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressDialog.setIndeterminate(indeterminate);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        progressDialog.setOnKeyListener(onKeyListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        progressDialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        progressDialog.setMessage(message);
    }

    @Override
    public void show() {
        progressDialog.show();
    }

    @Override
    public void cancel() {
        progressDialog.cancel();
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    public void hide() {
        // Hides both the wrapper's own window and the inner dialog.
        super.hide();
        progressDialog.hide();
    }

    @Override
    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    /**
     * Reports the inner dialog's dismissal to the inherited mRealDismissListener, passing this
     * wrapper as the dialog.
     */
    private DialogInterface.OnDismissListener mCusDismissListener = dialog -> mRealDismissListener.onDismiss(LoginProgressDialog.this);
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The inner dialog always gets the forwarding listener. The caller's listener is only
        // stored in the inherited mOutDismissListener and is never attached to the inner dialog.
        progressDialog.setOnDismissListener(mCusDismissListener);
        mOutDismissListener = listener;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        progressDialog.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setCancelable(boolean cancel) {
        progressDialog.setCancelable(cancel);
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        // Same priority as LoginForceDialog.
        return 1048577;
    }

    @Override
    public int fightOther(DialogConstraintImp another) {
        // A second instance of this class is cancelled so only one spinner remains.
        if (another.getClass().equals(getClass())) {
            another.fightResult(FIGHT_CANCEL);
            return FIGHT_STAY;
        }
        // Levels 1–2 are cancelled and 3–5 hidden; a max-level dialog stays and this one hides;
        // other levels get no result.
        switch (another.getPriorityLevel()) {
            case 1:
            case 2:
                another.fightResult(FIGHT_CANCEL);
                break;
            case 3:
            case 4:
            case 5:
                another.fightResult(FIGHT_HIDE);
                break;
            case Integer.MAX_VALUE:
                another.fightResult(FIGHT_STAY);
                return FIGHT_HIDE;
        }
        return FIGHT_STAY;
    }

    @Override
    public int getPriorityLevel() {
        return 5;
    }

}
