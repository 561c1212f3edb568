/*
 * Bottom dialog for one author's quiet-hours setting: a switch plus start and end time labels,
 * filled in onCreate from the PushDisturbAuthor given to the constructor. Tapping a time label
 * passes this dialog to the listener, which can then call setStartTime or setEndTime. Confirm
 * reports the switch state and both label texts. Every button dismisses first and then calls the
 * listener.
 */
package com.quaveza.chirpnews.business.push.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;

/**
 * 设置免打的设置dialog.
 */
public class NoDisturbSwitchDialog extends BaseBottomDialog {
    private TextView mStartTime;
    private TextView mEndTime;
    private SwitchCompat mNoDisturbSwitch;
    /**
     * Kept from construction until onCreate, where setData applies it, because the views do not
     * exist before then.
     */
    private final PushDisturbAuthor mPushDisturbAuthor;
    private OnViewClickListener mViewClickListener;

    public NoDisturbSwitchDialog(Context context, PushDisturbAuthor data) {
        super(context);
        mPushDisturbAuthor = data;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.no_disturb_switch_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNoDisturbSwitch = findViewById(R.id.no_disturb_dialog_switch);
        mStartTime = findViewById(R.id.no_disturb_start_time);
        mEndTime = findViewById(R.id.no_disturb_end_time);
        findViewById(R.id.no_disturb_cancel_btn).setOnClickListener(view -> {
            dismiss();
            if (null != mViewClickListener) {
                mViewClickListener.onClickCancel(view);
            }
        });
        findViewById(R.id.no_disturb_conform_btn).setOnClickListener(view -> {
            // Confirm reads whatever the labels show at that moment, including times written later
            // through setStartTime or setEndTime.
            dismiss();
            if (null != mViewClickListener) {
                mViewClickListener.onClickConform(view,
                        mNoDisturbSwitch.isChecked(),
                        mStartTime.getText().toString(),
                        mEndTime.getText().toString());
            }
        });
        mStartTime.setOnClickListener(view -> {
            // The dialog itself is passed so the listener can write the chosen time back into this
            // instance.
            if (null != mViewClickListener) mViewClickListener.onClickStartTime(this, view);
        });
        mEndTime.setOnClickListener(view -> {
            if (null != mViewClickListener) mViewClickListener.onClickEndTime(this, view);
        });
        // Disabling the labels while the switch is off stops their click handlers from firing.
        mNoDisturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mStartTime.setEnabled(isChecked);
            mEndTime.setEnabled(isChecked);
        });
        setData(mPushDisturbAuthor);
    }

    public void setData(PushDisturbAuthor data) {
        if (null == data) {
            mNoDisturbSwitch.setChecked(false);
        } else {
            // Enabled state is also set directly, because setChecked does not call the listener
            // when the switch already has that state.
            boolean on = data.enable == 1;
            mNoDisturbSwitch.setChecked(on);
            mStartTime.setEnabled(on);
            mStartTime.setText(data.startTime);
            mEndTime.setEnabled(on);
            mEndTime.setText(data.endTime);
        }
    }

    /**
     * Only valid after onCreate, since the label views are looked up there.
     */
    public void setStartTime(String time) {
        mStartTime.setText(time);
    }

    public void setEndTime(String time) {
        mEndTime.setText(time);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mViewClickListener = listener;
    }

    /**
     * 点击事件的处理.
     */
    public interface OnViewClickListener {
        /**
         * 点击取消.
         */
        void onClickCancel(View view);

        /**
         * 点击确定.
         */
        void onClickConform(View view, boolean noDisturb, String startTime, String endTime);

        /**
         * 点击开始时间.
         */
        void onClickStartTime(NoDisturbSwitchDialog noDisturbSwitchDialog, View view);

        /**
         * 点击结束时间.
         */
        void onClickEndTime(NoDisturbSwitchDialog noDisturbSwitchDialog, View view);
    }

    /**
     * The listener is read at click time, so a later setOnViewClickListener call still takes
     * effect.
     */
    public static NoDisturbSwitchDialog showDialog(Context context,
                                                   PushDisturbAuthor disturbAuthor,
                                                   OnViewClickListener listener) {
        NoDisturbSwitchDialog noDisturbSwitchDialog = new NoDisturbSwitchDialog(context, disturbAuthor);
        noDisturbSwitchDialog.setOnViewClickListener(listener);
        noDisturbSwitchDialog.show();
        return noDisturbSwitchDialog;
    }
}
