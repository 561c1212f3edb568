/*
 * Shows a dialog with a title, an icon, a tips line and cancel, close and confirm buttons, built
 * from one layout in initView. Cancel and close only dismiss, while confirm first calls the
 * inherited baseDialogCallBack, if set, and then dismisses. The setters return the dialog for
 * chaining and leave the layout's own content in place when given empty text or a zero icon.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;

/**
 * 更换绑定dialog
 */
public class ChangeBindDialog extends LoginForceDialog {
    private TextView tvTitle;
    private ImageView imgIcon;
    private TextView tvChangeTips;
    private String title;

    /**
     * This constructor and the one taking a theme call initView. The setters below use views that
     * initView assigns, so they need a dialog built this way.
     */
    public ChangeBindDialog(Context context) {
        super(context, R.style.AlphaDialog);
        initView();
    }

    public ChangeBindDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ChangeBindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initView() {
        // A ColorDrawable made with no color is transparent, so only the layout's own background
        // is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.account_dialog_confirm_change_bindwechat);
        // Touching outside the dialog does not close it; the cancel, close or confirm buttons are
        // needed.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_change_wx_title);
        imgIcon = findViewById(R.id.img_change_bind);
        tvChangeTips = findViewById(R.id.tv_tips);

        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.dismiss_dialog).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The callback runs before dismiss. Confirm still dismisses when no callback is set.
            if (baseDialogCallBack != null) {
                baseDialogCallBack.confirm();
            }
            dismiss();
        });
    }

    public ChangeBindDialog setChangeBindTitle(String title) {
        // A null or empty title keeps whatever title the layout already shows, and the stored
        // field is left unchanged.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            tvTitle.setText(title);
        }
        return this;
    }

    public ChangeBindDialog setIcon(int icon) {
        // Zero is not a valid resource id, so passing 0 keeps the layout's current icon.
        if (icon != 0) {
            imgIcon.setImageResource(icon);
        }
        return this;
    }

    public ChangeBindDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvChangeTips.setText(content);
        }
        return this;
    }
}
