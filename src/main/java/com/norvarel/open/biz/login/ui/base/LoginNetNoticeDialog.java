/*
 * Transient notice for login network steps, showing a loading icon and one line of text. For types
 * 0, 2 and 3 the text cycles through four frames with 0 to 3 trailing dots, about once a second.
 * setType chooses the text, whether a touch outside cancels the dialog, and whether the animation
 * runs. show restarts the animation, and dismiss, cancel and detaching stop it, so the animator is
 * not left updating a dialog that is gone. In the pop-up queue it has level 1 and always gives way
 * to the other dialog.
 */
package com.norvarel.open.biz.login.ui.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.qukan.dialog.BaseDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginNetNoticeDialog extends BaseDialog {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{
        int TYPE_PROGRESS = 2;
        int TYPE_AUTH = 3;
    }

    private TextView textContent;

    /**
     * Default 0 counts as an animated state, so show() animates even if setType is never called.
     */
    private int mType = 0;
    private String [] strProgress = {"连接中","连接中.","连接中..","连接中..."};
    private String [] strAuth = {"跳转中","跳转中.","跳转中..","跳转中..."};
    private ValueAnimator va;

    public LoginNetNoticeDialog(Context context) {
        this(context,R.style.TransDialog);
    }

    public LoginNetNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        onCreateView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Type 0 blocks cancelling by an outside touch; type 1 stops the animation and shows static
     * text; types 2 and 3 animate and allow outside cancel; any other value only updates mType.
     * textContent is set in the constructor, so this is safe to call right after construction.
     */
    public void setType(int type){
        mType = type;
        if(mType == 0){
            setCanceledOnTouchOutside(false);
            textContent.setText("努力连接中...");
            startAnim();
        }else if(mType == 1){
            setCanceledOnTouchOutside(true);
            stopAnim();
            textContent.setText("网络不给力哦...");
        }else if(mType == 2){
            setCanceledOnTouchOutside(true);
            startAnim();
            textContent.setText("努力连接中...");
        }else if(mType == 3){
            setCanceledOnTouchOutside(true);
            startAnim();
            textContent.setText("努力连接中...");
        }
    }

    private void startAnim(){
        // Any running animator is cancelled first, so repeated calls never leave two animators
        // writing the text.
        stopAnim();
        // Runs from 0 to 4 over 1000 ms and repeats forever (-1 is ValueAnimator.INFINITE).
        va = ValueAnimator.ofInt(0,4);
        va.setRepeatCount(-1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The % 4 folds the end value 4 back into the array range: values 0,1,2,3,4 map to
                // frames 0,1,2,3,0, so index 4 never reaches the four-element arrays.
                int value = (int) animation.getAnimatedValue() % 4;
                // Type 3 uses the auth frames; every other type uses the progress frames.
                if(mType == 3){
                    textContent.setText(strAuth[value]);
                }else{
                    textContent.setText(strProgress[value]);
                }
            }
        });
        va.setDuration(1000);
        va.start();
    }

    private void stopAnim(){
        if(va != null){
            va.cancel();
            // Clearing the field makes stopAnim idempotent and lets startAnim build a fresh
            // animator.
            va = null;
        }
    }

    private void onCreateView(){
        setContentView(R.layout.dialog_net_notice);
        textContent = (TextView) findViewById(R.id.dialognn_text_content);
        // A resource id of 0 means the provider has no icon, so the layout's own image is kept.
        int resId = LoginUiUtils.getProvider().getLoadingIcon();
        if(resId != 0){
            ((ImageView)findViewById(R.id.dialognn_img_bg)).setImageResource(resId);
        }
    }

    @Override
    public void show() {
        // Type 1 shows static text, so it is not animated.
        if(mType == 0 || mType == 2 || mType == 3){
            startAnim();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        stopAnim();
        super.dismiss();
    }

    @Override
    public void cancel() {
        stopAnim();
        super.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        // Also stops the animator when the window goes away without dismiss or cancel.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    protected void sensorsConfirmClick() {

    }

    @Override
    protected void sensorsCancelClick() {

    }

    @Override
    public String sensorsFlowName() {
        return "";
    }

    @Override
    public String sensorsFlowTargetUrl() {
        return "";
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    /**
     * Always loses: the other dialog stays and this notice is cancelled.
     */
    @Override
    public int fightOther(DialogConstraintImp another) {
        another.fightResult(FIGHT_STAY);
        return FIGHT_CANCEL;
    }

    @Override
    public int getPriorityLevel() {
        return 1;
    }

}
