/*
 * Shows the dialog_upgrade_newest layout with one confirm button; tapping the button closes the
 * dialog, and touching outside does not.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quaveza.chirpnews.R;

/**
 * 当前版本最新弹窗
 */
public class UpgradeNewestDialog extends ForceDialog implements View.OnClickListener {
    private final Button btnConfirm;

    public UpgradeNewestDialog(Context context) {
        super(context, R.style.UpgradeDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade_newest);
        setCanceledOnTouchOutside(false);
        btnConfirm = findViewById(R.id.btn_confirm);
        bindAction(btnConfirm);
    }

    private void bindAction(Button btnConfirm) {
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Only the confirm button is bound here, so any click means confirm.
     */
    @Override
    public void onClick(View view) {
        cancel();
    }
}
