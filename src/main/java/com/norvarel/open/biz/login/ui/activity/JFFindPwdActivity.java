/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types a
 * new password and confirms, after which the activity logs in with that new password. getCaptcha
 * validates the number, registers an SMS receiver and asks LoginKit for a code; on success or
 * after a graphic check, the returned captcha id is stored in mSmsCaptchaId and a 60-second
 * countdown starts. confirm validates all three inputs and calls findPassword, which sends the
 * number, password, code and stored captcha id, then chains into loginWithNewPwd on success. The
 * SMS receiver is shared state, registered at most once and removed on autofill, send failure,
 * countdown end or onStop.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.config.LoginHelper;
import com.norvarel.open.biz.login.ui.config.LoginUiConstants;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.qukan.pop.DialogManager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class JFFindPwdActivity extends LoginBaseActivity implements CaptchaCountdownTimer.Listener {
    private static final String TAG = JFFindPwdActivity.class.getSimpleName();
    /**
     * Intent extra key under which start passes the phone number that initWidgets prefills.
     */
    private static final String TEL_KEY = "_tel_key";
    Button btnConfirm;
    ClearEditText edtFindCaptcha;
    ClearEditText edtFindNewPwd;
    ClearEditText edtFindPhone;
    TextView tvGetCaptcha;
    TextView tvShowPwd;
    View viewLine0;
    View viewLine1;
    View viewLine2;
    private CaptchaCountdownTimer captchaTimer;
    private GraphVerifyDialog graphVerification;
    protected int highLightColor;
    /**
     * Id returned with a sent code and passed to modifyPassword; it stays at the int default 0
     * until a code request succeeds.
     */
    private int mSmsCaptchaId;
    /**
     * Non-null only while registered, so it also serves as the "already listening" flag checked by
     * listenOnSms and unregisterSmsReceiver.
     */
    private LoginSmsReceiver mSmsReceiver;
    private String tel;
    private String pwd;
    private String judge;
    private String pageFrom;
    private String eventFrom;

    /**
     * Static launcher that puts the phone number under TEL_KEY; a null or empty number leaves the
     * phone field blank.
     */
    public static void start(Context ctx, String telephone) {
        Intent intent = new Intent(ctx, JFFindPwdActivity.class);
        intent.putExtra(TEL_KEY, telephone);
        ctx.startActivity(intent);
    }

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();

        // Values from the launching intent win, and the static fields of JFLoginActivity fill in
        // whichever value is missing or empty.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            pageFrom = bundle.getString("from_page", "");
            eventFrom = bundle.getString("event_from", "");
        }
        if(TextUtils.isEmpty(pageFrom)) {
            pageFrom = JFLoginActivity.pageFrom;
        }
        if(TextUtils.isEmpty(eventFrom)) {
            eventFrom = JFLoginActivity.eventFrom;
        }

        highLightColor = LoginUiUtils.getProvider().getHighLightTextColor();
        // A provider value of 0 means no custom colour, so the module's own colour resource is
        // used instead.
        if (highLightColor == 0) {
            highLightColor = R.color.login_light_color;
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Both the phone and captcha fields use the bundled digit typeface; the password field
        // keeps the default one.
        edtFindPhone.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));
        edtFindCaptcha.setTypeface(Typeface.createFromAsset(App.get().getAssets(), "fonts/qtt_num_typeface.ttf"));

        Intent intent = getIntent();
        if (intent != null) {
            tel = intent.getStringExtra(TEL_KEY);
            if (!TextUtils.isEmpty(tel)) {
                edtFindPhone.setText(tel);
                // Moves the cursor to the end of the prefilled number so typing appends to it.
                edtFindPhone.setSelection(edtFindPhone.length());
            }
        }
    }

    public void onPhoneTextChanged(CharSequence s) {
        HolderUtil.usePhoneType(edtFindPhone, s);
        // Font size switches between 16 and 20 depending on the text, through HolderUtil; the
        // captcha and password handlers below do the same for their fields.
        HolderUtil.changeTextSize(edtFindPhone, s, 16, 20);
    }

    public void onCaptchaTextChanged(CharSequence s) {
        HolderUtil.changeTextSize(edtFindCaptcha, s, 16, 20);
    }

    public void onPwdTextChanged(CharSequence s) {
        HolderUtil.changeTextSize(edtFindNewPwd, s, 16, 20);
    }


    /**
     * Every text change re-evaluates which buttons are enabled.
     */
    public void afterTextChanged(Editable editable) {
        setEnabled();
    }

    /**
     * Each field first forwards the event to its ClearEditText so that widget's own focus handling
     * still runs, then reports the focus and highlights its underline. viewLine0 belongs to the
     * phone, viewLine1 to the captcha and viewLine2 to the new password.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edt_find_phone) {
            edtFindPhone.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport("/login/findPwd", "phone", pageFrom, eventFrom);
                viewLine0.setBackgroundColor(getResources().getColor(highLightColor));
            } else {
                viewLine0.setBackgroundColor(getResources().getColor(R.color.login_line_color));
            }
        } else if (v.getId() == R.id.edt_find_new_pwd) {
            edtFindNewPwd.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport("/login/findPwd", "newPWD", pageFrom, eventFrom);
                viewLine2.setBackgroundColor(getResources().getColor(highLightColor));
            } else {
                viewLine2.setBackgroundColor(getResources().getColor(R.color.login_line_color));
            }
        } else if (v.getId() == R.id.edt_find_captcha) {
            edtFindCaptcha.onFocusChange(v, hasFocus);
            if (hasFocus) {
                ReportUtil.inputReport("/login/findPwd", "captcha", pageFrom, eventFrom);
                viewLine1.setBackgroundColor(getResources().getColor(highLightColor));
            } else {
                viewLine1.setBackgroundColor(getResources().getColor(R.color.login_line_color));
            }
        }
    }

    /**
     * Spaces are removed before counting, so a formatted "138 0013 8000" counts as 11 characters
     * and enables the get-code button. Confirm also needs a captcha of exactly 4 characters and a
     * password of at least 6.
     */
    private void setEnabled() {
        String tel = edtFindPhone.getText().toString().replace(" ", "");
        if (tel.length() == 11) {
            tvGetCaptcha.setEnabled(true);
            tvGetCaptcha.setTextColor(getResources().getColor(highLightColor));
        } else {
            tvGetCaptcha.setEnabled(false);
            tvGetCaptcha.setTextColor(getResources().getColor(R.color.login_input_hint_color));
        }
        if (tel.length() == 11 && edtFindCaptcha.getText().length() == 4 && edtFindNewPwd.getText().length() >= 6) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void doAfterInit() {
        // One-element array used as an out parameter: CaptchaUtil writes the remaining
        // milliseconds into slot 0 when a countdown stored under the key is still running.
        long[] countdownRemainingMs = new long[1];
        boolean isCountingDown =
            CaptchaUtil.isCountingDownWhenPageCreate(this, "key_find_pwd_countdown_tel",
                countdownRemainingMs);

        if (isCountingDown) {
            if (captchaTimer == null) {
                // The same preference key as startCountDown, so a countdown begun earlier on this
                // page resumes here with its remaining time.
                captchaTimer = new CaptchaCountdownTimer(this, tvGetCaptcha,
                    "key_find_pwd_countdown_tel", this);
            }
            captchaTimer.start(countdownRemainingMs[0], false);
        }
        // Posted so the keyboard opens after the field is laid out and attached.
        edtFindPhone.post(new Runnable() {
            @Override
            public void run() {
                if (edtFindPhone != null) {
                    KeyboardUtil.openSoftKeyboard(edtFindPhone);
                }
            }
        });
        customUI();
        ReportUtil.report("/login/findPwd", "view_page", pageFrom, eventFrom);
    }

    @Override protected void onResume() {
        super.onResume();

    }

    /**
     * Both customisations are optional, and a provider value of 0 keeps the default look.
     */
    private void customUI() {
        int resId = LoginUiUtils.getProvider().getEditCursor();
        if (resId != 0) {
            try {
                // Sets TextView's private mCursorDrawableRes by reflection to apply the custom
                // cursor. Any failure is swallowed, and the fields keep their default cursor.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(edtFindPhone, resId);
                field.set(edtFindCaptcha, resId);
                field.set(edtFindNewPwd, resId);
            } catch (Exception ignore) {
                // Just ignore it
            }
        }
        resId = LoginUiUtils.getProvider().getLoginButtonBackground();
        if (resId != 0) {
            btnConfirm.setBackgroundResource(resId);
        }
    }

    /**
     * Shows a toast and returns false for an empty or malformed number; getCaptcha and confirm
     * both stop there.
     */
    private boolean checkTelephone(String tel) {
        if (TextUtils.isEmpty(tel)) {
            LoginUiUtils.showToast(JFFindPwdActivity.this, "手机号不能为空");
            return false;
        }
        if (!RegexUtil.isMobileNO(tel)) {
            LoginUiUtils.showToast(JFFindPwdActivity.this, "您输入的手机号不正确");
            return false;
        }
        return true;
    }

    public void getCaptcha(View v) {
        ReportUtil.report("/login/findPwd", "get_captcha_click", pageFrom, eventFrom);
        String tel = edtFindPhone.getText().toString().replace(" ", "");
        if (!checkTelephone(tel)) {
            return;
        }
        // The receiver is registered before the request is sent, so a code SMS that arrives
        // quickly is still caught. A failed send unregisters it again.
        listenOnSms();
        getVerifyCode(tel);
    }

    private void startCountDown() {
        if (captchaTimer == null) {
            captchaTimer =
                new CaptchaCountdownTimer(this, tvGetCaptcha, "key_find_pwd_countdown_tel", this);
        }
        // Always a full 60 seconds here, unlike the resumed countdown in doAfterInit.
        captchaTimer.start(60000L, true);
    }

    public void togglePwdVisibility(View v) {
        ReportUtil.report("/login/findPwd", "show_pwd_click", pageFrom, eventFrom);
        // The selection is read before the transformation method changes and restored afterwards,
        // so the cursor or highlighted range survives the switch.
        int start = edtFindNewPwd.getSelectionStart();
        int end = edtFindNewPwd.getSelectionEnd();
        // The label text doubles as the visibility state: while it reads the "show" text the
        // password is hidden, so this branch reveals it and flips the label.
        if ("显示密码".equals(tvShowPwd.getText().toString())) {
            edtFindNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tvShowPwd.setText("隐藏密码");
        } else {
            edtFindNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvShowPwd.setText("显示密码");
        }

        Editable editable = edtFindNewPwd.getText();
        // Selection is restored only when there is text, because setSelection on an empty field
        // with an old offset would be out of range.
        if (editable != null && editable.length() > 0) {
            if (start >= 0 && end >= 0) {
                edtFindNewPwd.setSelection(start, end);
            }
        }
        if (!edtFindNewPwd.hasFocus()) edtFindNewPwd.requestFocus();
    }

    public void confirm(View v) {
        ReportUtil.report("/login/findPwd", "login_click", pageFrom, eventFrom);
        String tel = edtFindPhone.getText().toString().replace(" ", "");
        if (!checkTelephone(tel)) {
            return;
        }

        // Only emptiness is checked here; the 4-character rule is enforced just by the button
        // state in setEnabled.
        String captcha = edtFindCaptcha.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            LoginUiUtils.showToast(this, "验证码不能为空");
            return;
        }

        String pwd = edtFindNewPwd.getText().toString();
        // checkPwdValid is expected to show its own message, so this method just returns on
        // failure.
        if (!LoginUiUtils.checkPwdValid(this, pwd, true)) {
            return;
        }

        findPassword(tel, captcha, pwd);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is dropped whenever the page stops, so an SMS received while the page is in
        // the background is not auto-filled.
        unregisterSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        if (captchaTimer != null) {
            // Cancelled before super.onDestroy so timer callbacks stop touching tvGetCaptcha once
            // the activity goes away.
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    private void getVerifyCode(String tel) {
        // Remembers the last requested number in the field; findPassword overwrites it with the
        // number actually confirmed.
        this.tel = tel;
        LoginKit.get()
            .getSmsCaptcha(this, tel, 2, "", 0,
                new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<SmsCaptchaModel> loginResponse) {
                        SmsCaptchaModel data = loginResponse.data;
                        // Stored for the later modifyPassword call, which sends this id together
                        // with the typed code.
                        mSmsCaptchaId = data.id;
                        LoginUiUtils.showToast(JFFindPwdActivity.this, "验证码已发送");
                        startCountDown();
                        moveInputFocusToSmsLine();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // 短信验证码发送失败,取消注册短信服务
                        unregisterSmsReceiver();
                        if (e instanceof LoginApiException) {
                            LoginApiException apiException = (LoginApiException) e;
                            // 需要图形验证码
                            if (apiException.code == 40171) {
                                // The graphic-verification dialog is shown only when isShow is
                                // true; otherwise this failure ends silently after the receiver
                                // has been removed.
                                if (isShow) {
                                    graphVerification =
                                        new GraphVerifyDialog(JFFindPwdActivity.this, tel,
                                            2,
                                            new GraphVerifyDialog.Listener() {
                                                @Override
                                                public void onQueriedSmsCode(int captchaId) {
                                                    // A code sent after graphic verification replaces
                                                    // the captcha id. The receiver is registered again
                                                    // because the send failure above had removed it.
                                                    mSmsCaptchaId = captchaId;
                                                    listenOnSms();
                                                    startCountDown();
                                                    moveInputFocusToSmsLine();
                                                }
                                            });
                                    DialogManager.showDialog(JFFindPwdActivity.this, graphVerification);
                                }
                            } else {
                                // Every other API error shows the exception's own message; non-API
                                // failures fall to the generic connection toast.
                                LoginUiUtils.showToast(JFFindPwdActivity.this, apiException);
                            }
                        } else {
                            LoginUiUtils.showToast(JFFindPwdActivity.this, "连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void findPassword(String tel, String captcha, String pwd) {
        this.tel = tel;
        this.pwd = pwd;
        LoginKit.get()
            .modifyPassword(this, tel, pwd, null, captcha, mSmsCaptchaId, new IRequestCallback<GeneralResponse>() {
                @Override
                public void onSuccess(GeneralResponse loginResponse) {
                    LoginUiUtils.showToast(JFFindPwdActivity.this, "密码修改成功");
                    // 用新密码登录
                    loginWithNewPwd(JFFindPwdActivity.this.tel, pwd);
                }

                @Override
                public void onFailed(Throwable e) {
                    // Reported before any toast, for every failure type.
                    ReportUtil.loginFailReport("/login/findPwd", "修改密码失败", pageFrom, eventFrom);
                    if (e instanceof LoginApiException) {
                        LoginUiUtils.showToast(JFFindPwdActivity.this, e);
                    } else {
                        LoginUiUtils.showToast(JFFindPwdActivity.this, "连接失败，请稍后重试");
                    }
                    if (edtFindCaptcha != null) {
                        // Clearing the code makes the user enter or receive a fresh one before
                        // trying again.
                        edtFindCaptcha.setText("");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
    }

    /**
     * Three early returns: already listening, the activity no longer exists, or the captcha field
     * is gone. Only in the remaining case is a new receiver registered.
     */
    private void listenOnSms() {
        if (mSmsReceiver != null) {
            return;
        }

        if (!ActivityUtil.checkActivityExist(this)) {
            return;
        }

        if (edtFindCaptcha == null) {
            return;
        }
        mSmsReceiver = new LoginSmsReceiver(smsCode -> {
            // Empty codes are ignored and the receiver stays registered for the next SMS.
            if (TextUtils.isEmpty(smsCode)) {
                return;
            }
            edtFindCaptcha.setText(smsCode);
            LoginUiUtils.showToast(JFFindPwdActivity.this, "已为您自动填写验证码");

            // One successful autofill is enough, so the receiver removes itself and listenOnSms
            // may register a new one later.
            unregisterSmsReceiver();
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(mSmsReceiver, filter);
    }

    // =======新密码登录
    private void loginWithNewPwd(final String tel, final String pwd) {
        LoginKit.get().loginByPassword(this, tel, pwd, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> loginResponse) {
                UserModel data = loginResponse.data;
                ReportUtil.report("/login/findPwd", "login_success", pageFrom, eventFrom);
                // loginWay 1 is the index used for both the action name and the onLogin call.
                onLoginSuccess(data, 1);
            }

            @Override
            public void onFailed(Throwable e) {
                ReportUtil.loginFailReport("/login/findPwd", "用新密码登录失败", pageFrom, eventFrom);
                onLoginFailed(e, tel, 1);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onLoginSuccess(UserModel userInfo, int loginWay) {
        // The user info is stored first, then the member id and login-way name go to InnoMain, and
        // finally the login service is told the login came from "find_pwd".
        LoginUiUtils.getService().updateUserInfo(this, userInfo);

        HashMap<String, Object> params = new HashMap<>(16);
        params.put("member_id", userInfo.getMemberId());
        params.put("action", LoginUiConstants.LOGIN_WAY_NAME[loginWay]);
        InnoMain.changeValueMap(params);
        LoginUiUtils.getService().onLogin(this, LoginUiConstants.LOGIN_WAY_NAME[loginWay], "find_pwd");
    }

    /**
     * Without a network only the generic toast shows and nothing else happens. Otherwise the
     * exception message shows for the two known login exception types. The extra error handling
     * runs only for LoginApiException and only when LoginHelper.checkTokenValid accepts the error.
     */
    private void onLoginFailed(final Throwable err, final String tel, final int loginWay) {
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            LoginUiUtils.showToast(this, "连接失败，请稍后重试");
            return;
        }

        boolean isLoginApiException = err instanceof LoginApiException;

        boolean isLoginErrorException = err instanceof LoginErrorException;
        if (isLoginApiException || isLoginErrorException) {
            LoginUiUtils.showToast(this, err);
        } else {
            LoginUiUtils.showToast(this, "连接失败，请稍后重试");
        }

        if (LoginHelper.checkTokenValid(this, err)) {
            if (isLoginApiException) {
                handleLoginError(err, tel);
            }
        }
    }

    private void handleLoginError(final Throwable err, final String mobilePhone) {
        // The network is checked again here, so a connection lost in between shows the "not
        // connected" toast and skips the hook.
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            LoginUiUtils.showToast(this, "网络尚未连接");
            return;
        }
        // Calls the overridable hook, which does nothing here, and then hides the keyboard from
        // the content root.
        onLoginError();
        KeyboardUtil.closeSoftKeyboard(findViewById(android.R.id.content));
    }

    /**
     * Called after every successful code send so the user can type the code straight away.
     */
    private void moveInputFocusToSmsLine() {
        if (edtFindCaptcha != null) {
            if (!edtFindCaptcha.hasFocus()) {
                edtFindCaptcha.requestFocus();
            }
        }
    }

    public void finishCurrent() {
        finish();
    }

    /**
     * Empty hook called from handleLoginError; public so a subclass can override it.
     */
    public void onLoginError() {

    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
        unregisterSmsReceiver();
    }

    /**
     * Safe to call repeatedly: the null check and the reset mean unregisterReceiver runs only once
     * per registration. Unregistering a receiver that is not registered would throw
     * IllegalArgumentException.
     */
    private void unregisterSmsReceiver() {
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
    }
}
