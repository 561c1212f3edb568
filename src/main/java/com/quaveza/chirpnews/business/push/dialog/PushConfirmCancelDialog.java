/*
 * Confirm dialog with cancel and confirm buttons. The showConfirmDialog overloads store the title,
 * button texts and listener in fields, then show it, and onCreate copies those fields into the
 * views. Because the fields are read only once in onCreate, setters take effect only before the
 * first show. Both buttons dismiss and then call the listener, if one is set.
 */
package com.quaveza.chirpnews.business.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.quaveza.chirpnews.R;

/**
 * 通用确认dialog，有取消、确认两个按钮
 */
public class PushConfirmCancelDialog extends Dialog {

    private String mTitleText;
    private String mOkText;
    private String mCancelText;
    private IConfirmDialogListener mListener;

    private TextView mTitleView;
    private TextView mCancelBtn;
    private TextView mOkBtn;
    /**
     * -1 marks an unset background resource and -2 an unset text color. Only other values override
     * the layout. -1 cannot mark colors, as that int is opaque white (0xFFFFFFFF).
     */
    private int mConfirmBtnBg = -1;
    private int mCancelBtnBg = -1;
    private int mConfirmTextColor = -2;
    private int mCancelTextColor = -2;

    public PushConfirmCancelDialog(Context context) {
        this(context, R.style.CommonConfirm_Dialog);
    }

    /**
     * The content view is set here, but the views are looked up later in onCreate. The back key
     * cancels the dialog; touches outside do not.
     */
    public PushConfirmCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.push_confirm_cancel_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Leaves cancelability to the caller and applies no CommonConfirm_Dialog theme.
     */
    protected PushConfirmCancelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.push_confirm_cancel_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Reads each field once, so it must follow the setters called by the factory methods.
     */
    private void initViews() {
        mTitleView = findViewById(R.id.common_confirm_title);
        mCancelBtn = findViewById(R.id.common_confirm_cancel);
        mOkBtn = findViewById(R.id.common_confirm_ok);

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

        mOkBtn.setOnClickListener((v) -> {
            // dismiss comes before the callback, so any dialog the listener opens appears after
            // this one has begun closing.
            dismiss();

            if (mListener != null) {
                mListener.onClickConfirm();
            }
        });

        mCancelBtn.setOnClickListener((v) -> {
            dismiss();

            if (mListener != null) {
                mListener.onClickCancel();
            }
        });
    }

    public interface IConfirmDialogListener {
        /**
         * 点击确认回调
         */
        void onClickConfirm();
        /**
         * 点击取消回调
         */
        void onClickCancel();

    }

    /**
     * Title and button labels are used exactly as given; the overload below takes the cancel and
     * confirm labels from string resources instead.
     */
    public static PushConfirmCancelDialog showConfirmDialog(Context ctx, String title, String cancelText, String okText, IConfirmDialogListener listener) {
        PushConfirmCancelDialog pcDialog = new PushConfirmCancelDialog(ctx);
        pcDialog.setTitleViewText(title);
        pcDialog.setCancelText(cancelText);
        pcDialog.setOkText(okText);
        pcDialog.setConfirmDialogListener(listener);
        pcDialog.show();
        return pcDialog;
    }
    public static PushConfirmCancelDialog showConfirmDialog(Context ctx, String title, IConfirmDialogListener listener) {
        PushConfirmCancelDialog pcDialog = new PushConfirmCancelDialog(ctx);
        pcDialog.setTitleViewText(title);
        pcDialog.setCancelText(ctx.getString(R.string.cancel));
        pcDialog.setOkText(ctx.getString(R.string.confirm));
        pcDialog.setConfirmDialogListener(listener);
        pcDialog.show();
        return pcDialog;
    }

    private void setConfirmTextColor(int confirmTextColor) {
        mConfirmTextColor = confirmTextColor;
    }

    private void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
    }


    private void setConfirmTextBtnBg(int color) {
        mConfirmBtnBg = color;
    }

    private void setCancelTextBtnBg(int color) {
        mCancelBtnBg = color;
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
}
