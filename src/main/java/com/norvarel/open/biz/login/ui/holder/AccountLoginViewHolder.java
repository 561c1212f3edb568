/*
 * Drives the phone-and-password login form. init styles the inputs and starts the confirm button
 * disabled. Each text change re-checks both inputs to decide whether the button is enabled.
 * loginByAccount reports the click, checks protocol acceptance and the phone format, stores the
 * number and passes phone and password to the listener. focusChange recolors the underline of the
 * input that gained or lost focus and reports input events, and trigger flips password visibility
 * while keeping the selection. The remaining actions switch to phone login or open password
 * recovery.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFFindPwdActivity;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;

import java.lang.reflect.Field;
import java.net.URLEncoder;

/**
 * 密码登录
 */
public class AccountLoginViewHolder extends V2BaseLoginViewHolder  {
    /**
     * Filled by AccountLoginViewHolder_ViewBinding and set back to null by its unbind, so these
     * views are usable only between those two calls.
     */
    ClearEditText edtLoginPhone;
    ClearEditText edtLoginPwd;
    TextView tvToPhoneLogin;
    Button btnConfirm;
    TextView tvShowPwd;
    TextView loginTitle;
    View viewLine1;
    View viewLine2;

    /**
     * Initial state for the confirm button, applied once in init; after that setEnabled drives the
     * button directly and this field is not updated.
     */
    private boolean isEnabled = false;

    /**
     * page is assigned before handing off to CreateViewHolder; every ReportUtil call in this
     * holder tags its events with that path.
     */
    public AccountLoginViewHolder(Context context, View itemView, OnLoginClickListener listener,boolean isOpenVersion) {
        super();
        page = "/login/account";
        super.CreateViewHolder(context,itemView, listener, isOpenVersion);
    }

    @Override
    public void init() {
        super.init();
        // customUI reads inherited settings such as btnBackground and editCursor, and treats zero
        // or false as unset.
        customUI();
        HolderUtil.setProtocol(tvProtocol,"account_login");
        HolderUtil.changeTextSize(edtLoginPhone, 16, 20);
        HolderUtil.changeTextSize(edtLoginPwd, 16, 20);
        HolderUtil.usePhoneType(edtLoginPhone);
        // Only the phone input gets the bundled number font, which is loaded from the app assets
        // on every init.
        edtLoginPhone.setTypeface(Typeface.createFromAsset(App.get().getAssets(),"fonts/qtt_num_typeface.ttf"));
        // The button stays disabled until setEnabled sees valid input.
        btnConfirm.setEnabled(isEnabled);
    }

    /**
     * Shared watcher callback for both inputs; the Editable passed in is ignored because
     * setEnabled re-reads both fields.
     */
    public void afterTextChanged(Editable s) {
        setEnabled();
    }

