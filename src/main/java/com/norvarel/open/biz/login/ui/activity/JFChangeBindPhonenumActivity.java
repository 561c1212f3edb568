/*
 * Runs the screen where a signed-in user enters a phone number and an SMS code to change or bind
 * the account's phone number. Requesting a code checks the network and the number, then asks
 * LoginKit for an SMS code. On success a 60-second countdown starts on the get-code label. An API
 * error instead opens a picture check dialog, whose callback also starts the countdown. Confirming
 * sends the number and code with the stored user token to LoginKit.changePhone. On success the new
 * number is written into the stored user info and the page returns RESULT_OK. The isInputPicture
 * flag links the SMS request, the dialog callback and the dismiss handler.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.open.biz.login.ui.widget.span.Spans;
import com.norvarel.qukan.pop.DialogManager;

public class JFChangeBindPhonenumActivity extends LoginBaseActivity implements GraphVerifyDialog.Listener {
    /**
     * Values for the "requestway" extra. Only REQUEST_CHANGE_PHONENUM gets its own title; the
     * other two values and any unknown value get the bind title.
     */
    public final static int REQUEST_CHANGE_PHONENUM = 10011;
    public final static int REQUEST_CHANGE_PHONENUM_LOGOUT = 10012;
    public final static int REQUEST_CHANGE_PHONENUM_WECHAT = 10013;

    ImageView backChange;
    TextView contactKefuChange;
    ClearEditText edtLoginTelChange;
    TextView tvGetCaptchaChange;
    LinearLayout llLoginPwdChange;
    ClearEditText llInoutCaptchaChange;
    Button btnConfirmChange;
    LinearLayout rlRealContainer;
    TextView textViewChange;

    BindTelephoneDialog bindTelephoneDialog;

    private String phonenum;
    private String captcha;
    private String token;
    private int requestway;
    /**
     * Created on the first call to startCountDown and reused after that; onDestroy cancels it.
     */
    private CountDownTimer captchaTimer;
    /**
     * Set false when an SMS request starts and true when the picture check dialog reports a
     * queried code. onGraphVerifyDismissed reads it to decide whether to leave the page.
     */
    private boolean isInputPicture = false;

    /**
     * Stores requestWay under "requestway"; doAfterInit reads it back to choose the title.
     */
    public static void start(Context context, int requestWay) {
        Intent intent = new Intent(context, JFChangeBindPhonenumActivity.class);
        intent.putExtra("requestway", requestWay);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutView() {
        return R.layout.account_view_change_phonenumber;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
    }

    @Override
    public void doAfterInit() {
        super.doAfterInit();
        requestway = getIntent().getExtras().getInt("requestway");
        if (requestway == REQUEST_CHANGE_PHONENUM) {
            textViewChange.setText("更换手机号");
        } else if (requestway == REQUEST_CHANGE_PHONENUM_WECHAT) {
            textViewChange.setText("绑定手机号");
        } else {
            textViewChange.setText("绑定手机号");
        }
        customUI();
    }

    /**
     * Uses the provider's login button background and text colour for the confirm button. It is
     * skipped when the button field is null.
     */
    private void customUI() {
        if (btnConfirmChange != null) {
            btnConfirmChange.setBackgroundResource(LoginUiUtils.getProvider().getLoginButtonBackground());
            btnConfirmChange.setTextColor(ContextCompat.getColor(btnConfirmChange.getContext(), LoginUiUtils.getProvider().getLoginButtonTextColor()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its tick and finish callbacks stop updating the label once the
        // page is gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    public void back() {
        this.finish();
    }

    /**
     * Checks run in order: a fast double click returns silently, then a missing network or a bad
     * number returns with a toast. Only a number that passes all of them is used to request a
     * code.
     */
    public void getCaptchaCode() {
        String phone = edtLoginTelChange.getText().toString();
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            LoginUiUtils.showToast(this, "网络尚未连接");
            return;
        }
        if (!checkTel(phone, true)) {
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            getCaptcode(phone);
        }
    }

    public void contactKefu() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        LoginUiUtils.getService().toCustomerService(this);
    }

    /**
     * The number, code and token are read before any check. The token comes from the stored user
     * info.
     */
    public void changePhonenum() {
        phonenum = edtLoginTelChange.getText().toString();
        captcha = llInoutCaptchaChange.getText().toString();
        token = LoginUiUtils.getService().getUserInfo().getToken();

        if (!NetworkUtil.isNetworkConnected(this)) {
            LoginUiUtils.showToast(this, "网络尚未连接");
            return;
        }

        if (!checkTel(phonenum, true)) {
            return;
        }

        // If the code or token is empty, this returns without a toast, so nothing visible happens.
        if (!TextUtils.isEmpty(phonenum) && !TextUtils.isEmpty(captcha) && !TextUtils.isEmpty(token)) {
            bindTel(phonenum, captcha, token);
        }
    }

    /**
     * Counts 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left. For example,
     * 42500 ms left gives 42500 / 1000 = 42. Calling start on the reused timer begins a new
     * 60-second run.
     */
    private void startCountDown() {
        if (captchaTimer == null) {
            captchaTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Spans spans = Spans.builder()
                            .text(String.format("%ss可发送", millisUntilFinished / 1000))
                            .color(getResources().getColor(R.color.gray_999999))
                            .build();
                    tvGetCaptchaChange.setText(spans);
                }

                @Override
                public void onFinish() {
                    // The finish callback restores the label text and sets the green colour; ticks
                    // set the grey colour only through the span.
                    tvGetCaptchaChange.setText(getResources().getString(R.string.get_captcha));
                    tvGetCaptchaChange.setTextColor(getResources().getColor(R.color.green_main_35AF5D));
                }
            };
        }
        captchaTimer.start();
    }

    @Override
    public void onQueriedSmsCode(int smsCodeType) {
        isInputPicture = true;
        startCountDown();
    }


    /**
     * isAlert decides whether a failed check shows a toast. An empty number is rejected before the
     * format check, so it gets the "empty" message and not the "incorrect" one.
     */
    private boolean checkTel(String tel, boolean isAlert) {
        if (TextUtils.isEmpty(tel)) {
            if (isAlert) {
                LoginUiUtils.showToast(this, "手机号不能为空");
            }
            return false;
        }
        if (!RegexUtil.isMobileNO(tel)) {
            if (isAlert) {
                LoginUiUtils.showToast(this, "您输入的手机号不正确");
            }
            return false;
        }
        return true;
    }

    private void bindTel(String tel, String captcha, String token) {
        LoginKit.get().changePhone(this, LoginUiUtils.getService().getUserInfo().getToken(), tel, captcha, 0, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse response) {
                LoginUiUtils.showToast(getApplicationContext(), "绑定成功");
                UserModel userInfo = LoginUiUtils.getService().getUserInfo();
                userInfo.setIsbindTel(1);
                userInfo.setTelephone(tel);
                LoginUiUtils.getService().updateUserInfo(JFChangeBindPhonenumActivity.this, userInfo);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                if (e instanceof LoginApiException) {
                    // An API error with code -126 also logs the user out before the error toast is
                    // shown.
                    if ((((LoginApiException) e).code) == -126) {
                        LoginUiUtils.getService().onLogout(JFChangeBindPhonenumActivity.this);
                    }
                    LoginUiUtils.showToast(JFChangeBindPhonenumActivity.this, e);
                } else {
                    LoginUiUtils.showToast(JFChangeBindPhonenumActivity.this, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void getCaptcode(String tel) {
        // Reset before each request, so a later dismissal of the picture check closes the page
        // unless that dialog queried a code.
        isInputPicture = false;
        LoginKit.get().getSmsCaptcha(this, tel, 2, "", 0, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<SmsCaptchaModel> response) {
                LoginUiUtils.showToast(JFChangeBindPhonenumActivity.this, "验证码已发送");
                startCountDown();
            }

            @Override
            public void onFailed(Throwable e) {
                // While the page is still active, an API error opens the picture check. If the
                // page is finishing, it only shows a toast. Other errors show a generic retry
                // message.
                if (e instanceof LoginApiException) {
                    if (!isFinishing()) {
                        onGetSmsCodeFailed();
                    } else {
                        LoginUiUtils.showToast(JFChangeBindPhonenumActivity.this, e);
                    }
                } else {
                    LoginUiUtils.showToast(JFChangeBindPhonenumActivity.this, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onGetSmsCodeFailed() {
        // Gives the dialog the number currently in the field and this activity as listener, so
        // onQueriedSmsCode comes back here.
        GraphVerifyDialog dialog = new GraphVerifyDialog(this, edtLoginTelChange.getText().toString(),
                9, this);
        dialog.setOnDismissListener(this::onGraphVerifyDismissed);
        DialogManager.showDialog(this, dialog);
    }

    // Leaves the page when the picture check is dismissed without a code being requested.
    final void onGraphVerifyDismissed(DialogInterface dialogInterface) {
        if (!isInputPicture) {
            finish();
        }
    }

    private void judgeNetworkAndCheckTel(String phone) {

    }

}
