/*
 * Minor-mode notice using the default base theme. Each of the three controls is logged with its
 * own event before the callback runs. The acknowledge button and the close button both report
 * cancel, and only the link to the minor mode reports a positive click. The dialog never dismisses
 * itself.
 */
package com.norvarel.open.averse.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.report.RiskAverseConstants;
import com.norvarel.open.averse.report.RiskAverseReport;

public class TeenagerDialog extends BaseDialog implements View.OnClickListener {

    public TeenagerDialog(@NonNull Context context) {
        super(context);
        onCreateView();
    }

    private void onCreateView() {
        setContentView(R.layout.averse_teenager_dialog);
        findViewById(R.id.btn_know).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.tv_to_teenager).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Acknowledging and closing end the same way for the caller and differ only in the logged
        // event.
        if (view.getId() == R.id.btn_know) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_TEENAGER,
                    RiskAverseConstants.EVENT_KNOW);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        } else if (view.getId() == R.id.btn_close) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_TEENAGER,
                    RiskAverseConstants.EVENT_CLOSE_TEENAGER_DIALOG);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        } else if (view.getId() == R.id.tv_to_teenager) {
            // This link is the only control that signals a positive choice.
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_TEENAGER,
                    RiskAverseConstants.EVENT_TO_TEENAGER);
            if (mDialogCallback != null) {
                mDialogCallback.onClick(DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
