/*
 * A compound view for the floating red-envelope button: a network image, a round progress ring and
 * a countdown text. startTime runs a one-second CountDownTimer that updates the text and the ring
 * on each tick. refreshView shows a stage's title and picture. resourcesRecovery cancels the
 * timer, and startTime calls it before making a new timer so that an earlier timer it created
 * stops ticking.
 */
package com.norvarel.qukan.ui.widgets.flatingwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.core.utils.TimeUtil;
import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.imageloader.view.NetworkImageView;
import com.norvarel.qukan.ui.view.RoundProgressView;

public class FloatingBtnView extends LinearLayout {

    public NetworkImageView imgFloatingBtn;
    public RoundProgressView roundProgressTime;
    public TextView tvFloatingRedPackedCountTime;

    public FloatingBtnView(Context context) {
        super(context);
        init(context);
    }

    public FloatingBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatingBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Inflating with a null root ignores the layout's own root layout params; addView gives
        // the inflated view default params.
        addView(LayoutInflater.from(context).inflate(R.layout.view_floating_btn, null));
        imgFloatingBtn = (NetworkImageView) findViewById(R.id.img_floating_btn);
        roundProgressTime = (RoundProgressView) findViewById(R.id.round_progress_time);
        tvFloatingRedPackedCountTime = (TextView) findViewById(R.id.tv_floating_red_packed_count_time);
        roundProgressTime.setStrokeWidth(ScreenUtil.dip2px(context, 3));

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public RoundProgressView getProgressView() {
        return roundProgressTime;
    }

    CountDownTimer timer;

    /**
     * countDownTime is in seconds, and the ring measures seconds elapsed against maxTime. With
     * maxTime 60 and countDownTime 30, the progress is about 10 after ten seconds, and onFinish
     * sets it to 30, so the ring ends half full.
     */
    public void startTime(long maxTime, long countDownTime) {
        roundProgressTime.setMaxProgress((int) maxTime);
        roundProgressTime.setProgress(0);
        // Cancels the timer held from an earlier call before the field is replaced.
        resourcesRecovery();
        timer = new CountDownTimer(countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                tvFloatingRedPackedCountTime.setText(TimeUtil.calcuTimeSub(millisUntilFinished, ":"));
                // countDownTime 以秒计，millisUntilFinished 以毫秒计
                roundProgressTime.setProgress((int) (countDownTime - millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                roundProgressTime.setProgress((int) countDownTime);
                timer.cancel();
            }
        }.start();
    }

    /**
     * Overwrites the countdown text with the stage title. The picture is loaded as a circle, with
     * the red-packet icon as placeholder and error image.
     */
    public void refreshView(EventConfigModel.RedEnvelopeBean.StageBean stageBean) {

        tvFloatingRedPackedCountTime.setText(stageBean.getTitle());
        imgFloatingBtn.setPlaceHolderAndError(R.mipmap.icon_red_packed_btn).asCircle().setImage(stageBean.getPicture());

    }

    public void resourcesRecovery() {
        if (null != timer) {
            timer.cancel();
        }
    }

}
