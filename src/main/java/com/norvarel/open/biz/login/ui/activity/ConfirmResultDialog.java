/*
 * Shows a result dialog with a title image, title text, description, a close icon and confirm and
 * cancel buttons. The constructor inflates the layout and lets ButterKnife fill the view fields
 * and route clicks from the close icon and both buttons to onClick. onClick turns the view into
 * ACTION_CONFIRM or ACTION_CANCEL, passes it to the listener and then cancels. The chaining
 * setters change texts and visibility after construction. The single-button setters hide the other
 * button and the divider between the buttons.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;

public class ConfirmResultDialog extends LoginForceDialog {
    /**
     * These fields are not private because the ButterKnife binding class assigns them directly.
     */
    TextView mDcrTextTitle;
    Button mDuBtnCancel;
    Button mDuBtnConfirm;
    View mDuViewBtnDiving;
    protected ImageView mDcrImgTitle;
    protected ImageView mDcrImgClose;
    protected TextView mDcrTextDesc;
    protected View mDuViewBtnTopDiving;
    /**
     * This may stay null; clicks then only cancel the dialog.
     */
    private ResultClickListener mListener;

    public void setActionListener(ResultClickListener listener) {
        mListener = listener;
    }

    /**
     * These are the action codes given to ResultClickListener.onResultClick.
     */
    public static final int ACTION_CONFIRM = 0;
    public static final int ACTION_CANCEL = 1;


    public interface ResultClickListener {
        void onResultClick(int action);
    }

    public ConfirmResultDialog(Context context) {
        // Delegating here means both constructors inflate and bind the views.
        this(context, R.style.AlphaDialog);
    }

    public ConfirmResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        onCreateView();

        // With cancelable off, the back key and touches outside do not close the dialog. Only the
        // buttons and close icon do, through onClick.
        setCancelable(false);
    }

    void onCreateView() {
        setContentView(R.layout.account_dialog_confirm_result);
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view and throws if a required one is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), and a null window skips the
        // positioning.
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // verticalMargin is a fraction of the screen height, so -0.05 lifts the centred dialog by
        // 5%. On a screen 2000 px tall that is about 100 px.
        layoutParams.verticalMargin = -0.05f; // 整体上移
        window.setAttributes(layoutParams);
    }

    @Deprecated
    public ConfirmResultDialog setConfirmText(String text) {
        // Empty text hides the confirm button and the divider and gives cancel the single-button
        // background. Non-empty text never shows them again.
        if (TextUtils.isEmpty(text)) {
            mDuBtnConfirm.setVisibility(View.GONE);
            mDuViewBtnDiving.setVisibility(View.GONE);
            mDuBtnCancel.setBackgroundResource(R.drawable.account_selector_confirm_result);
        }
        mDuBtnConfirm.setText(text);
        return this;
    }

    @Deprecated
    public ConfirmResultDialog setCancelText(String text) {
        if (TextUtils.isEmpty(text)) {
            mDuBtnCancel.setVisibility(View.GONE);
            mDuViewBtnDiving.setVisibility(View.GONE);
            mDuBtnConfirm.setBackgroundResource(R.drawable.account_selector_confirm_result);
        }
        mDuBtnCancel.setText(text);
        return this;
    }

    /**
     * Cancel and the divider are always hidden here. Empty text also hides confirm, which leaves
     * only the close icon.
     */
    public ConfirmResultDialog setOnlyConfirmText(String text) {
        mDuBtnCancel.setVisibility(View.GONE);
        mDuViewBtnDiving.setVisibility(View.GONE);
        mDuBtnConfirm.setBackgroundResource(R.drawable.account_selector_confirm_result);
        if (TextUtils.isEmpty(text)) {
            mDuBtnConfirm.setVisibility(View.GONE);
        }
        mDuBtnConfirm.setText(text);
        return this;
    }

    public ConfirmResultDialog setOnlyCancelText(String text) {
        mDuBtnConfirm.setVisibility(View.GONE);
        mDuViewBtnDiving.setVisibility(View.GONE);
        mDuBtnCancel.setBackgroundResource(R.drawable.account_selector_confirm_result);
        if (TextUtils.isEmpty(text)) {
            mDuBtnCancel.setVisibility(View.GONE);
        }
        mDuBtnCancel.setText(text);
        return this;
    }

    /**
     * Only the texts change here; buttons hidden by the single-button setters stay hidden.
     */
    public ConfirmResultDialog setAllButton(String cancelText, String confirmText) {
        mDuBtnCancel.setText(cancelText);
        mDuBtnConfirm.setText(confirmText);
        return this;
    }

    public ConfirmResultDialog setTitle(String title) {
        // An empty title hides the view, so no blank line is left for it.
        if (!TextUtils.isEmpty(title)) {
            mDcrTextTitle.setVisibility(View.VISIBLE);
        } else {
            mDcrTextTitle.setVisibility(View.GONE);
        }
        mDcrTextTitle.setText(title);
        return this;
    }

    public ConfirmResultDialog setTitleColor(int color) {
        mDcrTextTitle.setTextColor(color);
        return this;
    }

    public ConfirmResultDialog setTitleIcon(int resId) {
        mDcrImgTitle.setImageResource(resId);
        return this;
    }

    public ConfirmResultDialog setImgTitleVisible(boolean visible) {
        if (visible) {
            mDcrImgTitle.setVisibility(View.VISIBLE);
        } else {
            mDcrImgTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmResultDialog setDesc(String desc) {
        // The description is handled like the title: null or empty hides the view.
        if (!TextUtils.isEmpty(desc)) {
            mDcrTextDesc.setVisibility(View.VISIBLE);
        } else {
            mDcrTextDesc.setVisibility(View.GONE);
        }
        mDcrTextDesc.setText(desc);
        return this;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void onClick(View v) {
        int action;
        // Only the confirm button gives ACTION_CONFIRM; the cancel button, the close icon and any
        // other view give ACTION_CANCEL.
        if (v.getId() == R.id.du_btn_confirm) {
            action = ACTION_CONFIRM;
        } else if (v.getId() == R.id.du_btn_cancel) {
            action = ACTION_CANCEL;
        } else if (v.getId() == R.id.dcr_img_close) {
            action = ACTION_CANCEL;
        } else {
            action = ACTION_CANCEL;
        }

        // The listener runs before cancel, and the dialog closes whether or not a listener is set.
        if (mListener != null) {
            mListener.onResultClick(action);
        }
        cancel();
    }
}
