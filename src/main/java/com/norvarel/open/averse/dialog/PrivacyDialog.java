/*
 * Privacy consent dialog with the translucent theme: it shows the text from RiskAverseKit, whose
 * spans open the agreement pages, and reports the user's choice through the inherited callback.
 * Disagree maps to cancel and agree to a positive click, each logged first. It never dismisses
 * itself.
 */
package com.norvarel.open.averse.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvarel.open.averse.R;
import com.norvarel.open.averse.RiskAverseKit;
import com.norvarel.open.averse.report.RiskAverseConstants;
import com.norvarel.open.averse.report.RiskAverseReport;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.AverseTranDialog);
        onCreateView();
    }

    private void onCreateView() {
        setContentView(R.layout.averse_privacy_dialog);

        TextView textView = findViewById(R.id.privacy_textview);
        // Without LinkMovementMethod the ClickableSpans in the content would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence content = RiskAverseKit.getInstance().getPrivacyContent();

        // A null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }

        this.findViewById(R.id.btn_disagree).setOnClickListener(this);
        this.findViewById(R.id.btn_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two bound button ids are handled, so other views fall through without logging
        // or calling back.
        if (view.getId() == R.id.btn_disagree) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_PRIVACY,
                    RiskAverseConstants.EVENT_DISAGREE);
            if (mDialogCallback != null) {
                mDialogCallback.onCancel();
            }
        } else if (view.getId() == R.id.btn_agree) {
            RiskAverseReport.onClick(RiskAverseConstants.DIALOG_PRIVACY,
                    RiskAverseConstants.EVENT_AGREE);
            if (mDialogCallback != null) {
                mDialogCallback.onClick(DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
