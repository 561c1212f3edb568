/*
 * Shows a dialog with a tip and a confirm button that only closes it; the button background and
 * tip text come from the login UI provider when it sets them.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

public class NotGetCaptchaDialog extends LoginForceDialog {

    TextView tvTips;
    Button btnConfirm;

    public NotGetCaptchaDialog(Context context) {
        // Defaults to the AlphaDialog style.
        this(context, R.style.AlphaDialog);
    }

    public NotGetCaptchaDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window win = getWindow();
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        win.setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_not_get_captcha);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        int btnBgResId = LoginUiUtils.getProvider().getLoginButtonBackground();
        // A 0 resource id from the provider keeps the layout's button background.
        if (btnBgResId != 0) {
            btnConfirm.setBackgroundResource(btnBgResId);
        }
        String tips = LoginUiUtils.getProvider().getNoCaptchaTip();
        // A null or empty tip keeps the layout's default text.
        if (tips != null && !tips.equals("")) {
            tvTips.setText(tips);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClicked(view);
            }
        });
    }

    /**
     * Only closes the dialog; nothing is reported back to the caller.
     */
    final void onConfirmClicked(View view) {
        this.dismiss();
    }
}
