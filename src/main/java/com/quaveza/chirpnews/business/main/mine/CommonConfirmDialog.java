/*
 * A confirmation dialog with a title and two buttons. Callers use a static showConfirmDialog,
 * which stores the title, button texts and listener in fields through private setters and then
 * calls show(). The first show() triggers onCreate, where initViews copies the stored values onto
 * the views and wires the buttons. Because the values are applied only then, they must be set
 * before show(), which both factories do. Each button dismisses the dialog and then reports to the
 * listener.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaveza.chirpnews.R;

public class CommonConfirmDialog extends Dialog {
    private TextView mTitleView;
    private TextView mCancelBtn;
    private TextView mOkBtn;

    private String mTitleText;
    private String mOkText;
    private String mCancelText;

    private IConfirmDialogListener mListener;

    /**
     * -1 means no background resource was chosen, so initViews leaves the layout's own button
     * background in place.
     */
    private int mConfirmBtnBg = -1;
    private int mCancelBtnBg = -1;
    /**
     * -2 is the "not set" marker for text colors; initViews applies a color only when the field
     * differs from it.
     */
    private int mConfirmTextColor = -2;
    private int mCancelTextColor = -2;

    public CommonConfirmDialog(@NonNull Context context) {
        this(context, R.style.CommonConfirm_Dialog);
    }

    /**
     * Setting the content view in the constructor means the views already exist when onCreate
     * looks them up. The back key can close the dialog, but a touch outside it cannot.
     */
    public CommonConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_confirm_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike the themed constructor, this one sets neither cancelable nor cancel-on-touch-outside;
     * both come from the arguments and the Dialog defaults.
     */
    protected CommonConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.common_confirm_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Runs once, from onCreate, so fields changed after the dialog has been created never reach
     * the views. A null text simply leaves that TextView empty.
     */
    private void initViews() {
        mTitleView = findViewById(R.id.common_confirm_title);
        mCancelBtn = findViewById(R.id.common_confirm_cancel_btn);
        mOkBtn = findViewById(R.id.common_confirm_ok_btn);

        mTitleView.setText(mTitleText);
        mCancelBtn.setText(mCancelText);
        mOkBtn.setText(mOkText);

        if (mCancelBtnBg != -1) {
            mCancelBtn.setBackgroundResource(mCancelBtnBg);
        }
        if (mConfirmBtnBg != -1) {
            mOkBtn.setBackgroundResource(mConfirmBtnBg);
        }
        if (mCancelTextColor != -2) {
            mCancelBtn.setTextColor(mCancelTextColor);
        }
        if (mConfirmTextColor != -2) {
            mOkBtn.setTextColor(mConfirmTextColor);
        }

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and notifies second, so the callback runs while this dialog is
                // already closing. With a null listener the click only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onClickConfirm();
                }
            }
        });

        mCancelBtn.setOnClickListener(v->{
            // Only this button reaches onClickCancel; closing the dialog with the back key cancels
            // it without calling the listener.
            dismiss();
            if (mListener != null) {
                mListener.onClickCancel();
            }
        });
    }


    /**
     * @param title          标题文案
     * @param cancelText     左侧按钮文案
     * @param confirmText    右侧按钮文案
     * @param confirmListener 点击右侧按钮回调
     */
    public static CommonConfirmDialog showConfirmDialog(Context context, String title,
                                                        String cancelText, String confirmText,
                                                        IConfirmDialogListener confirmListener) {
        // The texts and listener are stored before show(), which creates the dialog and lets
        // initViews apply them. The shown dialog is returned so the caller can dismiss it later.
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context);
        commonConfirmDialog.setTitleViewText(title);
        commonConfirmDialog.setCancelText(cancelText);
        commonConfirmDialog.setOkText(confirmText);
        commonConfirmDialog.setConfirmDialogListener(confirmListener);
        commonConfirmDialog.show();
        return commonConfirmDialog;
    }

    /**
     * 取消、确认
     */
    public static CommonConfirmDialog showConfirmDialog(Context context, String title, IConfirmDialogListener confirmListener) {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context);
        commonConfirmDialog.setTitleViewText(title);
        // The button labels come from the cancel and confirm string resources of the context that
        // was passed in.
        commonConfirmDialog.setCancelText(context.getString(R.string.cancel));
        commonConfirmDialog.setOkText(context.getString(R.string.confirm));
        commonConfirmDialog.setConfirmDialogListener(confirmListener);
        commonConfirmDialog.show();
        return commonConfirmDialog;
    }

    /**
     * These setters only write fields, and their values take effect when initViews runs. They must
     * therefore be called before the first show().
     */
    private void setConfirmTextColor(int confirmTextColor) {
        mConfirmTextColor = confirmTextColor;
    }

    private void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
    }

    private void setConfirmTextBtnBg(int confirmBtnBg) {
        mConfirmBtnBg = confirmBtnBg;
    }

    private void setCancelTextBtnBg(int cancelBtnBg) {
        mCancelBtnBg = cancelBtnBg;
    }

    private void setOkText(String okText) {
        mOkText = okText;
    }

    private void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    private void setConfirmDialogListener(IConfirmDialogListener listener) {
        mListener = listener;
    }

    private void setTitleViewText(String titleText) {
        mTitleText = titleText;
    }

    /**
     * Both callbacks must be implemented, even by callers that only react to confirmation.
     */
    public interface IConfirmDialogListener {
        void onClickConfirm();

        void onClickCancel();
    }
}
