/*
 * Base for dialogs that DialogManager schedules: it keeps a hide flag, reacts to clashes with
 * other dialogs through fightResult, and can rebuild itself for another activity. Every dismiss
 * goes through mRealDismissListener, which setOnDismissListener installs on the platform dialog
 * while the caller's own listener is kept in mOutDismissListener. The manager's listeners live in
 * a separate list that the same callback walks after the caller's listener has run.
 */
package com.norvarel.qukan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;
import com.norvarel.qukan.report.SensorsAnalytics;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog extends AbsReportDialog implements DialogConstraintImp, SensorsAnalytics.SensorsFlow {
    public Context mContext;
    /**
     * Starts true, so a dialog that has not been shown yet reports itself as hidden; show clears
     * it and hide sets it again.
     */
    private boolean isHide = true;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    private List<DialogConstraintImp.OnDismissListener> mManagerDismissListeners; //记录被拦截的监听
    protected DialogInterface.OnDismissListener mOutDismissListener; //外部设置的 dismiss 监听
    /**
     * Runs the caller's listener first, then each manager listener in the order added; the manager
     * listeners receive mContext cast to Activity, so the dialog must be built with an activity
     * context.
     */
    protected DialogInterface.OnDismissListener mRealDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

            //如果外部有监听也是call外部监听
            if (mOutDismissListener != null) {
                mOutDismissListener.onDismiss(dialog);
            }
            if (mManagerDismissListeners != null && !mManagerDismissListeners.isEmpty()) {

                if (dialog instanceof DialogConstraintImp) {
                    for (int i = 0; i < mManagerDismissListeners.size(); i++) {
                        mManagerDismissListeners.get(i).onDismiss((Activity) mContext, (DialogConstraintImp) dialog);
                    }
                }
            }
        }
    };

    @Override
    public void addOnDismissListener(DialogConstraintImp.OnDismissListener dismissListener) {
        if (mManagerDismissListeners == null)
            mManagerDismissListeners = new ArrayList<>();
        // The contains check stops a listener from being added twice, so repeated calls do not
        // make it fire twice on one dismiss.
        if (!mManagerDismissListeners.contains(dismissListener))
            mManagerDismissListeners.add(dismissListener);
        // Re-installs mRealDismissListener on the platform dialog and keeps the caller's listener
        // unchanged, so manager listeners fire even if setOnDismissListener was never called.
        setOnDismissListener(mOutDismissListener);
    }

    @Override
    public void removeCusDismissListener(DialogConstraintImp.OnDismissListener dismissListener) {
        if (mManagerDismissListeners != null)
            mManagerDismissListeners.remove(dismissListener);
    }

    /**
     * setDismissListener 拦截下来，换成 mRealDismissListener
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        super.setOnDismissListener(mRealDismissListener);
        this.mOutDismissListener = dismissListener;
    }

    @Override
    public void hide() {
        super.hide();
        isHide = true;
    }

    @Override
    public boolean isHide() {
        return isHide;
    }

    @Override
    public void showReal(Context context) {
        // If the activity is the same, the dialog is simply shown again. Otherwise a copy built
        // for the new activity takes this dialog's place in DialogManager, and context must be an
        // Activity because of the cast.
        if (context == mContext) { //相同的 activity
            show();
            return;
        }

        DialogConstraintImp dialog = buildReal(context);
        if (dialog == null) {
            Logger.w("************build news one failed************");
            return;
        }
        DialogManager.getInstance().removeDialog(this);
        DialogManager.showDialog((Activity) context, dialog);
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    /**
     * 把 dismiss 监听复制给新建的 dialog
     */
    protected void buildNews(BaseDialog dialog) {
        // The list itself is shared, not copied, so a later add or remove on either dialog affects
        // both.
        dialog.mManagerDismissListeners = this.mManagerDismissListeners;
        if (this.mOutDismissListener != null)
            dialog.setOnDismissListener(this.mOutDismissListener);
    }

    @Override
    @Deprecated
    public void show() {
        // Set before showing, so the flag reads false even when the show below throws and the
        // exception is only printed.
        isHide = false;
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseDialogCallBack baseDialogCallBack;

    public void setBaseDialogCallBack(BaseDialogCallBack dialogCallBack) {
        this.baseDialogCallBack = dialogCallBack;
    }

    public interface BaseDialogCallBack {

        void confirm();

        void cancel();
    }

    @Override
    public void fightResult(int fightResult) {
        // Only results 3 and 1 are acted on, and only while the dialog is showing; any other
        // result leaves the dialog as it is.
        switch (fightResult) {
            case 3://退让 cancel
                if (this.isShowing()) {
                    cancel();
                }
                break;
            case 1://隐藏该 dialog，不立即 cancel
                if (this.isShowing()) {
                    hide();
                }
                break;
        }
    }

    protected void sensorsCancelClick() {
    }

    protected void sensorsConfirmClick() {
    }
}
