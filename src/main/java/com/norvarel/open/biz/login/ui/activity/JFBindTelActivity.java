/*
 * Lets the current user bind a phone number to their account. Launch extras and a saved warning
 * text are read first, and the phone field is pre-filled from holder or device data. Pressing the
 * get-code button validates the number and stacks a CaptchaFragment over the frame. The fragment's
 * code callback closes it and sends the stored number, the code and the user's token to
 * LoginKit.bindPhone. On success the cached user info is marked as bound, the activity returns
 * RESULT_OK and, when a callback code was supplied, reports to LoginUiKit.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.ILoginCallback;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.ClearEditText;
import com.norvarel.qukan.ui.click.IconClickView70Percent;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分绑定账户
 *
 */

public class JFBindTelActivity extends LoginBaseActivity {

    // 跳出流程， 从混合标识而来
    private String judge;

    // 重定向url
    private String webCallback;

    private boolean isFromWeb;

    // 微信code
    private String wxCode;

    /**
     * The single captcha fragment on screen. getSmsCaptcha removes any earlier one before adding a
     * new one, so repeated clicks never stack two.
     */
    private CaptchaFragment captchaFragment;
    /**
     * Fetched lazily on the first code request and reused afterwards.
     */
    private FragmentManager fragmentManager;
    /**
     * The number as it was when the code was requested. bindTel and the success handler use this
     * copy, not the live field, so edits made while the captcha is open do not change what is
     * bound.
     */
    private String telPhone;
    // 可由连接方式进行后续跳转
    private int backcode;

    /**
     * Warning text from preferences, defaulting to empty. When empty, the customer-service link is
     * hidden; otherwise the text becomes its label.
     */
    private String customServiceText;

    /**
     * Defaults to 0 when the extra is absent. Only the value 40519 makes the tip line visible.
     */
    private int errorCode;
    /**
     * When null or empty, the tip falls back to the tips_bind_tel string.
     */
    private String errorMsg;

    private BindTelephoneDialog bindTelephoneDialog;
    private ILoginCallback callback;

    /**
     * These four views are assigned by JFBindTelActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ClearEditText mLlPhone;
    Button mTvGetCaptcha;
    TextView mTvCustomService;
    TextView tvTips;

    /**
     * Pre-fill candidate: the HolderUtil number wins, and the device phone number is used only
     * when that is empty.
     */
    private String mReadUserTelIfCan;


    public static final int REQUEST_FORCE_BIND_PHONENUM = 10014;


    /**
     * Launches without a callback_code, so backcode becomes -1 and no LoginUiKit callback follows
     * a successful bind.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, JFBindTelActivity.class));
    }


    /**
     * The code passed here is handed back to LoginUiKit.callback after a successful bind.
     */
    public static void start(Context context, int onBackPressCode) {
        Intent intent = new Intent(context, JFBindTelActivity.class);
        intent.putExtra("callback_code", onBackPressCode);
        context.startActivity(intent);
    }

    /**
     * Attached to the close icon by the view binding.
     */
    public void closePage(View view) {
        finish();
    }

