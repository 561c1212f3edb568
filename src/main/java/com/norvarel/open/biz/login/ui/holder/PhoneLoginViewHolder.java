/*
 * Drives the SMS-code login form. The phone and code fields gate the get-code and confirm buttons,
 * and a successful get-code request starts a countdown. Confirm posts a CaptchaInputEvent on the
 * default EventBus for whoever performs the login. Countdown checks all use the key
 * key_find_pwd_countdown_tel, so selected resumes a running countdown and getCaptcha refuses while
 * one runs. While a code is awaited, a broadcast receiver watches incoming SMS and fills the code
 * field once; it is removed on autofill, request failure, countdown end and release. Several
 * methods cast context to JFLoginActivity, so this activity must host the holder.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.GraphVerifyDialog;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.activity.NotGetCaptchaDialog;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.qukan.pop.DialogManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录
 */
public class PhoneLoginViewHolder extends V2BaseLoginViewHolder
        implements CaptchaCountdownTimer.Listener {

    public ClearEditText edtLoginPhone; // 输入手机号
    ClearEditText edtLoginCaptcha; // 输入验证码
    TextView tvGetCaptcha; // 获取验证码
    TextView tvNotGetCaptcha; // 未收到验证码
    Button btnOtherLogin; // 其他方式登录
    Button btnConfirm; // 登录
    TextView tvToPwdLogin; // 密码登录
    TextView loginTitle;
    View viewLine1;
    View viewLine2;
    /**
     * True only when the phone field holds 11 characters once spaces are removed; recomputed in
     * setEnabled and checked by getCaptcha.
     */
    private boolean isEnabled = false; // 获取验证码按钮可用
    private LoginSmsReceiver mSmsReceiver; // 短信接收器
    /**
     * Created lazily by selected or startCountDown and then reused; release cancels it.
     */
    private CaptchaCountdownTimer captchaTimer;
    private static final String TAG = "V2PhoneLoginViewHolder";
    private GraphVerifyDialog graphVerification; // 图形验证弹窗
    /**
     * Created on the first showDialog call and reused for later ones.
     */
    private NotGetCaptchaDialog dialog;

    public PhoneLoginViewHolder(Context context, View rootView, OnLoginClickListener onLoginClickListener,
                                boolean enableOtherWay) {
        // Assigned first so the page tag that every report from this holder uses is in place
        // before base setup runs.
        page = "/login/phone";
        super.CreateViewHolder(context, rootView, onLoginClickListener, enableOtherWay);
    }

    @Override
    public void init() {
        super.init();
        // Runs straight after the base init, so the custom button background, cursor, title
        // visibility and confirm text are applied before the rest of setup.
        customUI();
        // The password-login link appears only when the provider's login ways include
        // account_login.
        if (LoginUiUtils.getProvider().getLoginWays().contains("account_login")) {
            tvToPwdLogin.setVisibility(View.VISIBLE);
        }
        // With is_hide_other set, other ways are hidden and btnOtherLogin is shown in their place;
        // showOtherLogin undoes both.
        if (PreferenceUtil.getBoolean(context, "is_hide_other", false)) {
            btnOtherLogin.setVisibility(View.VISIBLE);
            hideOtherWay();
        }

        HolderUtil.setProtocol(tvProtocol, "tel_login");
        HolderUtil.changeTextSize(edtLoginPhone, 16, 20);
        HolderUtil.changeTextSize(edtLoginCaptcha, 16, 20);
        HolderUtil.usePhoneType(edtLoginPhone);

        // Both fields get the same number typeface, created from the asset separately for each
        // field.
        edtLoginPhone.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
        edtLoginCaptcha.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
    }

    private void customUI() {
        // A zero btnBackground, editCursor or accountLoginText means no custom value, so the
        // layout default stays.
        if (btnBackground != 0) {
            btnConfirm.setBackgroundResource(btnBackground);
        }

        if (editCursor != 0)
            try {
                // The cursor drawable is set through TextView's private field mCursorDrawableRes;
                // any failure, such as the field being absent, is swallowed and the default cursor
                // remains.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(edtLoginPhone, editCursor); //这里设置自定义的光标drawable
                f.set(edtLoginCaptcha, editCursor);
            } catch (Exception ignored) {
            }

        if (hasBackGround) {
            loginTitle.setVisibility(View.GONE);
        }

        if (accountLoginText != 0) {
            btnConfirm.setText(accountLoginText);
        }
    }

    /**
     * Every text change re-runs setEnabled, so both buttons track the current contents of both
     * fields.
     */
    public void afterTextChanged(Editable s) {
        setEnabled();
    }

    public void showOtherLogin() {
        btnOtherLogin.setVisibility(View.GONE);
        showOtherWay();
    }

    @Override
    public void selected() {
        super.selected();
        // The auto-edit flag is true only when key_select_num exceeds 1; at 1 or below the phone
        // field also loses focus.
        int selectNum = PreferenceUtil.getInt(context, "key_select_num");
        HolderUtil.autoEditPhoneNumber(context, edtLoginPhone, selectNum > 1);
        if (selectNum <= 1) {
            edtLoginPhone.clearFocus();
        }
        // One-element array read back after the check as the time left; a countdown still running
        // from before resumes with that length and false, while a fresh one passes true.
        long[] leftTime = new long[1];
        boolean isCountingDown = CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", leftTime);
        if (isCountingDown) {
            if (captchaTimer == null) {
                JFLoginActivity jfActivity = (JFLoginActivity) context;
                captchaTimer = new CaptchaCountdownTimer(jfActivity, tvGetCaptcha, "key_find_pwd_countdown_tel", this);
            }
            long length = leftTime[0];
            captchaTimer.start(length, false);
        }
    }

    private void startCountDown() {
        // Does nothing while the page is hidden, so a late request callback does not start a timer
        // for a page that is not shown.
        if (!isShow) return;
        if (captchaTimer == null) {
            JFLoginActivity jfActivity = (JFLoginActivity) context;
            captchaTimer = new CaptchaCountdownTimer(jfActivity, tvGetCaptcha, "key_find_pwd_countdown_tel", this);
        }
        // A fresh countdown always starts from 60 * 1000, whereas a resumed one uses the remaining
        // time.
        captchaTimer.start(60 * 1000L, true);
    }

    @Override
    public void release() {
        super.release();
        // Cancels the countdown and removes the SMS receiver so neither keeps running after the
        // page is released.
        if (null != captchaTimer) {
            captchaTimer.cancel();
        }
        unregisterSmsReceiver();
    }

    public void showDialog() {
        ReportUtil.report(page, "no_captcha_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (dialog == null) {
            dialog = new NotGetCaptchaDialog(context);
        }
        JFLoginActivity jfActivity = (JFLoginActivity) context;
        DialogManager.showDialog(jfActivity, dialog);
    }

    public void toPwdLogin() {
        ReportUtil.report(page, "to_account_login", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (null != onLoginClickListener) {
            onLoginClickListener.onChangeLoginWay(1);
        }
    }

    public void LoginByPhone() {
        // Double taps are dropped before anything is reported. The protocol is checked before the
        // number, so when consent is missing only the protocol toast appears.
        if (ClickUtil.isFastDoubleClick()) return;
        ReportUtil.report(page, "login_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (!checkProtocol()) {
            showProtocolToast();
            return;
        }

        // Spaces are stripped before validation, e.g. "123 4567 8901" is checked as "12345678901".
        String phoneNumber = edtLoginPhone.getText().toString().replace(" ", "");
        if (!RegexUtil.isMobileNO(phoneNumber)) {
            LoginUiUtils.showToast(context, "您输入的手机号不正确");
            return;
        }
        // The number is saved before the event is posted; the code is not validated here and is
        // passed on as typed for the event's subscribers.
        HolderUtil.savePhoneNumber(context, phoneNumber);
        String code = edtLoginCaptcha.getText().toString();
        CaptchaInputEvent event = new CaptchaInputEvent();
        event.captcha = code;
        event.phoneNumber = phoneNumber;
        EventBus.getDefault().post(event);
    }

    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // The report fires before the double-tap and enabled checks, so blocked taps are still
        // reported.
        ReportUtil.report(page, "get_captcha_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        final String tel = edtLoginPhone.getText().toString().replace(" ", "");
        if (ClickUtil.isFastDoubleClick()) return;
        if (!isEnabled) return;
        long[] leftTime = new long[1];
        boolean isCountingDown;
        isCountingDown = CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", leftTime);
        // A countdown that is still running, including one resumed from an earlier visit, blocks a
        // new request with a toast.
        if (isCountingDown) {
            LoginUiUtils.showToast(context, "请稍后再试");
            return;
        }
        edtLoginCaptcha.requestFocus();
        KeyboardUtil.openSoftKeyboard(edtLoginCaptcha);
        // The SMS receiver is registered before the request is sent, so a message that arrives
        // quickly is not missed.
        listenOnSms();
        getVerifyCode(tel);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(String tel) {
        // On success the countdown starts and button state is refreshed; on failure the SMS
        // receiver is removed again because no code will arrive.
        LoginKit.get().getSmsCaptcha(context, tel, 7, "", 0,
                new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<SmsCaptchaModel> response) {
                        SmsCaptchaModel data = response.data;
                        LoginUiUtils.showToast(context, "验证码已发送");
                        startCountDown();
                        setEnabled();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        unregisterSmsReceiver();
                        JFLoginActivity jfActivity = (JFLoginActivity) context;
                        if (e instanceof LoginApiException) {
                            LoginApiException exception = (LoginApiException) e;
                            // The dialog is shown only while the activity is visible. Its success
                            // callback listens for the SMS again and starts the countdown.
                            if (exception.code == 40171) {
                                // 需要图形验证
                                if (jfActivity.getActivityShow()) {
                                    // The dialog is built with the same tel and the same 7 as the
                                    // original request.
                                    graphVerification = new GraphVerifyDialog(jfActivity, tel, 7, new GraphVerifyDialog.Listener() {
                                        @Override
                                        public void onQueriedSmsCode(int helpSmsType) {
                                            listenOnSms();
                                            startCountDown();
                                        }
                                    });
                                    DialogManager.showDialog(jfActivity, graphVerification);
                                }
                            } else {
                                // Other API errors show a toast built from the exception, while
                                // failures that are not LoginApiException get a generic connection
                                // message.
                                LoginUiUtils.showToast(context, exception);
                            }
                        } else {
                            LoginUiUtils.showToast(context, "连接失败，请稍后重试");
                        }
                    }

                }
        );
    }

    public void focusChange(View view, boolean hasFocus) {
        // Each field forwards the focus change to its ClearEditText and reports input only on
        // gaining focus. Its underline takes highLightColor while focused and login_line_color
        // otherwise.
        if (view.getId() == R.id.edt_login_captcha) {
            edtLoginCaptcha.onFocusChange(view, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport(page, "captcha", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
                viewLine2.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                viewLine2.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        } else if (view.getId() == R.id.edt_login_phone) {
            edtLoginPhone.onFocusChange(view, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport(page, "phone", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
                viewLine1.setBackgroundColor(context.getResources().getColor(highLightColor));
            } else {
                viewLine1.setBackgroundColor(context.getResources().getColor(R.color.login_line_color));
            }
        }
    }

    /**
     * 监听短信广播
     */
    private void listenOnSms() {
        // At most one receiver is registered at a time; calling again while one exists does
        // nothing.
        if (mSmsReceiver != null) return;
        JFLoginActivity jfActivity = (JFLoginActivity) context;
        if (ActivityUtil.checkActivityExist(jfActivity) && edtLoginCaptcha != null) {
            mSmsReceiver = new LoginSmsReceiver(captcha -> {
                // Empty results are ignored. The first non-empty code fills the field, and the
                // receiver then unregisters itself, so it fills at most once.
                if (!TextUtils.isEmpty(captcha)) {
                    edtLoginCaptcha.setText(captcha);
                    LoginUiUtils.showToast(context, "已为您自动填写验证码");
                    unregisterSmsReceiver();
                }
            });
            IntentFilter mSmsFilter = new IntentFilter();
            mSmsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            jfActivity.registerReceiver(mSmsReceiver, mSmsFilter);
        }
    }

    /**
     * 注销短信监听器
     */
    private void unregisterSmsReceiver() {
        JFLoginActivity jfActivity = (JFLoginActivity) context;
        if (mSmsReceiver != null) {
            try {
                // Errors from unregistering are ignored, and the field is cleared either way so
                // listenOnSms can register a fresh receiver.
                jfActivity.unregisterReceiver(mSmsReceiver);
            } catch (Exception e) {

            }
            mSmsReceiver = null;
        }
    }

    /**
     * 设置可用性
     */
    private void setEnabled() {
        // Skipped while hidden; otherwise recomputes isEnabled and both button states from the
        // current text.
        if (!isShow) return;
        // Counts characters after stripping spaces: "123 4567 8901" gives 11 and enables, while
        // "123 4567 890" gives 10 and disables.
        isEnabled = edtLoginPhone.getText().toString().replace(" ", "").length() == 11;
        // 手机号,验证码都可用时，登录按钮可用
        if (isEnabled && edtLoginCaptcha.getText().toString().length() >= 4) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        tvGetCaptcha.setEnabled(isEnabled);
        long[] leftTime = new long[1];
        // The get-code text is highlighted only when the number is ready and no countdown runs;
        // otherwise it takes the hint colour, even while the view may be enabled.
        if (isEnabled && !CaptchaUtil.isCountingDownWhenPageCreate(context, "key_find_pwd_countdown_tel", leftTime)) {
            tvGetCaptcha.setTextColor(context.getResources().getColor(highLightColor));
        } else {
            tvGetCaptcha.setTextColor(context.getResources().getColor(R.color.login_input_hint_color));
        }
    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
        unregisterSmsReceiver();
        setEnabled();
    }
}
