/*
 * Shows a platform ProgressDialog through a dialog that DialogManager can schedule. The outer
 * dialog is never shown itself; show, cancel, dismiss, isShowing and the text and cancel settings
 * all go to the inner progressDialog. When the inner dialog is dismissed, the inherited
 * mRealDismissListener is called with the outer dialog as its argument, so manager and caller
 * listeners see the wrapper and not the ProgressDialog.
 */
package com.norvarel.qukan.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogManager;

public class CusProgressDialog extends ForceDialog {

    private ProgressDialog progressDialog;

    public static CusProgressDialog show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, false);
    }

    public static CusProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static CusProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    /**
     * Builds and sets up the dialog, then lets DialogManager decide when to show it; context must
     * be an Activity because of the cast.
     */
    public static CusProgressDialog show(Context context, CharSequence title,
                                         CharSequence message, boolean indeterminate,
                                         boolean cancelable, OnCancelListener cancelListener) {
        CusProgressDialog dialog = new CusProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        DialogManager.showDialog((Activity) context, dialog);
        return dialog;
    }

    public CusProgressDialog(Context context) {
        // Theme 0 makes both the outer and the inner dialog use the context's default dialog
        // theme.
        this(context, 0);
    }

    public CusProgressDialog(Context context, int theme) {
        super(context, theme);
        progressDialog = new ProgressDialog(context, theme);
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

    /**
     * Passing the wrapper instead of dialogInterface means the instanceof check in
     * mRealDismissListener sees this dialog, not the inner ProgressDialog.
     */
    private DialogInterface.OnDismissListener mCusDismissListener = (dialogInterface) -> {
        //progressDialog 的 dismiss 转给 mRealDismissListener
        mRealDismissListener.onDismiss(CusProgressDialog.this);
    };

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
        // super.hide records the hidden flag that isHide reports; the inner hide is what actually
        // takes the progress window off the screen.
        super.hide();
        progressDialog.hide();
    }

    @Override
    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The inner dialog always gets the forwarding listener, and the given one is only stored
        // and reached through mRealDismissListener. This also runs when a manager listener is
        // added, since the base class calls this method then.
        progressDialog.setOnDismissListener(mCusDismissListener);
        this.mOutDismissListener = listener;
    }

    /** The listener goes on the inner dialog, the one that the back key or a touch cancels. */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        progressDialog.setOnCancelListener(listener);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void setCancelable(boolean flag) {
        progressDialog.setCancelable(flag);
    }

    @Override
    protected void sensorsCancelClick() {

    }

    @Override
    protected void sensorsConfirmClick() {

    }

    @Override
    public String sensorsFlowName() {
        return "";
    }

    @Override
    public String sensorsFlowTargetUrl() {
        return "";
    }
}
