/*
 * Binds the header of the no-disturb list: a switch showing whether quiet hours are on, and a
 * container with start and end times that is visible only while the switch is checked.
 */
package com.quaveza.chirpnews.business.push.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PushConfigBean;

public class NoDisturbHeaderViewHolder extends JViewHolder<PushConfigBean.Disturb> {
    public SwitchCompat noDisturbSwitch;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public View noDisturbContainer;

    public NoDisturbHeaderViewHolder(View itemView) {
        super(itemView);
        noDisturbSwitch = itemView.findViewById(R.id.no_disturb_switch);
        startTimeTv = itemView.findViewById(R.id.no_disturb_start_time);
        endTimeTv = itemView.findViewById(R.id.no_disturb_end_time);
        noDisturbContainer = itemView.findViewById(R.id.no_disturb_setting_container);
    }

    @Override
    public void bindViewHolder(PushConfigBean.Disturb data, JMultiTypeHFLAdapter.ViewHolderDelegate<PushConfigBean.Disturb> listener) {
        super.bindViewHolder(data, listener);
        // enable == 1 means on; any other value leaves the switch off and hides the time
        // container.
        noDisturbSwitch.setChecked(data.enable == 1 );
        noDisturbContainer.setVisibility(noDisturbSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // Empty or null times fall back to 23:00 and 7:00 for display only; the data object is not
        // changed.
        String startTime = TextUtils.isEmpty(data.startTime) ? "23:00" : data.startTime;
        startTimeTv.setText(startTime);
        String endTime = TextUtils.isEmpty(data.endTime) ? "7:00" : data.endTime;
        endTimeTv.setText(endTime);
        // Registered after setChecked, so the state change made during binding reaches only a
        // listener left from an earlier bind. Toggling only shows or hides the container and
        // writes nothing back to data.
        noDisturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            noDisturbContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
    }
}
