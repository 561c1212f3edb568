/*
 * Small network notice with two modes chosen by setType. In progress mode it shows animated
 * connecting text and an outside touch does not close it; in error mode it shows a fixed message
 * and an outside touch does close it. The text animator starts on show in progress mode and stops
 * on switching to error and on every dismiss, cancel or detach. Against another dialog it always
 * asks the other to stay and gives way itself.
 */
package com.norvarel.qukan.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Menu;
import android.widget.TextView;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.common.R;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

public class NetNoticeDialog extends BaseDialog {

    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_ERROR = 1;

    /**
     * Starts as TYPE_PROGRESS, so show animates even if setType is never called.
     */
    private int mType = 0;//0 进度显示 1 错误显示

    private TextView textContent;
    private String[] str = new String[]{"连接中", "连接中.", "连接中..", "连接中..."};
    private ValueAnimator va;
    private Context context;

    public Context getDialogContext() {
        return context;
    }

    public NetNoticeDialog(Context context) {
        this(context, R.style.TransDialog);
    }

    public NetNoticeDialog(Context context, int style) {
        super(context, style);
        // Runs right after the super call, so textContent is found before setType or show uses it.
        onCreateView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
    }

    public void setType(int type){
        this.mType = type;

        if (mType == TYPE_PROGRESS){
            setCanceledOnTouchOutside(false);
            textContent.setText("努力连接中...");
            startAnim();
        } else if (mType == TYPE_ERROR){
            setCanceledOnTouchOutside(true);
            stopAnim();
            textContent.setText("网络不给力哦...");
        }
    }

    private void startAnim() {
        // Stops any running animator first, so calling setType and then show does not leave two
        // animators writing the text.
        stopAnim();
        // Each 1000 ms cycle yields the values 0 to 4; the modulo maps 4 back to index 0, so the
        // dots grow from none to three and start again.
        va = ValueAnimator.ofInt(0, 4);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int va = (int) animation.getAnimatedValue();
                textContent.setText(str[va % 4]);
            }
        });
        va.setDuration(1000);
        va.start();
    }

    private void stopAnim() {
        if (va != null) {
            va.cancel();
            va = null;
        }
    }

    private void onCreateView() {
        setContentView(R.layout.dialog_net_notice);
        textContent = (TextView) findViewById(R.id.dialognn_text_content);
    }

    public boolean isDead(Context context) {
        // True when the given context is not the one the dialog was built with; the stored context
        // must not be null.
        return !this.context.equals(context);
    }

    @Override
    public void show() {
        if (mType == TYPE_PROGRESS) {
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
    public void cancelReal() {
        cancel();
    }

    @Override
    public int fightOther(DialogConstraintImp other) {
        other.fightResult(FIGHT_STAY);
        return FIGHT_CANCEL;
    }

    @Override
    protected void sensorsCancelClick() {

    }

    @Override
    protected void sensorsConfirmClick() {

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
    public DialogConstraintImp buildReal(Context context) {
        // Returning null makes BaseDialog.showReal log a warning and show nothing when it is asked
        // to move to another activity.
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView tv) {
        return true;
    }

    @Override
    public int getPriorityLevel() {
        return 1;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.v("onDetachedFromWindow");
        // The animator is stopped here too, so it stops updating textContent when the window goes
        // away without a dismiss.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Logger.v("onPanelClosed");
        super.onPanelClosed(featureId, menu);
    }
}
