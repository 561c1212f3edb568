/*
 * Bottom dialog that picks a time on three wheels: a half-day wheel (index 0 before noon, 1
 * after), an hour wheel and a minute wheel. setTime has to run before show, because onCreate
 * copies the stored indexes onto the wheels. Confirm builds an "H:M" string for the listener, and
 * both buttons close the dialog.
 */
package com.quaveza.chirpnews.business.push.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cncoderx.wheelview.WheelView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.util.ParseUtil;

public class NoDisturbPickerDialog extends BaseBottomDialog {
    private IConformCancelDialogListener mListener;
    /**
     * Wheel positions parsed by setTime and applied in onCreate; all three stay 0 when no valid
     * time was given.
     */
    private int mNoonSelectIndex;
    private int mHourSelectIndex;
    private int mMinSelectIndex;

    public interface IConformCancelDialogListener {
        void onClickConform(View v, String time);

        void onClickCancel(View v);
    }

    public NoDisturbPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.no_disturb_picker_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelView mNoonWheel = findViewById(R.id.no_disturb_picker_noon);
        WheelView mHourWheel = findViewById(R.id.no_disturb_picker_hour);
        WheelView mMinWheel = findViewById(R.id.no_disturb_picker_min);
        findViewById(R.id.no_disturb_conform_btn).setOnClickListener(view -> {
            if (mListener != null) {
                int noonSelectIndex = mNoonWheel.getCurrentIndex();
                int hourSelectIndex = mHourWheel.getCurrentIndex();
                String time;
                // Before noon the hour wheel's item text is used as is. After noon the hour is the
                // index plus 12, evaluated as an int before the concatenation: index 3 gives "15:"
                // followed by the minute item.
                if (noonSelectIndex == 0) {
                    time = mHourWheel.getCurrentItem() + ":" + mMinWheel.getCurrentItem();
                } else {
                    time = 12 + hourSelectIndex + ":" + mMinWheel.getCurrentItem();
                }
                mListener.onClickConform(view, time);
            }
            // dismiss runs even when no listener is set, so the dialog closes either way.
            dismiss();
        });
        findViewById(R.id.no_disturb_cancel_btn).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickCancel(view);
            }
            dismiss();
        });
        mNoonWheel.setCurrentIndex(mNoonSelectIndex);
        mHourWheel.setCurrentIndex(mHourSelectIndex);
        mMinWheel.setCurrentIndex(mMinSelectIndex);
    }


    public void setTime(String time) {
        // Empty input, or any string that does not split into exactly two parts at ":", leaves the
        // indexes unchanged. For "23:30", 23 is at least 12, so the half-day index becomes 1, the
        // hour index 11 and the minute index 30.
        if (TextUtils.isEmpty(time)) return;
        String[] split = time.split(":");
        if (null == split || split.length != 2) return;
        int hour = ParseUtil.safeParseInt(split[0]);
        if (hour >= 12) {
            mNoonSelectIndex = 1;
            mHourSelectIndex = hour - 12;
        } else {
            mNoonSelectIndex = 0;
            mHourSelectIndex = hour;
        }
        mMinSelectIndex = ParseUtil.safeParseInt(split[1]);
    }

    public void setConformCancelDialog(IConformCancelDialogListener mListener) {
        this.mListener = mListener;
    }

    public static NoDisturbPickerDialog showDialog(Context context, String time, IConformCancelDialogListener listener) {
        NoDisturbPickerDialog pickerDialog = new NoDisturbPickerDialog(context);
        pickerDialog.setConformCancelDialog(listener);
        pickerDialog.setTime(time);
        pickerDialog.show();
        return pickerDialog;
    }
}
