/*
 * Shows a download-failure dialog with a retry button and a cancel entry. Retry only calls the
 * Callback given at construction and leaves the dialog open, so the caller decides whether to
 * dismiss it; cancel closes it. Forced mode hides cancel and ignores back presses.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quaveza.chirpnews.R;

/**
 * 遇到了麻烦~ 升级失败弹窗 x_x
 */
public class UpgradeErrorDialog extends ForceDialog {
    private final Callback callback;
    private final Button btnReDownload;
    private final TextView tvDownloadCancel;
    private boolean force;

    public UpgradeErrorDialog(Context context, Callback callback) {
        super(context, R.style.UpgradeDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade_download_err);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        btnReDownload = findViewById(R.id.btn_retry);
        tvDownloadCancel = findViewById(R.id.tv_download_cancel);
        bindAction(btnReDownload, tvDownloadCancel);
    }

    /**
     * Passing false here makes the cancel entry visible again.
     */
    public void setForce(boolean force) {
        this.force = force;
        tvDownloadCancel.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    private void bindAction(Button btnReDownload, TextView tvDownloadCancel) {
        btnReDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onRetry();
            }
        });
        tvDownloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Forced dialogs swallow back presses.
        if (!force) {
            super.onBackPressed();
        }
    }

    /**
     * Called on each tap of retry; the dialog does not close on its own.
     */
    interface Callback {
        void onRetry();
    }
}
