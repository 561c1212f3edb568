/*
 * Serves as the shared base for dialogs queued by DialogManager. It holds a single outside dismiss
 * listener plus a list of manager listeners, and routes both through one internal listener. It
 * tracks whether the dialog is hidden and settles conflicts through fightResult. showReal moves a
 * dialog to another activity by building a copy with buildReal and handing that to the manager.
 */
package com.quaveza.chirpnews.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.dialog.AbsReportDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog extends AbsReportDialog implements DialogConstraintImp {
    /**
     * Starts true, becomes false in show and true again in hide; dismiss leaves it unchanged.
     */
    private boolean isHide = true;
    protected DialogInterface.OnDismissListener mOutDismissListener;
    public BaseDialogCallBack baseDialogCallBack;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Duplicates are ignored, and re-setting the outside listener makes sure the internal fan-out
     * listener is installed.
     */
    @Override
    public void addOnDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners == null) {
            mManagerDismissListeners = new ArrayList<>();
        }
        if (!mManagerDismissListeners.contains(listener)) {
            mManagerDismissListeners.add(listener);
        }
        setOnDismissListener(mOutDismissListener);
    }

    @Override
    public void removeCusDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners != null) {
            this.mManagerDismissListeners.remove(listener);
        }
    }

    /**
     * The platform dialog always gets mRealDismissListener, and the caller's listener is only
     * stored, so callers cannot bypass the manager listeners.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(mRealDismissListener);
        mOutDismissListener = listener;
    }

    /**
     * The outside listener fires first, then each manager listener in order. These receive
     * mContext cast to Activity, so the dialog must be built with an Activity.
     */
    protected DialogInterface.OnDismissListener mRealDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mOutDismissListener != null) {
                        mOutDismissListener.onDismiss(dialog);
                    }
                    if (mManagerDismissListeners != null
                            && !mManagerDismissListeners.isEmpty()
                            && dialog instanceof DialogConstraintImp) {
                        for (int i = 0; i < mManagerDismissListeners.size(); i++) {
                            mManagerDismissListeners
                                    .get(i)
                                    .onDismiss((Activity) mContext, (DialogConstraintImp) dialog);
                        }
                    }
                }
            };

    private List<DialogConstraintImp.OnDismissListener> mManagerDismissListeners;
    public Context mContext;

    @Override
    public void hide() {
        super.hide();
        isHide = true;
    }

    @Override
    public boolean isHide() {
        return isHide;
    }

    /**
     * The same context shows in place. Another context gets a copy from buildReal, which replaces
     * this dialog in the manager; a null copy is logged and nothing is shown.
     */
    @Override
    public void showReal(Context activity) {
        if (activity == mContext) {
            show();
            return;
        }
        DialogConstraintImp imp = buildReal(activity);
        if (imp == null) {
            Logger.w("************build news one failed************");
            return;
        }
        DialogManager.getInstance().removeDialog(this);
        DialogManager.showDialog((Activity) activity, imp);
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    /**
     * The copy shares the same listener list object, so later additions to either dialog reach
     * both.
     */
    protected void buildNews(BaseDialog dialog) {
        dialog.mManagerDismissListeners = mManagerDismissListeners;
        if (mOutDismissListener != null) {
            dialog.setOnDismissListener(mOutDismissListener);
        }
    }

    @Deprecated
    @Override
    public void show() {
        // Marked shown before the call, so it stays marked even if show throws and the exception
        // is swallowed.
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

    /**
     * Acts only while showing; results other than 3 and 1 are ignored.
     */
    @Override
    public void fightResult(int result) {
        // 3: cancel, 1: hide
        switch (result) {
            case 3:
                if (isShowing()) {
                    cancel();
                }
                break;
            case 1:
                if (isShowing()) {
                    hide();
                }
                break;
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void sensorsConfirmClick() {}

    protected void sensorsCancelClick() {}

    public interface BaseDialogCallBack {
        void confirm();

        void cancel();
    }

    public void setBaseDialogCallBack(BaseDialogCallBack baseDialogCallBack) {
        this.baseDialogCallBack = baseDialogCallBack;
    }
}