    /**
     * Reads every launch extra with a default: backcode -1, errorCode 0, isFromWeb false, and null
     * for the strings.
     */
    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        Intent intent = getIntent();
        backcode = intent.getIntExtra("callback_code", -1);
        wxCode = intent.getStringExtra("wechat_code");
        judge = intent.getStringExtra("key_login_judge");
        webCallback = intent.getStringExtra("KEY_WEB_NEED_TOKEN_CALLBACK");
        isFromWeb = intent.getBooleanExtra("key_is_from_web", false);
        customServiceText = (String) PreferenceUtil.getParam(this, "key_login_warning", "");
        errorCode = intent.getIntExtra("key_force_bind_tel_code", 0);
        errorMsg = intent.getStringExtra("key_force_bind_tel_msg");
    }

    @Override
    public int getLayoutView() {
        return R.layout.account_activity_bind_phone;
    }

    /**
     * Gates the get-code button on length alone. For example, 10 characters keep it disabled and
     * 11 enable it; the real format check happens in checkTel on click.
     */
    @Override
    public void setListener() {
        mLlPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvGetCaptcha.setEnabled(s.length() >= 11);
            }
        });
    }

    /**
     * The text-size watcher is registered before helpUserWriteTel sets the pre-filled number. That
     * order lets the watcher see the non-empty text and switch to the larger size.
     */
    @Override
    public void doAfterInit() {
        String phoneNumber = DeviceUtil.getUserPhoneNumber(this);
        mReadUserTelIfCan = HolderUtil.getPhoneNumber(this);

        // The device number is only a fallback: it is used when the holder value is empty and the
        // device value is not.
        if (TextUtils.isEmpty(mReadUserTelIfCan) && !TextUtils.isEmpty(phoneNumber)) {
            mReadUserTelIfCan = phoneNumber;
        }

        changeTextSize(mLlPhone, 16, 24);

        if (!TextUtils.isEmpty(customServiceText)) {
            mTvCustomService.setText(customServiceText);
            setPressState(mTvCustomService, customServiceText, customServiceText);
        } else {
            mTvCustomService.setVisibility(View.INVISIBLE);
        }

        helpUserWriteTel(mLlPhone);

        // The tip shows the passed message, or the default string when none was given.
        if (40519 == errorCode) {
            tvTips.setText(TextUtils.isEmpty(errorMsg) ? getString(R.string.tips_bind_tel) : errorMsg);
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        customUI();
    }

    /**
     * Takes the button background and text colour from the LoginUiUtils provider.
     */
    private void customUI() {
        mTvGetCaptcha.setBackgroundResource(LoginUiUtils.getProvider().getLoginButtonBackground());
        mTvGetCaptcha.setTextColor(ContextCompat.getColor(mTvGetCaptcha.getContext(), LoginUiUtils.getProvider().getLoginButtonTextColor()));
    }

    /**
     * Attached to the customer-service text by the view binding.
     */
    public void jumpCustomService() {
        LoginUiUtils.getService().toCustomerService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Guard order matters: fast double clicks are ignored first, then a missing network shows a
     * toast, then an invalid number shows one. Only after all three pass is the number stored and
     * the fragment shown.
     */
    public void getSmsCaptcha(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected(this)) {
            LoginUiUtils.showToast(this, "网络尚未连接");
            return;
        }

        String phoneNum = mLlPhone.getText().toString();

        if (!checkTel(phoneNum, true)) {
            return;
        }
        telPhone = phoneNum;
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old fragment is removed in the same transaction that adds the new one, so the swap
        // is applied as one step.
        if (captchaFragment != null) {
            transaction.remove(captchaFragment);
            captchaFragment = null;
        }

        // The "BindTel" tag and use-way 6 are passed to the fragment as-is.
        captchaFragment = CaptchaFragment.newInstance(telPhone, "BindTel");
        captchaFragment.setUseWay(6);
        captchaFragment.setCodeCallback(this::onCaptchaCodeReceived);
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // instead of throwing; the trade-off is that the change may not survive a restore.
        transaction.add(R.id.lc_activity_frame, captchaFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * 验证码信息
     */
    final void onCaptchaCodeReceived(String code) {
        captchaFragment.finish();
        bindTel(code);
    }

    /**
     * The token comes from the current user info; the 0 argument is passed through unchanged.
     */
    private void bindTel(String code) {
        LoginKit.get().bindPhone(this, LoginUiUtils.getService().getUserInfo().getToken(), telPhone, 0,
                code, new IRequestCallback<GeneralResponse>() {
                    @Override
                    public void onSuccess(GeneralResponse response) {
                        LoginUiUtils.showToast(getApplicationContext(), "绑定成功");

                        // Updates the cached user in place and pushes it back, so later reads see
                        // isbindTel 1 and the new number.
                        UserModel twoReminder = LoginUiUtils.getService().getUserInfo();
                        twoReminder.setIsbindTel(1);
                        twoReminder.setTelephone(telPhone);
                        LoginUiUtils.getService().updateUserInfo(JFBindTelActivity.this, twoReminder);

                        // The result is set before finish so the caller receives RESULT_OK. The
                        // callback below still runs after finish is requested.
                        setResult(Activity.RESULT_OK);
                        finish();

                        if (backcode != -1) {
                            LoginUiKit.get().callback(backcode, "");
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // For an API error with code -126 the user is logged out first, then the
                        // error toast is still shown. Any other throwable only gets the generic
                        // retry toast. A cancel does nothing.
                        if (e instanceof LoginApiException) {
                            if (((LoginApiException) e).code == -126) {
                                LoginUiUtils.getService().onLogout(JFBindTelActivity.this);
                            }
                            LoginUiUtils.showToast(JFBindTelActivity.this, e);
                            return;
                        }
                        LoginUiUtils.showToast(JFBindTelActivity.this, "连接失败，请稍后重试");
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Checks emptiness first, then the mobile-number pattern. Each failing check returns false,
     * showing its toast only when showToast is true.
     */
    private boolean checkTel(String phone, boolean showToast) {
        if (TextUtils.isEmpty(phone)) {
            if (showToast) {
                LoginUiUtils.showToast(this, "手机号不能为空");
            }
            return false;
        }

        if (!RegexUtil.isMobileNO(phone)) {
            if (showToast) {
                LoginUiUtils.showToast(this, "您输入的手机号不正确");
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when judge is null or empty, or when it lacks the literal "key_login_judge".
     * For example, "abc" gives true and "x_key_login_judge" gives false.
     */
    public boolean checkJump() {
        return TextUtils.isEmpty(judge) || !judge.contains("key_login_judge");
    }

    /**
     * Posts LoginFinishEvent so any subscribers can close as well, then finishes this activity.
     */
    public void finishCurrent() {
        EventBus.getDefault().post(new LoginFinishEvent());
        finish();
    }

    /**
     * 改变编辑框字号，用于支持hint 和 text 不用字号
     *
     * @param editText
     * @param hintTextSize
     * @param normalTextSize
     */
    private void changeTextSize(EditText editText, int hintTextSize, int normalTextSize) {
        // beforeTextChanged resets the field to the hint size on every edit, and onTextChanged
        // then picks the size from the new content. Typing "1" into an empty field gives 24;
        // deleting the last character gives 16.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editText.setTextSize(hintTextSize);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    editText.setTextSize(hintTextSize);
                } else {
                    editText.setTextSize(normalTextSize);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Swaps the text and colour while the finger is down and restores both on release or when the
     * finger slides out. Here text and pressText are the same string, so only the colour changes.
     */
    private void setPressState(final TextView textView, final String text, final String pressText) {
        final int mTouchSlop = ViewConfiguration.get(textView.getContext()).getScaledTouchSlop();
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = MotionEventCompat.getActionMasked(e);
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        textView.setText(pressText);
                        textView.setTextColor(getResources().getColor(R.color.grey_login_clicked));
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        Rect mClickRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        // The slop widens the view rectangle, so small drifts past the edge still
                        // count as inside.
                        if (!IconClickView70Percent.pointInView(e.getX(),e.getY(), mTouchSlop,mClickRect)) {
                            textView.setText(text);
                            textView.setTextColor(getResources().getColor(R.color.gray_999999));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        textView.setText(text);
                        textView.setTextColor(getResources().getColor(R.color.gray_999999));
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's click listener still
                // fires on release.
                return false;
            }
        });
    }

    /**
     * Skips an empty candidate. Otherwise it sets the text and moves the cursor to its end, so
     * typing continues after the pre-filled number.
     */
    private void helpUserWriteTel(ClearEditText editText) {
        if (!TextUtils.isEmpty(mReadUserTelIfCan)) {
            editText.setText(mReadUserTelIfCan);
            Editable etext = editText.getText();
            if (null != etext) {
                int position = etext.length();
                if (position > 0) {
                    editText.setSelection(position);
                }
            }
        }
    }
}
