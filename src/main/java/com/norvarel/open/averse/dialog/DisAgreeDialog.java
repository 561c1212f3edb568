/*
 * Second-chance dialog with the translucent theme: each button press is logged, then reported
 * through the inherited callback, as cancel for a repeated refusal or as a positive click for
 * going back to the privacy text. The dialog never dismisses itself, so the callback owner must
 * close it.
 */
package com.norvarel.open.averse.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.report.RiskAverseConstants;
import com.norvarel.open.averse.report.RiskAverseReport;

public class DisAgreeDialog extends BaseDialog implements View.OnClickListener {

    public DisAgreeDialog(@NonNull Context context) {
        super(context, R.style.AverseTranDialog);
        onCreateView();
    }

    private void onCreateView() {
        setContentView(R.layout.averse_disagree_dialog);

        this.findViewById(R.id.btn_to_privacy).setOnClickListener(this);
        this.findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both branches log before calling back; with no callback set, a press is only logged.
        if (view.getId() == R.id.btn_disagree) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_DISAGREE,
                    RiskAverseConstants.EVENT_DISAGREE_AGAIN);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        } else if (view.getId() == R.id.btn_to_privacy) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_DISAGREE,
                    RiskAverseConstants.EVENT_TO_PRIVACY);
            if (mDialogCallback != null) {
                mDialogCallback.onClick(DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
