package com.norvarel.qukan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.qukan.ui.R;

/**
 * The UI library's result dialog: icon, title, text, confirm and cancel, bound by
 * ConfirmResultDialog_ViewBinding; close, confirm and cancel each close it.
 */
public class ConfirmResultDialog extends ForceDialog {
    ImageView mDcrImgTitle;
    ImageView mDcrImgClose;
    TextView mDcrTextTitle;
    TextView mDcrTextDesc;
    Button mDuBtnConfirm;
    Button mDuBtnCancel;
    View mDuViewBtnDiving;
    View mDuViewBtnTopDiving;

    public ConfirmResultDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_confirm_result);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        cancel();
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
