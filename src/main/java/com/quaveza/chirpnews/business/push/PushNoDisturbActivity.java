/*
 * Shows the quiet-hours screen: a header holding the no-disturb setting for all authors, then one
 * row per author loaded from the server. The header data comes from the "disturb" intent extra,
 * and the rows come from the view model's authorList. Each edit goes out through
 * postNoDisturbConfig, whether it is a header tap or a confirmed row dialog. A successful post
 * comes back through postDisturbConfigResult into updateNoDisturbList, which patches the cached
 * list and re-posts it so the adapter refreshes. Time picks for a row only change the open switch
 * dialog, and nothing is sent until that dialog is confirmed.
 */
package com.quaveza.chirpnews.business.push;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.push.adapter.NoDisturbAdapterFactory;
import com.quaveza.chirpnews.business.push.adapter.NoDisturbHeaderViewHolder;
import com.quaveza.chirpnews.business.push.dialog.NoDisturbPickerDialog;
import com.quaveza.chirpnews.business.push.dialog.NoDisturbSwitchDialog;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHAdapter;
import com.quaveza.chirpnews.entity.PushConfigBean;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.util.ToastUtil;

// 勿扰时段--列表页
@Route(path = RouterConstant.ROUTER_PATH_PUSH_NO_DISTURB)
public class PushNoDisturbActivity extends BaseLightImmersiveActivity {

    private RecyclerView recyclerView;         // 加载列表的 RecyclerView
    /**
     * Holds one header of type PushConfigBean.Disturb followed by rows of type PushDisturbAuthor;
     * the first lambda passed in onCreate binds rows and the second binds the header.
     */
    private JMultiTypeHAdapter<PushConfigBean.Disturb, PushDisturbAuthor> mAdapter;

