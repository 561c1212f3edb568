/*
 * Confirm dialog with a single button. A factory method stores the title, button text and listener
 * in fields, shows the dialog, and onCreate copies them into the title and OK views. Values are
 * read once in onCreate, so they only take effect if set before the first show. Tapping OK
 * dismisses and then calls the listener, if one is set.
 */
package com.quaveza.chirpnews.business.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.quaveza.chirpnews.R;

/**
 * 通用确认dialog，只有确认按钮
 */
public class PushConfirmDialog extends Dialog {

    private String mTitleText;
    private String mOkText;
    private IConfirmDialogListener mListener;

    private TextView mTitleView;
    private TextView mOkBtn;
    /**
     * -1 means no background resource and -2 no text color; any other value replaces the layout's
     * styling in initViews.
     */
    private int mConfirmBtnBg = -1;
    private int mConfirmTextColor = -2;

    public PushConfirmDialog(Context context) {
        this(context, R.style.CommonConfirm_Dialog);
    }

    /**
     * Cancelable with the back key but not by touching outside.
     */
    public PushConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.push_confirm_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Leaves cancelability to the caller and applies no CommonConfirm_Dialog theme.
     */
    protected PushConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.push_confirm_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The look-ups depend on push_confirm_dialog having been set as the content view in the
     * constructor.
     */
    private void initViews() {
        mTitleView = findViewById(R.id.common_confirm_title);
        mOkBtn = findViewById(R.id.common_confirm_ok);

        mTitleView.setText(mTitleText);
        mOkBtn.setText(mOkText);

        if (mConfirmBtnBg != -1) {
            mOkBtn.setBackgroundResource(mConfirmBtnBg);
        }
        if (mConfirmTextColor != -2) {
            mOkBtn.setTextColor(mConfirmTextColor);
        }

        // With no listener set, OK still closes the dialog.
        mOkBtn.setOnClickListener((v) -> {
            dismiss();

            if (mListener != null) {
                mListener.onClickConfirm();
            }
        });
    }

    public interface IConfirmDialogListener {
        /**
         * 点击确认回调
         */
        void onClickConfirm();

    }

    public static PushConfirmDialog showConfirmDialog(Context ctx, String title, String okText, IConfirmDialogListener listener) {
        PushConfirmDialog pcDialog = new PushConfirmDialog(ctx);
        pcDialog.setTitleViewText(title);
        pcDialog.setOkText(okText);
        pcDialog.setConfirmDialogListener(listener);

        pcDialog.show();
        return pcDialog;
    }
    /**
     * Same as the overload above, with the OK label taken from the confirm string resource.
     */
    public static PushConfirmDialog showConfirmDialog(Context ctx, String title, IConfirmDialogListener listener) {
        PushConfirmDialog pcDialog = new PushConfirmDialog(ctx);
        pcDialog.setTitleViewText(title);
        pcDialog.setOkText(ctx.getString(R.string.confirm));
        pcDialog.setConfirmDialogListener(listener);

        pcDialog.show();
        return pcDialog;
    }

    private void setConfirmTextColor(int color) {
        mConfirmTextColor = color;
    }


    private void setConfirmTextBtnBg(int color) {
        mConfirmBtnBg = color;
    }

    private void setOkText(String okText) {
        mOkText = okText;
    }

    private void setConfirmDialogListener(IConfirmDialogListener listener) {
        mListener = listener;
    }

    private void setTitleViewText(String titleText) {
        mTitleText = titleText;
    }
}
