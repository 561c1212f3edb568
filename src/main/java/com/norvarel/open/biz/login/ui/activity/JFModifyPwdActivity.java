/*
 * Lets a signed-in user set a new password by confirming an SMS code sent to their phone number,
 * then logs in again with that password. doBeforeInit resolves the number from the user service,
 * falling back to HolderUtil, and closes the page when none is usable. Requesting a code registers
 * an SMS receiver that fills in the code field, and starts a countdown saved under a shared key so
 * that doAfterInit can resume it on a recreated page. If the request fails, a graph verification
 * dialog may supply the captcha id instead. modifyPassword sends that id, the code, the new
 * password and the token; on success it chains into loginByPassword and onLoginSuccess.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.log.Logger;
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
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.qukan.pop.DialogManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Describe:忘记密码页 */
public class JFModifyPwdActivity extends LoginBaseActivity implements CaptchaCountdownTimer.Listener {
    private static final String TAG = "JFModifyPwdActivity";
    /**
     * 当前页面其他页面跳转的入口
     */
    public static void start(Context context) {
        // Launches with no extras; the page reads the phone number itself in doBeforeInit.
        Intent intent = new Intent(context, JFModifyPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in doBeforeInit. initWidgets shows it masked, and clickLogin and getSmSCaptcha finish
     * the page when it is empty.
     */
    private String tel; // 用户手机号
    /**
     * Kept so the modifyPassword success callback can log in with the password that was just sent.
     */
    private String pwd; // 输入的密码

    TextView tvTel;
    ClearEditText edtModifySmsCaptcha;
    TextView tvGetCaptcha;
    LinearLayout flContainerTelephone;
    ClearEditText edtModifyNewPwd;
    Button btnConfirm;
    TextView tvShowPwd;

    /**
     * Non-null only while registered; listenOnSms and unregisterSmsReceiver use it as the
     * registration flag.
     */
    private LoginSmsReceiver mSmsReceiver;
    /**
     * Created lazily by doAfterInit or startCountDown, both under the same persistence key, so a
     * running countdown survives page recreation.
     */
    private CaptchaCountdownTimer captchaTimer;

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        // 获取用户手机号
        UserModel user = LoginUiUtils.getService().getUserInfo();
        String tel = "";
        if (user != null) {
            tel = user.getTelephone();
        }
        if (TextUtils.isEmpty(tel)) {
            tel = HolderUtil.getPhoneNumber(this);
        }
        // Accepts a strict mobile number or an 11-character masked form such as 138****5678;
        // anything else shows a toast and finishes the page.
        if (TextUtils.isEmpty(tel) || !(RegexUtil.isMobileNO(tel) || isLenientMobileNO(tel))) {
            Logger.d(TAG, "无法获取当前用户手机号,或获取的手机号格式不正确");
            this.tel = tel;
            LoginUiUtils.showToast(this, "您还未绑定手机");
            finish();
            return;
        }
        this.tel = tel;
    }

    /**
     *  所有的手机号以"*"隐藏的手机号
     */
    public static boolean isLenientMobileNO(String mobileNumber) {
        Pattern p = Pattern.compile("^[0-9*]{11}$");
        Matcher m = p.matcher(mobileNumber);
        return m.matches();
    }

    /**
     * The label text is the state: "显示密码" means the password is hidden now, so a click reveals it
     * and relabels to "隐藏密码", and vice versa.
     */
    public void togglePwdVisibility(View view) {
        // Selection is read before the transformation method is swapped so the caret can be put
        // back. It is restored only when there is text and both ends are non-negative.
        int start = edtModifyNewPwd.getSelectionStart();
        int end = edtModifyNewPwd.getSelectionEnd();

        if ("显示密码".equals(tvShowPwd.getText().toString())) {
            edtModifyNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tvShowPwd.setText("隐藏密码");
        } else {
            edtModifyNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvShowPwd.setText("显示密码");
        }
        CharSequence text = edtModifyNewPwd.getText();
        if (text != null && text.length() > 0) {
            if (start >= 0 && end >= 0) {
                edtModifyNewPwd.setSelection(start, end);
            }
        }

        // Gives focus back to the password field after the label was tapped.
        if (!edtModifyNewPwd.hasFocus()) {
            edtModifyNewPwd.requestFocus();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.account_activity_modify_pwd;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        String tel = "";
        if (!TextUtils.isEmpty(this.tel)) {
            tel = maskTel(this.tel);
        }
        tvTel.setText(!TextUtils.isEmpty(tel) ? String.format("%1$s", tel) : "");
    }

    /**
     * 隐藏手机号中间四位
     * @param tel 用户手机号
     * @return 隐藏的手机号
     */
    private String maskTel(String tel) {
        // The lookbehind needs three digits after a word boundary and the lookahead four digits;
        // greedy .* spans the middle, so 13812345678 becomes 138****5678. An already masked
        // 138****5678 stays the same, and a string with no match is returned unchanged.
        return tel.replaceFirst("(?<=\\b[0-9]{3}).*(?=[0-9]{4})", "****");
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void doAfterInit() {
        // A one-element array serves as an out parameter; CaptchaUtil fills it with the remaining
        // time when a countdown for this key is still running.
        final long[] remainSecond = new long[1];
        final boolean isCountingDown = CaptchaUtil.isCountingDownWhenPageCreate(this, "key_modify_pwd_countdown_tel", remainSecond);
        if (isCountingDown) {
            if (captchaTimer == null) {
                captchaTimer = new CaptchaCountdownTimer(this, tvGetCaptcha, "key_modify_pwd_countdown_tel", this);
            }
            captchaTimer.start(remainSecond[0], false);
        }
        // Posted so the keyboard opens once the view is attached. The null check covers the field
        // being cleared by unbind before the runnable runs.
        edtModifySmsCaptcha.post(new Runnable() {
            @Override public void run() {
                if (edtModifySmsCaptcha != null) {
                    KeyboardUtil.openSoftKeyboard(edtModifySmsCaptcha);
                }
            }
        });
        customUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Provider values are resolved through ContextCompat.getColor, so they must be color resource
     * ids rather than color values.
     */
    private void customUI() {
        tvGetCaptcha.setTextColor(ContextCompat.getColor(tvGetCaptcha.getContext(), LoginUiUtils.getProvider().getHighLightTextColor()));
        tvShowPwd.setTextColor(ContextCompat.getColor(tvShowPwd.getContext(), LoginUiUtils.getProvider().getHighLightTextColor()));
        btnConfirm.setBackgroundResource(LoginUiUtils.getProvider().getLoginButtonBackground());
        btnConfirm.setTextColor(ContextCompat.getColor(btnConfirm.getContext(), LoginUiUtils.getProvider().getLoginButtonTextColor()));
    }

    /**
     * Bound to the confirm button. It requires a non-empty code and a password that passes
     * checkPwdValid, then submits; an empty tel finishes the page instead.
     */
    public void clickLogin(View view) {
        String smsCode = edtModifySmsCaptcha.getText().toString();

        if (TextUtils.isEmpty(smsCode)) {
            LoginUiUtils.showToast(this, "验证码不能为空");
            return;
        }

        final String pwd = edtModifyNewPwd.getText().toString();
        // 判断密码格式
        if (!LoginUiUtils.checkPwdValid(this, pwd, true)) {
            return;
        }

        if (!TextUtils.isEmpty(tel)) {
            modifyPassword(tel, smsCode, pwd);
        } else {
            LoginUiUtils.showToast(this, "状态异常");
            finish();
        }
    }

    /**
     * 修改密码操作
     * @param tel 手机号
     * @param smsCode 验证码
     * @param pwd 密码
     */
    private void modifyPassword(final String tel, String smsCode, String pwd) {
        this.tel = tel;
        this.pwd = pwd;
        final String token = LoginUiUtils.getService().getUserInfo().getToken();
        LoginKit.get().modifyPassword(this, tel, this.pwd, token, smsCode, mSmsCaptchaId, new IRequestCallback<GeneralResponse>() {
            @Override public void onSuccess(GeneralResponse data) {
                LoginUiUtils.showToast(JFModifyPwdActivity.this, "密码修改成功");
                // Reads the field rather than the parameter; both hold the same password, stored
                // just above.
                loginWithNewPwd(tel, JFModifyPwdActivity.this.pwd);
            }
            @Override public void onFailed(Throwable e) {
                if (e instanceof LoginApiException) {
                    LoginApiException exp = (LoginApiException) e;
                    // Code -126 also logs the user out before the toast; other API errors only
                    // show the toast.
                    if (exp.code == -126) {
                        LoginUiUtils.getService().onLogout(JFModifyPwdActivity.this);
                    }
                    LoginUiUtils.showToast(JFModifyPwdActivity.this, e);
                } else {
                    LoginUiUtils.showToast(JFModifyPwdActivity.this, "连接失败，请稍后重试");
                }
                // Every failure clears the typed code, so the user must enter it again.
                if (edtModifySmsCaptcha != null) {
                    edtModifySmsCaptcha.setText("");
                }
            }
            @Override public void onCancel() {
            }
        });
    }

    /**
     * Way 1 indexes LoginUiConstants.LOGIN_WAY_NAME for both the tracking value and the onLogin
     * call.
     */
    private void loginWithNewPwd(final String tel, String pwd) {
        LoginKit.get().loginByPassword(this, tel, pwd, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override public void onSuccess(GeneralResponse<UserModel> data) {
                UserModel user = data.data;
                onLoginSuccess(user, 1);
            }
            @Override public void onFailed(Throwable e) {
                onLoginFailed(e, tel, 1);
            }
            @Override public void onCancel() {
            }
        });
    }

    // 登录成功
    private void onLoginSuccess(UserModel userModel, int way) {
        LoginUiUtils.getService().updateUserInfo(this, userModel);
        HashMap<String, Object> trackExposureMap = new HashMap<>(16);
        trackExposureMap.put("member_id", userModel.getMemberId()); // 当前用户id
        trackExposureMap.put("action", LoginUiConstants.LOGIN_WAY_NAME[way]);  // 登录方式
        // Member id and login-way name go into the InnoMain value map before the login service is
        // told of the login with source "modify_pwd".
        InnoMain.changeValueMap(trackExposureMap);

        LoginUiUtils.getService().onLogin(this, LoginUiConstants.LOGIN_WAY_NAME[way], "modify_pwd");
    }

    // 登录失败
    private void onLoginFailed(Throwable e, String phone, int way) {
        // 网络不连接
        if (!NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
            LoginUiUtils.showToast(JFModifyPwdActivity.this, "连接失败，请稍后重试");
            return;
        }

        boolean isApiEx = e instanceof LoginApiException;
        if (isApiEx) {
            LoginUiUtils.showToast(JFModifyPwdActivity.this, e);
        } else if (e instanceof LoginErrorException) {
            LoginUiUtils.showToast(JFModifyPwdActivity.this, e);
        } else {
            LoginUiUtils.showToast(JFModifyPwdActivity.this, "连接失败，请稍后重试");
        }

        // Only API errors that LoginHelper.checkTokenValid accepts reach handleLoginError; all
        // others stop after the toast.
        if (LoginHelper.checkTokenValid(this, e) && isApiEx) {
            handleLoginError(e, phone);
        }
    }

    // 登录错误处理
    private void handleLoginError(Throwable e, String phone) {
        // onLoginError is empty, so when online the only effect is closing the soft keyboard.
        if (!NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
            LoginUiUtils.showToast(JFModifyPwdActivity.this, "网络尚未连接");
            return;
        }
        onLoginError();
        KeyboardUtil.closeSoftKeyboard(findViewById(android.R.id.content));
    }

    private void onLoginError() {
    }

    /**
     * The receiver is registered before the request so a fast SMS is still caught; getVerifyCode's
     * failure path removes it again.
     */
    public void getSmSCaptcha(View view) {
        if (!TextUtils.isEmpty(tel)) {
            listenOnSms();
            getVerifyCode(tel);
        } else {
            LoginUiUtils.showToast(this, "状态异常");
            finish();
        }
    }

    /**
     * Listening stops on stop, not on destroy. After returning, no code is auto-filled until a new
     * code is requested.
     */
    @Override protected void onStop() {
        super.onStop();
        unregisterSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the page goes away, so it no longer drives tvGetCaptcha.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    GraphVerifyDialog graphVerification;

    int mSmsCaptchaId;

    private void getVerifyCode(final String tel) {
        // The same value 3 is passed to GraphVerifyDialog for this number.
        LoginKit.get().getSmsCaptcha(this, tel, 3, "", 0, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
            @Override public void onSuccess(GeneralResponse<SmsCaptchaModel> data) {
                SmsCaptchaModel model = data.data;
                // This id must accompany the code in modifyPassword; a later graph verification
                // replaces it.
                mSmsCaptchaId = model.id;
                LoginUiUtils.showToast(JFModifyPwdActivity.this, "验证码已发送");
                startCountDown();
            }

            @Override public void onFailed(Throwable e) {
                unregisterSmsReceiver();
                if (e instanceof LoginApiException) {
                    LoginApiException exception = (LoginApiException) e;
                    if (exception.code == -126) {
                        LoginUiUtils.showToast(JFModifyPwdActivity.this, e);
                        LoginUiUtils.getService().onLogout(JFModifyPwdActivity.this);
                    } else {
                        // When isShow is set, API errors other than -126 open a graph verification
                        // dialog instead of a toast. The dialog's listener returns a new captcha
                        // id.
                        if (isShow) {
                            GraphVerifyDialog.Listener listener = new GraphVerifyDialog.Listener() {
                                @Override
                                public void onQueriedSmsCode(int smsCaptchaId) {
                                    onGraphVerifySuccess(smsCaptchaId);
                                }
                            };
                            graphVerification = new GraphVerifyDialog(JFModifyPwdActivity.this, tel, 3, listener);
                            DialogManager.showDialog(JFModifyPwdActivity.this, graphVerification);
                        } else {
                            LoginUiUtils.showToast(JFModifyPwdActivity.this, e);
                        }
                    }
                } else {
                    LoginUiUtils.showToast(JFModifyPwdActivity.this, "连接失败，请稍后重试");
                }
            }
            @Override public void onCancel() {
            }

            // Matches onSuccess apart from the toast. It re-registers the receiver because
            // onFailed had already removed it.
            void onGraphVerifySuccess(int smsCaptchaId) {
                mSmsCaptchaId = smsCaptchaId;
                listenOnSms();
                startCountDown();
            }
        });
    }

    /**
     * Always restarts at 60000 with true, under the key doAfterInit reads back.
     */
    final void startCountDown() {
        if (captchaTimer == null) {
            captchaTimer = new CaptchaCountdownTimer(this, tvGetCaptcha, "key_modify_pwd_countdown_tel", this);
        }
        captchaTimer.start(60000L, true);
    }

    /**
     * Returns early when already registered, so repeated requests never register twice.
     * SMS_RECEIVED delivery also requires the app to hold the SMS receive permission.
     */
    private void listenOnSms() {
        if (mSmsReceiver != null) {
            return;
        }
        mSmsReceiver = new LoginSmsReceiver(new LoginSmsReceiver.ISMSListener() {
            @Override
            public void onSmsReceive(final String codes) {
                JFModifyPwdActivity.this.onSmsCodeReceived(codes);
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(mSmsReceiver, filter);
    }

    /**
     * Empty codes are ignored and listening continues; the first non-empty code fills the field
     * and stops listening.
     */
    final void onSmsCodeReceived(final String codes) {
        if (!TextUtils.isEmpty(codes)) {
            edtModifySmsCaptcha.setText(codes);
            LoginUiUtils.showToast(this, "已为您自动填写验证码");
            unregisterSmsReceiver();
        }
    }

    /**
     * Clearing the field after unregistering makes repeated calls harmless. It is reached from
     * onStop, countdown end, code receipt and request failure.
     */
    final void unregisterSmsReceiver() {
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
    }

    /**
     * Once the countdown ends, a code that arrives later is not auto-filled.
     */
    @Override public void onSmsCaptchaCountdownFinish() {
        unregisterSmsReceiver();
    }
}
