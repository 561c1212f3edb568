/*
 * Shows the one-tap carrier login screen. init masks the number from FastLoginService and sets the
 * carrier protocol text. customUI takes the logo, title and image from the LoginUiUtils provider,
 * falling back to defaults or hiding them. loginByCmcc checks for double taps and protocol
 * acceptance before asking the listener to run the fast login, and toOtherLogin asks it to switch
 * the login way. Selecting this page closes the soft keyboard.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.qukan.ui.click.ViewClickEffectListener;
import com.norvarel.qukan.utils.FontsUtil;

public class FastLoginViewHolder extends V2BaseLoginViewHolder {
    /**
     * Filled by FastLoginViewHolder_ViewBinding and set to null by its unbind.
     */
    ImageView imgAppIcon;
    TextView tvPhone;
    Button tvCmccLogin;
    Button tvOtherLogin;
    TextView fastLoginTitle;
    ImageView fastLoginImg;

    public FastLoginViewHolder(Context context, View itemView, OnLoginClickListener listener,boolean isOpenVersion) {
        super();
        page = "/login/fast";
        super.CreateViewHolder(context,itemView, listener, isOpenVersion);
    }

    @Override
    public void init() {
        super.init();
        // A touch-effect listener is added alongside the click listener that the binding sets.
        tvOtherLogin.setOnTouchListener(new ViewClickEffectListener());
        customUI();
        String phone = FastLoginService.get().getSecurityphone();
        // A number that is null or not exactly 11 characters leaves tvPhone unchanged.
        if (null != phone && phone.length() == 11) {
            // Mask the middle four digits: "123 **** 5678"
            String phoneNum = phone.substring(0, 3).concat(" **** ").concat(phone.substring(7));
            // Example: 13800138000 gives "138 **** 8000", 13 characters long. The spans cover 0–3
            // ("138") and 9–13 ("8000"), so the mask keeps the default font.
            SpannableStringBuilder phoneSp = new SpannableStringBuilder(phoneNum);
            phoneSp.setSpan(FontsUtil.getInstance(context).getCharTypefaceSpan(), 0, 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneSp.setSpan(FontsUtil.getInstance(context).getCharTypefaceSpan(), 9,
                    phoneSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPhone.setText(phoneSp);
        }

        HolderUtil.setCmccProtocol(tvProtocol,"fast_login");
    }




    private void customUI(){
        int logo = LoginUiUtils.getProvider().getAppLogo();
        // A zero logo from the provider falls back to the bundled icon.
        if (logo == 0){
           logo = R.mipmap.icon_login_logo;
        }
        imgAppIcon.setImageResource(logo);

        String fastLoginTitle = LoginUiUtils.getProvider().getFastLoginTitle();
        // The title is shown only for a non-empty string and is passed to HolderUtil.setHtml.
        if (fastLoginTitle != null &&!fastLoginTitle.equals("")){
            HolderUtil.setHtml(this.fastLoginTitle,fastLoginTitle);
            this.fastLoginTitle.setVisibility(View.VISIBLE);
        }

        int logoDrawable = LoginUiUtils.getProvider().getFastLoginDrawable();
        if (logoDrawable !=0){
            fastLoginImg.setImageResource(logoDrawable);
            fastLoginImg.setVisibility(View.VISIBLE);
        }

        if (btnBackground !=0 ){
            tvCmccLogin.setBackgroundResource(btnBackground);
        }
        // This runs after the blocks above and overrides them: with a background, or when
        // isNewPerson is true, the icon, title and image are hidden even if the provider supplied
        // them.
        if (hasBackGround || isNewPerson){
            imgAppIcon.setVisibility(View.GONE);
            this.fastLoginTitle.setVisibility(View.GONE);
            this.fastLoginImg.setVisibility(View.GONE);
        }
    }
    @Override
    public void selected() {
        super.selected();
        // The null check covers a holder whose views are not bound.
        if (tvCmccLogin != null){
            KeyboardUtil.closeSoftKeyboard(tvCmccLogin);
        }
    }

    public void loginByCmcc(View view) {
        // Unlike the account holder, the double-click guard runs before the report, so rapid
        // repeats are not counted.
        if (ClickUtil.isFastDoubleClick(view.getId())) return;
        ReportUtil.report(page,"login_click",JFLoginActivity.pageFrom,JFLoginActivity.eventFrom);
        if (!checkProtocol()){
            showProtocolToast();
            return ;
        }
        if (onLoginClickListener != null)
            onLoginClickListener.onFastLogin();
    }

    public void toOtherLogin() {
        ReportUtil.report(page,"to_other_click",JFLoginActivity.pageFrom,JFLoginActivity.eventFrom);
        // 0 is the same login-way code that the account holder's toPhoneLogin sends.
        if (onLoginClickListener != null)
            onLoginClickListener.onChangeLoginWay(0);
    }

}
