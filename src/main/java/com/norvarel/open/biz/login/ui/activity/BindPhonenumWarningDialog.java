/*
 * Modal warning about phone-number binding: confirm tells the inherited callback and then closes,
 * the close control only closes, and touches outside do nothing.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;

public class BindPhonenumWarningDialog extends LoginForceDialog {
    public BindPhonenumWarningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BindPhonenumWarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public BindPhonenumWarningDialog(Context context) {
        super(context, R.style.AlphaDialog);
        initView();
    }

    public void initView() {
        // A no-argument ColorDrawable is transparent, so only the layout's own drawing shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.account_dialog_bind_phonenumber);
        // Outside touches no longer close it, so the two buttons decide how it ends.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be unset; confirm runs before dismiss so it sees the dialog
                // still showing.
                if (baseDialogCallBack != null) {
                    baseDialogCallBack.confirm();
                }
                dismiss();
            }
        });
        findViewById(R.id.dismiss_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
