/*
 * Dialog base that fits a dialog manager's constraint interface and always registers its own
 * wrapper as the platform dismiss listener. Whatever a caller passes to setOnDismissListener is
 * kept as the outer listener, and the wrapper calls that first, then every listener the manager
 * added. The class tracks whether it is hidden, reacts to manager codes in fightResult, and in
 * showReal either shows itself or rebuilds a copy for another context.
 */
package com.norvarel.open.biz.login.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginBaseDialog extends Dialog implements DialogConstraintImp {
    public Context mContext;

    /**
     * Runs the outer listener first, then manager listeners in the order they were added. mContext
     * is cast to Activity, so it must be one whenever manager listeners exist.
     */
    protected DialogInterface.OnDismissListener mRealDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mOutDismissListener != null) {
                mOutDismissListener.onDismiss(dialog);
            }
            if (mManagerDismissListeners != null && !mManagerDismissListeners.isEmpty() && dialog instanceof DialogConstraintImp) {
                for (int i = 0; i < mManagerDismissListeners.size(); i++) {
                    mManagerDismissListeners.get(i).onDismiss((Activity) mContext, (DialogConstraintImp) dialog);
                }
            }
        }
    };

    /**
     * 弹窗管理器注册的消失监听
     */
    private List<DialogConstraintImp.OnDismissListener> mManagerDismissListeners;

    /**
     * 外部注册的 消失监听
     */
    protected DialogInterface.OnDismissListener mOutDismissListener;

    public LoginBaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoginBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public LoginBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    public void addOnDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners == null) {
            mManagerDismissListeners = new ArrayList<DialogConstraintImp.OnDismissListener>();
        }
        // The same manager listener is never added twice.
        if (!mManagerDismissListeners.contains(listener)) {
            mManagerDismissListeners.add(listener);
        }
        // Re-installs the wrapper with the Dialog while keeping the current outer listener, so
        // manager listeners fire even if no outer one was ever set.
        setOnDismissListener(mOutDismissListener);
    }

    @Override
    public void removeCusDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners != null) {
            mManagerDismissListeners.remove(listener);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The Dialog always holds the wrapper, and the argument, including null, only replaces the
        // outer listener.
        super.setOnDismissListener(mRealDismissListener);
        mOutDismissListener = listener;
    }

    /**
     * 请不要调用 show 来显示dialog ，dialog都是交给dialog管理器管理的，应使用 showReal
     */
    @Deprecated
    @Override
    public void show() {
        // Clearing the hidden flag first keeps it false even if the platform show throws, because
        // that exception is printed and swallowed.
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
     * Starts true, so a dialog that was never shown counts as hidden to fightResult and isHide.
     */
    private boolean isHide = true;

    @Override
    public void hide() {
        super.hide();
        isHide = true;
    }

    @Override
    public void fightResult(int fightCode) {
        // Code 1 hides a showing dialog. Code 3 cancels it if it is showing or hidden. Any other
        // code does nothing.
        switch (fightCode) {
            case 1:
                if (isShowing()) {
                    hide();
                }
                break;
            case 3:
                if (isShowing() || isHide) {
                    cancel();
                }
                break;
        }
    }

    @Override
    public boolean isHide() {
        return isHide;
    }

    @Override
    public void showReal(Context context) {
        // For the same context the dialog shows itself. Otherwise buildReal makes a copy for the
        // new context, this instance leaves the manager and the copy is shown through it; if
        // buildReal returns null, only a warning is logged and nothing is shown.
        if (context == mContext) {
            this.show();
        } else {
            DialogConstraintImp dialog = buildReal(context);
            if (dialog == null) {
                Logger.w("************build news one failed************");
            } else {
                DialogManager.getInstance().removeDialog(this);
                DialogManager.showDialog((Activity) context, dialog);
            }
        }
    }

    @Override
    public void cancelReal() {
        this.cancel();
    }

    /**
     * 复制自己的监听器在新的dialog上
     */
    protected void buildNews(LoginBaseDialog dialog) {
        // The copy shares the same list object, so later additions on either dialog are seen by
        // both. The outer listener is copied only when one is set.
        dialog.mManagerDismissListeners = mManagerDismissListeners;
        if (mOutDismissListener != null) {
            dialog.setOnDismissListener(mOutDismissListener);
        }
    }

    public BaseDialogCallBack baseDialogCallBack;

    public interface BaseDialogCallBack {
        void cancel();

        void confirm();
    }

    public void setBaseDialogCallBack(BaseDialogCallBack b) {
        baseDialogCallBack = b;
    }

}
