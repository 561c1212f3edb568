/*
 * Prompt asking the user to bind a phone number, with a top image, tip text and two buttons. The
 * constructor inflates the layout and binds its views through BindTelephoneDialog_ViewBinding, so
 * setOtherSetting and setImageResourceId, which return the dialog for chaining, work right after
 * construction. Clicks reach onViewClicked, which maps each button to cancel, confirm or a plain
 * dismiss.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.norvarel.open.biz.login.ui.widget.round.RoundTextView;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

public class BindTelephoneDialog extends LoginForceDialog {

    // bound in BindTelephoneDialog_ViewBinding
    TextView tvTips;
    RoundTextView btnKnown;
    RoundTextView btnBindTelephone;
    LinearLayout llBind;
    RoundRelativeLayout rlContent;
    ImageView imgTop;

    public BindTelephoneDialog(Context context) {
        super(context, R.style.AlphaDialog);
        initView();
    }

    /**
     * Sizes are in sp, and the button size applies to both buttons. It also sets the bind row's
     * margins to 15dp left and right and 30dp top, and adds 20dp bottom padding to the content.
     */
    public BindTelephoneDialog setOtherSetting(String tips,
                                               float tipsSize, String btnKnownText, String btnBindText, float btnTextSize) {
        tvTips.setText(tips);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, tipsSize);
        btnKnown.setText(btnKnownText);
        btnKnown.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSize);
        btnBindTelephone.setText(btnBindText);
        btnBindTelephone.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBind.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dip2px(getContext(), 15), ScreenUtil.dip2px(getContext(), 30), ScreenUtil.dip2px(getContext(), 15), 0);
        rlContent.setPadding(0, 0, 0, ScreenUtil.dip2px(getContext(), 20));
        return this;
    }

    private void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.account_dialog_bind_telephone);
        // Must follow setContentView: binding looks views up in the window's decor view and throws
        // if a required one is absent.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Known reports cancel and bind reports confirm, each before dismissing; the exit image
     * dismisses without any callback.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_known) {
            if (baseDialogCallBack != null) {
                baseDialogCallBack.cancel();
            }
            dismiss();

        } else if (view.getId() == R.id.btn_bind_telephone) {
            if (baseDialogCallBack != null) {
                baseDialogCallBack.confirm();
            }
            dismiss();

        } else if (view.getId() == R.id.img_exit) {
            dismiss();
        }
    }

    public BindTelephoneDialog setImageResourceId(int resId) {
        imgTop.setImageResource(resId);
        return this;
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    /**
     * No condition on the target view; showing is always allowed.
     */
    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1048577;
    }
}
