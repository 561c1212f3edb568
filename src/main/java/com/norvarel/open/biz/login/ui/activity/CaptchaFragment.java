/*
 * Shows a four-box entry for an SMS verification code sent to the phone number in the arguments,
 * and requests that code as soon as the view is bound. A 60-second resend countdown starts once a
 * code is sent. Digits reach the boxes in three ways: by typing, by a paste that keeps the first
 * run of four digits, or from an SMS broadcast receiver registered while the fragment waits. When
 * all four boxes hold a digit, the code goes to a CaptchaCallback if one is set; otherwise it is
 * posted on the EventBus as a CaptchaInputEvent. A failed request with code 40171 opens a
 * GraphVerifyDialog, whose onQueriedSmsCode restarts listening and the countdown, and a
 * LoginErrorEvent either closes the fragment or clears the boxes.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseFragment;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.event.CaptchaSwitchLoginWayEvent;
import com.norvarel.open.biz.login.ui.event.LoginErrorEvent;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.ListenEditText;
import com.norvarel.open.biz.login.ui.widget.span.Spans;
import com.norvarel.qukan.pop.DialogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录 短信输入验证码界面
 */
public class CaptchaFragment extends LoginBaseFragment implements GraphVerifyDialog.Listener {

    private static final String LOGIN_COME_BIND_TEL = "BindTel";
    /**
     * Bundle keys read in onBindViewOrData; newInstance stores the same login handle under both
     * fromTag and loginComFromTag.
     */
    private static String phoneTag = "phoneTag";
    private static String fromTag = "from";
    private static String loginComFromTag = "loginComFrom";
    public static final String loginFrom = "loginFrom";

    /**
     * These views are filled in by the generated view binding. onViewClicked compares
     * tvCountDown's text with the send-again string to decide whether a resend is allowed.
     */
    TextView tvHasSendCaptcha;
    TextView tvCountDown;
    ListenEditText edtInput1;
    ListenEditText edtInput2;
    ListenEditText edtInput3;
    ListenEditText edtInput4;

    /**
     * Created on the first startCountDown and reused by later starts; onDestroy cancels it and
     * sets it back to null.
     */
    private CountDownTimer captchaTimer;
    // 手机号
    private String phoneNumber;
    private String captchaNumber;
    private String from;
    private String loginComFrom;
    private LoginSmsReceiver mSmsReceiver;
    /**
     * Set to true only after the picture verification dialog reports success, and reset to false
     * by getVerifyCode; the dialog's dismiss listener closes the fragment while it is still false.
     */
    private boolean isInputPicture = false;
    private String showWay;
    /**
     * Passed to both getSmsCaptcha and GraphVerifyDialog; it defaults to 7, and setUseWay must run
     * before onBindViewOrData for the first request to use another value.
     */
    private int mUseWay = 7;

    /**
     * Builds the fragment with the phone number and the login handle as arguments; the handle is
     * stored under two keys.
     */
    public static CaptchaFragment newInstance(String phoneNumber, String loginHandle) {
        CaptchaFragment captchaFragment = new CaptchaFragment();
        Bundle bundle = new Bundle();
        bundle.putString(phoneTag, phoneNumber);
        bundle.putString(loginComFromTag, loginHandle);
        bundle.putString(fromTag, loginHandle);
        captchaFragment.setArguments(bundle);
        return captchaFragment;
    }

    /**
     * The four boxes in screen order. Their index drives focus moves and the order of digits in
     * getCaptcha.
     */
    private ListenEditText[] inputViewMap;

    public void setUseWay(int useWay) {
        this.mUseWay = useWay;
    }

    public interface CaptchaCallback {
        void captchaCallback(String captcha);
    }