    /**
     * Applies optional styling; a zero resource id or a false flag leaves the layout default in
     * place.
     */
    private void customUI(){
        if (btnBackground !=0 ){
            btnConfirm.setBackgroundResource(btnBackground);
        }
        if (editCursor !=0){
            // Sets TextView's private mCursorDrawableRes by reflection so both inputs use the
            // custom cursor; if this fails, the default cursor remains.
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(edtLoginPhone, editCursor);
                field.set(edtLoginPwd, editCursor);
            }catch (Exception e){}
        }
        if (hasBackGround){
            loginTitle.setVisibility(View.GONE);
        }
        if (accountLoginText != 0 ){
            btnConfirm.setText(accountLoginText);
        }
    }


    /**
     * Example: "138 0013 8000" becomes 13800138000, which is 11 characters, so with the password
     * "abc123" (6 characters) the button is enabled; 10 digits or a 5-character password disables
     * it. The method returns early while isShow is false and leaves the button as it is.
     */
    private void setEnabled() {
        if(!isShow)return;
        String phoneStr = edtLoginPhone.getText().toString().replace(" ","");
        String pwdStr = edtLoginPwd.getText().toString();
        if (phoneStr.length() == 11 && pwdStr.length() >= 6){
            btnConfirm.setEnabled(true);
        }else {
            btnConfirm.setEnabled(false);
        }
    }
    @Override
    public void selected() {
        super.selected();
        // key_select_num comes from preferences; a value above 1 makes autoEditPhoneNumber treat
        // the field as editable, and any other value also clears focus from the phone input.
        int selectNum = PreferenceUtil.getInt(context, "key_select_num");
        boolean isEdit = selectNum > 1;
        HolderUtil.autoEditPhoneNumber(context, edtLoginPhone, isEdit);
        if (selectNum <=1 ){
            edtLoginPhone.clearFocus();
        }
    }


    public void loginByAccount(View v) {
        // The click is reported before the double-click guard, so rapid repeat taps are still
        // counted.
        ReportUtil.report(page,"login_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (ClickUtil.isFastDoubleClick(v.getId())) return;

        // Checks run in order: protocol first, then phone format. A phone number that fails
        // isMobileNO returns silently with no toast, and the password is not checked here beyond
        // the length setEnabled required.
        if (!checkProtocol()) {
            showProtocolToast();
            return;
        }

        String phoneNum = edtLoginPhone.getText().toString().replace(" ","");
        if (!RegexUtil.isMobileNO(phoneNum)) {
            return;
        }
        String loginPwd = edtLoginPwd.getText().toString();

        // The number is saved before the listener check, so it is stored even when no listener is
        // set.
        HolderUtil.savePhoneNumber(context, phoneNum);
        if (onLoginClickListener != null) {
            onLoginClickListener.onLoginInAccount(phoneNum, loginPwd);
        }

    }

    /**
     * Both inputs share this handler and the view id picks which underline to recolor. The event
     * is first forwarded to the ClearEditText. The password input reports when it loses focus, and
     * the phone input reports when it gains focus.
     */
    public void focusChange(View v, boolean hasFocus) {
        if (v.getId() == com.norvarel.open.biz.login.ui.R.id.edt_login_pwd) {
            edtLoginPwd.onFocusChange(v, hasFocus);
            if (hasFocus)
                viewLine2.setBackgroundColor(context.getResources().getColor(highLightColor));
            else {
                ReportUtil.inputReport(page,"pwd",JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
                viewLine2.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        } else if (v.getId() == R.id.edt_login_phone) {
            edtLoginPhone.onFocusChange(v,hasFocus);
            if (hasFocus){
                ReportUtil.inputReport(page,"phone", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
                viewLine1.setBackgroundColor(context.getResources().getColor(highLightColor));
            }
            else  {
                viewLine1.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        }

    }

    public void toPhoneLogin() {
        ReportUtil.report(page,"to_phone_login", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (onLoginClickListener != null) {
            // 0 is passed as the login-way code; its meaning is decided by the listener.
            onLoginClickListener.onChangeLoginWay(0);
        }
    }

    public void toFindPwd(){
        ReportUtil.report(page,"find_pwd_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        String phone = edtLoginPhone.getText().toString().replace(" ","");
        // An empty or invalid number is passed as an empty string instead of the typed text.
        JFFindPwdActivity.start(context, URLEncoder.encode(RegexUtil.isMobileNO(phone) ? phone : ""));
    }

    /**
     * Toggles on the label text, not on a flag: if the label shows the show text, the password
     * becomes visible and the label changes to the hide text, and the reverse otherwise. In both
     * branches the text size is 14sp when the field is empty and 18sp when it is not.
     */
    public void trigger() {
        ReportUtil.report(page,"show_pwd_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        // The selection is captured before setTransformationMethod so it can be restored
        // afterwards.
        int start = edtLoginPwd.getSelectionStart();
        int end = edtLoginPwd.getSelectionEnd();

        String showStr = tvShowPwd.getText().toString();
        if("显示密码".equals(showStr)){
            edtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (TextUtils.isEmpty(edtLoginPwd.getText().toString())){
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }else {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }
            tvShowPwd.setText("隐藏密码");

        }
        else
        {
            edtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (TextUtils.isEmpty(edtLoginPwd.getText().toString())){
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }else {
                edtLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }
            tvShowPwd.setText("显示密码");
        }
        // Switching the transformation method resets the cursor; restore the previous selection
        Editable etable = edtLoginPwd.getText();
        if(etable!=null){
            if(etable!=null && etable.length() > 0) {
                if (start >= 0 && end >= 0) {
                    edtLoginPwd.setSelection(start, end);
                }
            }
        }

        // Focus is requested so typing can continue right after the toggle.
        if (!edtLoginPwd.hasFocus()){
            edtLoginPwd.requestFocus();
        }

    }
}