    /**
     * Assigned in onCreate after the adapter is built; the click lambdas read it only when tapped,
     * so it is set by then.
     */
    PushSettingViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_no_disturb);

        findViewById(R.id.common_back).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.push_no_disturb_list);

        // Each row tap opens the switch dialog for that row's data. Confirming builds a fresh
        // PushDisturbAuthor instead of editing data, so data keeps its old values until a
        // successful post patches the cached list.
        mAdapter = new JMultiTypeHAdapter<>(new NoDisturbAdapterFactory(), (holder, data, index) -> {
            holder.itemView.setOnClickListener(v ->
                NoDisturbSwitchDialog.showDialog(PushNoDisturbActivity.this, data, new NoDisturbSwitchDialog.OnViewClickListener() {
                    @Override
                    public void onClickConform(View v, boolean state, String startTime, String endTime) {
                        PushDisturbAuthor noDisturb = new PushDisturbAuthor();
                        noDisturb.enable = state ? 1 : 0;
                        noDisturb.startTime = startTime;
                        noDisturb.endTime = endTime;
                        // authorId ties the post to this row, and updateNoDisturbList uses it to
                        // find the entry to patch.
                        noDisturb.authorId = data.authorId;
                        noDisturb.nickName = data.nickName;
                        mViewModel.postNoDisturbConfig(noDisturb);
                    }

                    @Override
                    public void onClickCancel(View v) {
                    }

                    @Override
                    public void onClickStartTime(NoDisturbSwitchDialog dialog, View v) {
                        // Type 1 selects the start time and 2 the end time, as read by
                        // showTimePickerDialog.
                        showTimePickerDialog(dialog, data, 1);
                    }

                    @Override
                    public void onClickEndTime(NoDisturbSwitchDialog dialog, View v) {
                        showTimePickerDialog(dialog, data, 2);
                    }
                })
            );
        }, (holder, data, index) -> {
            // The cast relies on the factory building a NoDisturbHeaderViewHolder for the header.
            NoDisturbHeaderViewHolder h = (NoDisturbHeaderViewHolder) holder;
            // A tap on the switch (its checked-change listener only shows or hides the times)
            // saves the quiet hours for all authors.
            h.noDisturbSwitch.setOnClickListener(v -> saveHeader(h, data));
            h.startTimeTv.setOnClickListener(v ->
                    NoDisturbPickerDialog.showDialog(PushNoDisturbActivity.this, data.startTime, new NoDisturbPickerDialog.IConformCancelDialogListener() {
                        @Override
                        public void onClickConform(View v2, String time) {
                            // The text view is set before saveHeader because saveHeader reads both
                            // times back from the views, not from the picker result.
                            h.startTimeTv.setText(time);
                            saveHeader(h, data);
                        }

                        @Override
                        public void onClickCancel(View v2) {
                        }
                    })
            );

            h.endTimeTv.setOnClickListener(v ->
                    NoDisturbPickerDialog.showDialog(PushNoDisturbActivity.this, data.endTime, new NoDisturbPickerDialog.IConformCancelDialogListener() {
                        @Override
                        public void onClickConform(View v2, String time) {
                            h.endTimeTv.setText(time);
                            saveHeader(h, data);
                        }

                        @Override
                        public void onClickCancel(View v2) {
                        }
                    })
            );
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Keyed to this activity's own ViewModelStore, so this instance is separate from the one
        // PushSettingActivity uses.
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(PushSettingViewModel.class);

        // The request starts before observe is called; LiveData keeps its latest value and hands
        // it over when the observer attaches, so the result is not lost.
        mViewModel.getNoDisturbList();
        mViewModel.authorList.observe(this, list -> {
            // A null list means the request failed. This also runs again each time
            // updateNoDisturbList re-posts the list.
            if (list != null) {
                mAdapter.addRefreshData(list);
            } else {
                ToastUtil.toast(this, R.string.load_data_failed);
            }
        });
        // A failed post is not acted on here, so the row keeps its previous values and no message
        // is shown.
        mViewModel.postDisturbConfigResult.observe(this, pair -> {
            if (pair.second) {
                mViewModel.updateNoDisturbList(pair.first);
            }
        });

        // Runs after the adapter exists, since initData adds the header to it.
        initData();
    }

    private void initData() {
        // Set by PushSettingActivity from its loaded config; it is null when that config had not
        // loaded or had no disturb part, and a blank Disturb is used instead.
        Parcelable disturb = getIntent().getParcelableExtra("disturb");

        PushConfigBean.Disturb disturbHeader;
        if (disturb == null) {
            disturbHeader = new PushConfigBean.Disturb();
        } else {
            disturbHeader = (PushConfigBean.Disturb) disturb;
        }

        mAdapter.addHeader(disturbHeader);
    }

    /**
     * Keeps the header's switch and times in its data and posts them as the no-disturb entry
     * without an author, the quiet hours for all authors.
     */
    private void saveHeader(NoDisturbHeaderViewHolder h, PushConfigBean.Disturb data) {
        // The view state is copied into data first so the header keeps the user's choice when it
        // is bound again.
        data.enable = h.noDisturbSwitch.isChecked() ? 1 : 0;
        data.startTime = h.startTimeTv.getText().toString();
        data.endTime = h.endTimeTv.getText().toString();
        // authorId is left at its default, so the later updateNoDisturbList call only patches a
        // row whose authorId equals that same value; the header stays current through data, not
        // through that list.
        PushDisturbAuthor all = new PushDisturbAuthor();
        all.enable = data.enable;
        all.startTime = data.startTime;
        all.endTime = data.endTime;
        mViewModel.postNoDisturbConfig(all);
    }

    // 显示时间选择对话框，type 为 1 时选择开始时间，否则选择结束时间
    final void showTimePickerDialog(NoDisturbSwitchDialog dialog, PushDisturbAuthor data, int type) {
        // The picker opens on the row's stored time, not on a time already picked in the
        // still-open switch dialog.
        String time = (type == 1) ? data.startTime : data.endTime;
        NoDisturbPickerDialog.showDialog(PushNoDisturbActivity.this, time, new NoDisturbPickerDialog.IConformCancelDialogListener() {
            @Override
            public void onClickConform(View v2, String time) {
                // The result goes only into the switch dialog; it is posted when that dialog's
                // confirm reaches onClickConform.
                if (type == 1) {
                    dialog.setStartTime(time);
                } else {
                    dialog.setEndTime(time);
                }
            }

            @Override
            public void onClickCancel(View v2) {
            }
        });
    }
}
