/*
 * Shows a full-screen dialog that fetches an image captcha for a phone number, lets the user type
 * its characters into a RoundPwdView, and sends that input with the captcha id to request an SMS
 * code. On construction it posts the first captcha request, so it runs after layout, when ivCode
 * has a size to scale the bitmap to. A finished input starts a cycling "verifying" prompt and
 * calls getSMSVerifyCode. On success the Listener gets the SMS code id and the dialog closes; on
 * an API failure the server message is shown, a fresh captcha is fetched and the keyboard reopens.
 * The imgID field carries the id of the shown captcha from the image request to the SMS request.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.ImageUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.open.biz.login.ui.util.LoginKeyboardManager;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.roundPwdView.RoundPwdView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class GraphVerifyDialog extends LoginForceDialog {

    /**
     * Four frames of one prompt that differ only in the number of trailing dots; showPromptAnim
     * indexes them with its animated value so the dots cycle.
     */
    private static String[] tips = {
            "正在验证中,请稍后",
            "正在验证中,请稍后.",
            "正在验证中,请稍后..",
            "正在验证中,请稍后...",
    };

    ImageView ivVerifyClose;
    RelativeLayout rlViewContainer;
    TextView tvTitle;
    ImageView ivCode;
    ImageView ivRefresh;
    FrameLayout rlRefresh;
    LinearLayout llGraphVerification;
    RoundPwdView rpvNormal;
    TextView tvPrompt;
    FrameLayout svRoot;

    private Listener listener;

    private final Activity activity;
    private final String tel;
    private final int useWay;
    /**
     * Id of the captcha on screen; it is set only when a bitmap is actually shown, and it is sent
     * with the typed code so the answer is checked against that image.
     */
    private int imgID;

    /**
     * Both are set in registerKeyboardListener and cleared by unRegisterKbdListener on cancel or
     * dismiss.
     */
    private LoginKeyboardManager manager;
    private LoginKeyboardManager.SoftKeyboardStateListener kbdListener;

    public GraphVerifyDialog(Activity activity, String tel, int useWay, Listener listener) {
        super(activity, R.style.AlphaDialog);
        setContentView(R.layout.account_dialog_graph_verify);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Fills the view fields through GraphVerifyDialog_ViewBinding, so it must come before any
        // use of rpvNormal or tvPrompt below.
        ButterKnife.bind(this);

        this.tel = tel;
        this.useWay = useWay;
        this.listener = listener;
        this.activity = activity;
        setCancelable(true);

        rpvNormal.setPasswordVisibility(true);
        // Posting defers the request, and its bitmap scaling, until after layout; before then
        // ivCode reports zero size and the image would not be set.
        tvPrompt.post(new Runnable() {
            @Override
            public void run() {
                requestImageCode();
            }
        });

        rpvNormal.setOnPasswordChangedListener(new RoundPwdView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

            }

            // Called once every cell is filled; the text is the user's answer to the captcha.
            @Override
            public void onInputFinish(String text) {
                // 对密码进行校验
                showPromptAnim();
                getSMSVerifyCode(text);
            }
        });

    }

    /**
     * Dialog.cancel ends in dismiss, which calls unRegisterKbdListener again; the null check on
     * manager turns that second call into a no-op.
     */
    @Override
    public void cancel() {
        unRegisterKbdListener();
        super.cancel();
    }

    @Override
    public void dismiss() {
        unRegisterKbdListener();
        closePromptAnim();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * A null manager returns at once, and manager is nulled on every other path, so repeated calls
     * do nothing.
     */
    private void unRegisterKbdListener() {
        if (manager == null) {
            return;
        }

        if (kbdListener == null) {
            manager = null;
            return;
        }

        manager.removeSoftKeyboardStateListener(kbdListener);
        manager = null;
    }

    /**
     * Both heights are read once here, so this must run after layout; otherwise both are zero and
     * the offset below is 0.
     */
    private void registerKeyboardListener() {
        int totalheight = this.svRoot.getHeight(); // 获取根布局的高
        int viewheight = this.rlViewContainer.getHeight();
        manager = new LoginKeyboardManager(this.svRoot, totalheight);

        this.kbdListener = new LoginKeyboardManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Scrolls only by the part of the keyboard that exceeds half the leftover height;
                // e.g. total 2000 and container 800 give an offset of 600, so a 900 px keyboard
                // scrolls svRoot up by 300.
                int offset = (totalheight - viewheight) / 2;
                if (keyboardHeightInPx > offset) {
                    svRoot.scrollTo(0, keyboardHeightInPx - offset);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                svRoot.scrollTo(0, 0);
            }
        };
        this.manager.addSoftKeyboardStateListener(this.kbdListener);
    }

    /**
     * Receives the id from SmsCaptchaModel after a successful SMS request, just before the dialog
     * cancels itself.
     */
    public interface Listener {
        void onQueriedSmsCode(int codeID);
    }

    /**
     * Called by the image and refresh clicks and by an API failure in getSMSVerifyCode; it loads a
     * new image and empties the input so the old answer is not sent again.
     */
    public void getImageCode() {
        requestImageCode();
        this.rpvNormal.clearPassword();
    }

    /**
     * Bound to the close icon; it goes through cancel so the keyboard listener is removed.
     */
    public void onViewClicked() {
        cancel();
    }


    /**
     * Hides any earlier prompt and spins the refresh icon; onSuccess and onFailed both stop the
     * spin.
     */
    private void requestImageCode() {
        this.tvPrompt.setVisibility(View.INVISIBLE);
        showRefreshAnim();
        LoginKit.get().getImageCaptcha(this.activity, this.tel, this.useWay, new IRequestCallback<GeneralResponse<ImageCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<ImageCaptchaModel> generalResponse) {
                ImageCaptchaModel captchaModel = generalResponse.data;
                closeRefreshAnim();
                String base64Code = captchaModel.base64;
                // The captcha arrives as Base64 text. An empty decode yields a null bitmap, and
                // then the shown image and imgID stay unchanged.
                byte[] decodeByte = Base64.decode(base64Code.getBytes(), Base64.DEFAULT);
                Bitmap bitmap = bytes2Bitmap(decodeByte);
                if (bitmap != null && ivCode != null) {
                    // A zero-sized view means layout has not happened yet; the bitmap is then
                    // dropped, so imgID only changes together with the visible image.
                    if (ivCode.getWidth() > 0 && ivCode.getHeight() > 0) {
                        bitmap = ImageUtil.scaleBitmapWH(bitmap, ivCode.getWidth(), ivCode.getHeight());
                        ivCode.setImageBitmap(bitmap);
                       imgID = captchaModel.id;
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                closeRefreshAnim();
                if (e instanceof LoginApiException) {
                    LoginApiException apiException = (LoginApiException) e;
                    if (apiException.code == -126) {
                        // 错误码 -126 时退出登录
                        LoginUiUtils.getService().onLogout(activity);
                    }
                    // API errors are toasted from the exception itself; any other throwable gets a
                    // fixed connection-failure toast.
                    LoginUiUtils.showToast(activity, e);
                } else {
                    LoginUiUtils.showToast(activity, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 开始刷新按钮的旋转动画
     */
    private void showRefreshAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.account_rotate_verify_refresh);
        ivRefresh.startAnimation(animation);
    }

    /**
     * 停止刷新按钮的动画
     */
    private void closeRefreshAnim() {
        ivRefresh.clearAnimation();
    }


    /**
     * Returns null for empty input without calling BitmapFactory; BitmapFactory also returns null
     * for bytes it cannot decode, and the caller checks for both.
     */
    private Bitmap bytes2Bitmap(byte[] array) {
        if (array.length != 0) {
            return BitmapFactory.decodeByteArray(array, 0, array.length);
        } else {
            return null;
        }
    }


    /**
     * Kept so closePromptAnim can stop the endless animation; null whenever none is running.
     */
    private ValueAnimator mPrompt;

    private void showPromptAnim() {
        // ofInt(0, 4) sweeps 0 to 4 each second; 4 is past the end of tips and fails the bounds
        // check, so only indices 0 to 3 are shown.
        mPrompt = ValueAnimator.ofInt(0, tips.length);
        mPrompt.setRepeatCount(ValueAnimator.INFINITE);
        mPrompt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int evaluate = (int) animation.getAnimatedValue();
                if (evaluate >= 0 && evaluate < tips.length) {
                    // The colour is reset to green on every frame because an API failure in
                    // getSMSVerifyCode turns the prompt red.
                    tvPrompt.setTextColor(getContext().getResources().getColor(R.color.green_d));
                    tvPrompt.setText(tips[evaluate]);
                    tvPrompt.setVisibility(View.VISIBLE);
                }
            }
        });
        mPrompt.setDuration(1000);
        mPrompt.start();
    }

    private void closePromptAnim() {
        if (mPrompt != null) {
            mPrompt.cancel();
            mPrompt = null;
        }
    }

    /**
     * Sends the typed code with imgID so the server can pair it with the image shown; every
     * callback stops the prompt animation first.
     */
    private void getSMSVerifyCode(String inputCode) {
        LoginKit.get().getSmsCaptcha(this.activity, this.tel, useWay, inputCode, imgID, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<SmsCaptchaModel> generalResponse) {
                SmsCaptchaModel smsCaptchaModel = generalResponse.data;
                closePromptAnim();
                if (listener != null) {
                    LoginUiUtils.showToast(activity, "验证码已发送");
                    // The toast and the callback happen only when a listener exists; cancel runs
                    // either way.
                    listener.onQueriedSmsCode(smsCaptchaModel.id);
                }
                cancel();
            }

            @Override
            public void onFailed(Throwable e) {
                closePromptAnim();
                if (e instanceof LoginApiException) {
                    LoginApiException apiException = (LoginApiException) e;
                    // On an API rejection a new captcha is requested, the server message is shown
                    // in red, and the keyboard reopens after a delay.
                    rpvNormal.clearPassword();
                    getImageCode();
                    tvPrompt.setTextColor(getContext().getResources().getColor(R.color.red));
                    tvPrompt.setText(apiException.getMessage());
                    tvPrompt.setVisibility(View.VISIBLE);

                    // Scheduled on the Android main thread through RxAndroid, 500 ms later,
                    // because it touches a view.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.openSoftKeyboard(rpvNormal);
                        }
                    }, 500, TimeUnit.MILLISECONDS);

                } else {
                    // Other failures clear the input but keep the current captcha and its imgID.
                    rpvNormal.clearPassword();
                    tvPrompt.setVisibility(View.INVISIBLE);
                    LoginUiUtils.showToast(activity, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {
                // Cancellation only stops the prompt; the input and the captcha stay as they are.
                closePromptAnim();
            }
        });
    }
}