    /**
     * When non-null, a complete code is handed here instead of being posted as a
     * CaptchaInputEvent.
     */
    private CaptchaCallback codeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for the EventBus before super.onCreate, and onDestroy unregisters it.
        // registerClipEvents reads mFragmentActivity, so that field must already be set when
        // onCreate runs.
        EventBus.getDefault().register(this);
        registerClipEvents();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_fragment_input_authentication;
    }

    @Override
    protected void onBindViewOrData() {
        // Views must be bound first, because the steps below read tvHasSendCaptcha and the input
        // boxes.
        ButterKnife.bind(this, fragmentRootView);

        phoneNumber = getArguments().getString(phoneTag);
        from = getArguments().getString(fromTag);
        loginComFrom = getArguments().getString(loginComFromTag);

        // Builds the "code sent" message in this order: first string, phone number, line break,
        // second string, with a colour given after each part.
        Spans spans = Spans.builder()
                .text(mFragmentActivity.getResources().getString(R.string.has_send_captcha_1))
                .color(mFragmentActivity.getResources().getColor(R.color.gray_999999))
                .text(phoneNumber)
                .color(mFragmentActivity.getResources().getColor(LoginUiUtils.getProvider().getHighLightTextColor()))
                .text("\n")
                .text(mFragmentActivity.getResources().getString(R.string.has_send_captcha_2))
                .color(mFragmentActivity.getResources().getColor(R.color.gray_999999))
                .build();

        tvHasSendCaptcha.setText(spans);

        // Sends the first code request as soon as the screen binds; this also starts listening for
        // the incoming SMS.
        getVerifyCode(phoneNumber);

        inputViewMap = new ListenEditText[]{edtInput1, edtInput2, edtInput3, edtInput4};

        inputListener();

        // Focuses the first box and asks for the soft keyboard when the input service is
        // available.
        InputMethodManager imm = (InputMethodManager) mFragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            edtInput1.requestFocus();
            imm.showSoftInput(edtInput1, 0);
        }

        showWay = LoginUiConfig.showWay;
        customUI();
    }

    private void customUI() {
        // Each box gets the provider's bottom-line drawable as its bottom compound drawable.
        edtInput1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LoginUiUtils.getProvider().getSmsCaptchaBottomLine());
        edtInput2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LoginUiUtils.getProvider().getSmsCaptchaBottomLine());
        edtInput3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LoginUiUtils.getProvider().getSmsCaptchaBottomLine());
        edtInput4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, LoginUiUtils.getProvider().getSmsCaptchaBottomLine());
    }

    /**
     * Finds the first run of four digits anywhere in pasted text. For example, "code 1234, valid 5
     * min" gives "1234", and "123456" gives "1234".
     */
    private Pattern pattern = Pattern.compile("\\d{4}");
    private ClipboardManager manager;
    private ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener;

    /**
     * Gets the clipboard service that the paste handler reads later, and adds a listener that
     * onDestroy removes.
     */
    private void registerClipEvents() {
        manager =
                (ClipboardManager) mFragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        onPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (manager.hasPrimaryClip() && manager.getPrimaryClip()
                        .getItemCount() > 0) {

                    CharSequence addedText = manager.getPrimaryClip().getItemAt(0).getText();
                }
            }
        };

        manager.addPrimaryClipChangedListener(onPrimaryClipChangedListener);
    }

    /**
     * Wires a paste handler, a text watcher and a delete-key handler to each box; finalIndex keeps
     * the box's position for these closures.
     */
    private void inputListener() {
        /** set captcha input  */
        for (int i = 0; i < inputViewMap.length; i++) {
            final ListenEditText editText = inputViewMap[i];
            final int finalIndex = i;

            editText.setClipCallback(new ListenEditText.IClipCallback() {
                @Override
                public void onCopy(Object o) {

                }

                @Override
                public void onPaste(Object o) {
                    // Falls back to empty text when there is no clip or the first item has no
                    // text. The clipboard is then emptied, so the same content cannot be pasted
                    // again.
                    CharSequence item = "";
                    if (manager != null && manager.getPrimaryClip() != null
                            && manager.getPrimaryClip().getItemAt(0) != null
                            && manager.getPrimaryClip().getItemAt(0).getText() != null) {
                        item = manager.getPrimaryClip().getItemAt(0).getText();
                    }
                    manager.setPrimaryClip(ClipData.newPlainText(null, ""));
                    Matcher matcher = pattern.matcher(item);

                    // When no four-digit run is found, item becomes empty and setCaptcha returns
                    // without changing any box.
                    if (matcher.find()) {
                        item = matcher.group();
                    } else {
                        item = "";
                    }

                    // setCaptcha calls setText on each box, which fires that box's watcher, so
                    // filling the fourth box triggers submission.
                    setCaptcha(item.toString());
                }

                @Override
                public void onCut(Object o) {

                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // A single character in any box except the last moves focus to the next box.
                    if ((s.length() == 1) && (finalIndex < inputViewMap.length - 1)) {
                        requestFocus(finalIndex + 1);
                    }

                    // Runs on every non-empty change and submits only when the first four boxes
                    // all hold text. getCaptcha stops at the first empty box, so boxes "1", "2",
                    // "", "4" give "12" and nothing is sent.
                    if (!TextUtils.isEmpty(s)) {
                        if (getCaptcha().length() == inputViewMap.length) {
                            if (codeCallback != null) {
                                codeCallback.captchaCallback(getCaptcha());
                            } else {
                                CaptchaInputEvent captchaInputEvent = new CaptchaInputEvent();
                                captchaInputEvent.captcha = getCaptcha();
                                captchaInputEvent.phoneNumber = phoneNumber;
                                EventBus.getDefault().post(captchaInputEvent);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On a delete key press, if the box at index 1 to 3 is already empty, the
                    // previous box is cleared and focused; at index 0 focus just stays on box 0.
                    // Returning false lets the box still handle the delete itself.
                    if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ((finalIndex <= inputViewMap.length - 1) && (finalIndex >= 1)) {
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                inputViewMap[finalIndex - 1].setText("");
                                requestFocus(finalIndex - 1);
                            }
                        } else {
                            requestFocus(0);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Resets the picture flag, makes sure the SMS receiver is registered, and asks LoginKit for a
     * code for this phone number with mUseWay.
     */
    private void getVerifyCode(String phoneNumber) {
        isInputPicture = false;
        listenOnSms();
        // 请求接口:获取验证码,成功后开始倒计时
        LoginKit.get()
                .getSmsCaptcha(mFragmentActivity, phoneNumber, mUseWay, "", 0, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {

                    @Override
                    public void onSuccess(GeneralResponse<SmsCaptchaModel> result) {
                        // Adds one to the key_get_code counter in preferences on every attempt,
                        // whether it succeeds or fails.
                        int count = (int) PreferenceUtil.getParam(mFragmentActivity, "key_get_code", 0) + 1;
                        PreferenceUtil.setParam(mFragmentActivity, "key_get_code", count);
                        LoginUiUtils.showToast(mFragmentActivity, "验证码已发送");
                        // After a successful send, focuses box 0, forces the keyboard open and
                        // starts the 60-second countdown.
                        requestFocus(0);
                        KeyboardUtil.openKeyboardByForce(mFragmentActivity);
                        startCountDown();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        int count = (int) PreferenceUtil.getParam(mFragmentActivity, "key_get_code", 0) + 1;
                        PreferenceUtil.setParam(mFragmentActivity, "key_get_code", count);
                        // Any failure drops the SMS receiver; a later retry through getVerifyCode
                        // registers it again via listenOnSms.
                        unregisterSmsReceiver();
                        if (error instanceof LoginApiException) {
                            LoginApiException apiException = (LoginApiException) error;
                            // For code -126, shows the error, calls the service's onLogout and
                            // skips the rest.
                            if (apiException.code == -126) {
                                LoginUiUtils.showToast(mFragmentActivity, error);
                                LoginUiUtils.getService().onLogout(mFragmentActivity);
                                return;
                            }
                            // Code 40171 opens the picture verification dialog only while the
                            // fragment is not being removed and the activity is not finishing; any
                            // other API code just shows the error.
                            if (!isRemoving() && !mFragmentActivity.isFinishing() && apiException.code == 40171) {
                                GraphVerifyDialog graphVerifyDialog = new GraphVerifyDialog(mFragmentActivity, CaptchaFragment.this.phoneNumber, mUseWay, CaptchaFragment.this);
                                // Dismissing the dialog while isInputPicture is still false,
                                // meaning no successful picture check, closes this fragment.
                                graphVerifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (!isInputPicture) {
                                            finish();
                                        }
                                    }
                                });
                                DialogManager.showDialog(mFragmentActivity, graphVerifyDialog);
                            } else {
                                LoginUiUtils.showToast(mFragmentActivity, error);
                            }
                        } else {
                            // Errors that are not API errors get a generic connection-failed
                            // toast.
                            LoginUiUtils.showToast(mFragmentActivity, "连接失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Keeps at most one receiver registered. The lambda ignores empty codes; for a real code it
     * fills the boxes, shows a toast and unregisters itself.
     */
    private void listenOnSms() {
        if (mSmsReceiver != null) {
            return;
        }
        mSmsReceiver = new LoginSmsReceiver(inputCode -> {
            if (TextUtils.isEmpty(inputCode)) {
                return;
            }
            setCaptcha(inputCode);
            LoginUiUtils.showToast(mFragmentActivity, "已为您自动填写验证码");
            unregisterSmsReceiver();
        });
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        //开启短信广播接收器的最高优先级
        mFilter.setPriority(Integer.MAX_VALUE);
        mFragmentActivity.registerReceiver(mSmsReceiver, mFilter);
    }

    /**
     * Does nothing when no receiver is registered. Setting the field to null lets listenOnSms
     * register a new receiver later.
     */
    private void unregisterSmsReceiver() {
        if (mSmsReceiver != null) {
            mFragmentActivity.unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }
    }

    /**
     * Hides the keyboard, then removes this fragment. commitAllowingStateLoss does not throw if
     * the activity state was already saved. Nothing happens when the activity no longer exists.
     */
    public void finish() {
        KeyboardUtil.closeSoftKeyboard(edtInput1);
        if (!ActivityUtil.checkActivityExist(mFragmentActivity) || getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }

    /**
     * Called by GraphVerifyDialog after the picture check. Setting isInputPicture first stops the
     * dismiss listener from closing the fragment.
     */
    @Override
    public void onQueriedSmsCode(int smsCode) {
        isInputPicture = true;
        listenOnSms();
        startCountDown();
    }

    private void startCountDown() {
        //倒计时60秒
        if (captchaTimer == null) {
            // Runs for 60,000 ms with a tick every 1,000 ms. Each tick shows the whole seconds
            // left; for example, 59,400 ms shows "59s".
            captchaTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Spans spans = Spans.builder()
                            .text(mFragmentActivity.getResources().getString(R.string.captcha_count_down_1))
                            .color(mFragmentActivity.getResources().getColor(R.color.gray_999999))
                            .text(String.format("%ss", millisUntilFinished / 1000))
                            .color(mFragmentActivity.getResources().getColor(LoginUiUtils.getProvider().getHighLightTextColor()))
                            .text(mFragmentActivity.getResources().getString(R.string.captcha_count_down_2))
                            .color(mFragmentActivity.getResources().getColor(R.color.gray_999999))
                            .build();

                    tvCountDown.setText(spans);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the text becomes the send-again string, which is
                    // what onViewClicked checks before allowing another request.
                    tvCountDown.setText(mFragmentActivity.getResources().getString(R.string.send_again));
                    tvCountDown.setTextColor(mFragmentActivity.getResources().getColor(LoginUiUtils.getProvider().getHighLightTextColor()));
                }
            };
        }

        // Calling start again on the reused timer restarts it from the full 60 seconds.
        captchaTimer.start();
        KeyboardUtil.openKeyboardByForce(mFragmentActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no later tick writes to tvCountDown after the fragment is
        // destroyed.
        if (captchaTimer != null) {
            captchaTimer.cancel();
            captchaTimer = null;
        }
        unregisterSmsReceiver();
        fragmentRootView = null;
        EventBus.getDefault().unregister(this);
        // Removes the clipboard listener that registerClipEvents added in onCreate.
        if (onPrimaryClipChangedListener != null) {
            manager.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
        }
    }

    public void onViewClicked(View v) {
        // Ignores rapid repeated taps.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_last_step) {
            finish();
        } else if (vId == R.id.tv_custom_service) {
            LoginUiUtils.getService().toCustomerService(mFragmentActivity);
        } else if (vId == R.id.tv_count_down) {
            // A resend happens only once the countdown has finished and shows the send-again
            // string; taps during the countdown do nothing.
            if (tvCountDown.getText().toString().trim().equals(mFragmentActivity.getResources().getString(R.string.send_again))) {
                getVerifyCode(phoneNumber);
            }
        }
    }

    private void postCaptchaSwitchLoginWayEvent(int loginWay) {
        CaptchaSwitchLoginWayEvent captchaSwitchLoginWayEvent = new CaptchaSwitchLoginWayEvent();
        captchaSwitchLoginWayEvent.loginWay = loginWay;
        EventBus.getDefault().post(captchaSwitchLoginWayEvent);
    }

    /**
     * Focuses box min, an index from 0 to 3, and moves its cursor to the end of its trimmed text;
     * the other three boxes lose focus.
     */
    private void requestFocus(int min) {
        for (int i = 0; i < 4; i++) {
            EditText editText = inputViewMap[i];
            if (i == min) {
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setFocusableInTouchMode(true);
                editText.setSelection(editText.getText().toString().trim().length());
            } else {
                editText.clearFocus();
            }
        }
    }

    /**
     * Joins the first character of each box from left to right and stops at the first empty box,
     * so a full entry gives four characters and a partial one gives a shorter prefix.
     */
    private String getCaptcha() {
        String code = "";

        for (int i = 0; i < 4; i++) {
            if (TextUtils.isEmpty(getText(inputViewMap[i]))) {
                break;
            }

            code = code + getText(inputViewMap[i]).substring(0, 1);
        }

        return code;
    }

    /**
     * Fills boxes from the start with one character each, up to four. For example, "123456" fills
     * "1234", and "12" leaves boxes 2 and 3 as they were.
     */
    private void setCaptcha(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            return;
        }

        int len = Math.min(code.length(), inputViewMap.length);

        for (int i = 0; i < len; i++) {
            EditText editText = inputViewMap[i];
            editText.setText(code.substring(i, i + 1));
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }

    /**
     * Empties all four boxes, returns focus to box 0 and forces the keyboard open. Each
     * setText("") fires the watcher, but the watcher submits only for non-empty text.
     */
    private void cleanCaptcha() {
        for (int i = 0; i < 4; i++) {
            inputViewMap[i].setText("");
        }

        requestFocus(0);

        KeyboardUtil.openKeyboardByForce(mFragmentActivity);
    }

    /**
     * Returns the trimmed text of a box, or an empty string when the box holds only spaces.
     */
    private String getText(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return "";
        } else {
            return editText.getText().toString().trim();
        }
    }

    /**
     * Skips a null textView. Otherwise it sets the text and places the drawable above it with 6 dp
     * padding, using the drawable's minimum size as its bounds.
     */
    private void setOtherLoginWay(TextView textView, String content, int resourceId) {
        // 设置其他登录方式的文字和顶部图标
        if (textView != null) {
            textView.setText(content);
            Drawable otherLoginTypePic = textView.getContext().getResources().getDrawable(resourceId);
            otherLoginTypePic.setBounds(0, 0, otherLoginTypePic.getMinimumWidth(), otherLoginTypePic.getMinimumHeight());
            textView.setCompoundDrawablePadding(ScreenUtil.dp2px(textView.getContext(), 6));
            textView.setCompoundDrawables(null, otherLoginTypePic, null, null);
        }
    }

    /**
     * Runs on the main thread. Codes -125, 40502 and 40503 close the fragment, any other non-zero
     * code clears the boxes for a new attempt, and 0 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputCapchaEvent(LoginErrorEvent loginErrorEvent) {
        int errorCode = loginErrorEvent.errorCode;
        if (errorCode == -125 || 40502 == errorCode || 40503 == errorCode) {
            finish();
        } else if (errorCode != 0) {
            cleanCaptcha();
        }
    }

    @Override
    protected void onLazyBindViewOrData() {

    }

    /**
     * Must be set before the fourth digit arrives to replace the EventBus event.
     */
    public void setCodeCallback(CaptchaCallback codeCallback) {
        this.codeCallback = codeCallback;
    }
}
