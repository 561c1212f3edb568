/*
 * Shows and saves the user's push settings: a master switch, two delivery-type checkboxes
 * (appPushCb and wechatPushCb), and switches for author and stock pushes. The view model loads the
 * config into pushConfig, and setupViews copies it onto the controls. The back arrow and system
 * back do not close the screen directly. saveConfig posts the controls' state, and the activity
 * finishes only when postPushConfigResult reports success or when the user picks exit in the
 * failure dialog. The no-disturb row opens the quiet-hours screen with the loaded disturb
 * settings.
 */
package com.quaveza.chirpnews.business.push;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.mine.CommonConfirmDialog;
import com.quaveza.chirpnews.business.push.dialog.PushConfirmCancelDialog;
import com.quaveza.chirpnews.business.push.dialog.PushConfirmDialog;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.entity.PushConfigBean;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.util.ToastUtil;

// 推送设置页
@Route(path = RouterConstant.ROUTER_PATH_PUSH_SETTING)
public class PushSettingActivity extends BaseLightImmersiveActivity {

    private SwitchCompat pushSwitch;
    private CheckBox appPushCb;
    private CheckBox wechatPushCb;
    /**
     * Checked means that push is on; saveConfig sends the inverse as the disable flag.
     */
    SwitchCompat authorPushCb;
    SwitchCompat stockPushCb;
    private PushSettingViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);

        findViewById(R.id.common_back).setOnClickListener(v -> saveConfig());
        View pushDetails = findViewById(R.id.push_setting_details);

        pushSwitch = findViewById(R.id.push_setting_switch);
        // Hides the detail options while pushes are off; it fires only on a change of state.
        pushSwitch.setOnCheckedChangeListener((view, checked) -> pushDetails.setVisibility(checked ? View.VISIBLE : View.GONE));

        appPushCb = findViewById(R.id.push_setting_app_checkbox);
        // Checking this box clears wechatPushCb, and the wechat click does the reverse. Both can
        // still end up unchecked, which saveConfig refuses while the master switch is on.
        appPushCb.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                wechatPushCb.setChecked(false);
            }
        });

        wechatPushCb = findViewById(R.id.push_setting_wechat_checkbox);
        // This is a click listener rather than a checked-change one, so the notice dialog shows
        // only for a user tap and not when setupViews checks the box.
        wechatPushCb.setOnClickListener((v) -> {
            if (wechatPushCb.isChecked()) {
                appPushCb.setChecked(false);
                PushConfirmDialog.showConfirmDialog(
                    this,
                    getString(R.string.push_wechat_type_title),
                    getString(R.string.i_know),
                    null
                );
            }
        });

        authorPushCb = findViewById(R.id.push_setting_person_checkbox);
        // Runs on any change to unchecked, including the setChecked call in setupViews. Cancel in
        // the dialog turns the switch back on, while confirm leaves it off; nothing is sent until
        // saveConfig.
        authorPushCb.setOnCheckedChangeListener((v, checked) -> {
            if (!checked) {
                PushConfirmCancelDialog.showConfirmDialog(
                        this,
                        getString(R.string.push_author_title),
                        getString(R.string.cancel),
                        getString(R.string.conform_close),
                        new PushConfirmCancelDialog.IConfirmDialogListener() {
                            @Override
                            public void onClickCancel() {
                                authorPushCb.setChecked(true);
                            }

                            @Override
                            public void onClickConfirm() {
                            }
                        }
                );
            }
        });

        stockPushCb = findViewById(R.id.push_setting_stock_checkbox);
        // Same confirm-before-turning-off flow as the author switch.
        stockPushCb.setOnCheckedChangeListener((v, checked) -> {
            if (!checked) {
                PushConfirmCancelDialog.showConfirmDialog(
                        this,
                        getString(R.string.push_stock_title),
                        getString(R.string.cancel),
                        getString(R.string.conform_close),
                        new PushConfirmCancelDialog.IConfirmDialogListener() {
                            @Override
                            public void onClickCancel() {
                                stockPushCb.setChecked(true);
                            }

                            @Override
                            public void onClickConfirm() {
                            }
                        }
                );
            }
        });

        findViewById(R.id.push_setting_no_disturb).setOnClickListener(v -> {
            // Read at tap time; before the config loads, or after the load failed, this is null
            // and null is passed on.
            PushConfigBean pushConfigBean = mViewModel.pushConfig.getValue();

            PushConfigBean.Disturb disturb = null;
            if (pushConfigBean != null) {
                disturb = pushConfigBean.disturb;
            }

            // The no-disturb screen substitutes an empty Disturb when this extra is null.
            ARouter.getInstance().build("/mine/push_no_disturb")
                    .withParcelable("disturb", disturb)
                    .navigation(this);
        });

        // getPushConfig is called before observe; LiveData delivers the latest value once the
        // observer attaches.
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(PushSettingViewModel.class);
        mViewModel.getPushConfig();

        mViewModel.pushConfig.observe(this, data -> {
            if (data != null) {
                setupViews(data);
            } else {
                ToastUtil.toast(this, R.string.load_data_failed);
            }
        });

        // Any false from the post lands here, whether it came from a failed result or an error.
        // Retry calls saveConfig again, which posts the controls' current state.
        mViewModel.postPushConfigResult.observe(this, result -> {
            if (result) {
                finish();
            } else {
                CommonConfirmDialog.showConfirmDialog(this,
                        getString(R.string.push_config_save_failed),
                        getString(R.string.push_config_save_failed_exit),
                        getString(R.string.push_config_save_failed_retry),
                        new CommonConfirmDialog.IConfirmDialogListener() {
                            @Override
                            public void onClickCancel() {
                                finish();
                            }

                            @Override
                            public void onClickConfirm() {
                                saveConfig();
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself; closing happens in the
        // postPushConfigResult observer.
        saveConfig();
    }

    // 设置界面开关状态
    private void setupViews(PushConfigBean data) {
        PushConfigBean.Push push = data.push;
        // A missing push part counts as everything enabled with notice type 0.
        boolean disable = push != null && push.disable == 1;
        boolean disableStock = push != null && push.disableStock == 1;
        boolean disableAuthor = push != null && push.disableAuthor == 1;
        int pushType = push == null ? 0 : push.noticeType;

        pushSwitch.setChecked(!disable);
        // The listener fires only on a change, so the details are set here for a switch already off.
        findViewById(R.id.push_setting_details).setVisibility(disable ? View.GONE : View.VISIBLE);
        // noticeType 1 checks the app box and 0 the wechat box, while any other value leaves both
        // unchecked. Checking appPushCb also runs its listener, which clears wechatPushCb.
        appPushCb.setChecked(pushType == 1);
        wechatPushCb.setChecked(pushType == 0);
        authorPushCb.setChecked(!disableAuthor);
        stockPushCb.setChecked(!disableStock);
    }

    // 保存配置信息，逻辑判断以及提交请求
    final void saveConfig() {
        // With the master switch off the type boxes are not checked, so a config with pushes off
        // can be saved with neither box set.
        if (pushSwitch.isChecked() && !appPushCb.isChecked() && !wechatPushCb.isChecked()) {
            ToastUtil.toast(this, R.string.select_one_push_type);
            return;
        }

        // type falls back to 0 whenever appPushCb is unchecked. Example: switch on, app checked,
        // author off and stock on posts disablePush false, type 1, disableAuthor true and
        // disableStock false.
        int type = appPushCb.isChecked() ? 1 : 0;
        mViewModel.postPushConfig(!pushSwitch.isChecked(), type, !authorPushCb.isChecked(), !stockPushCb.isChecked());
    }
}
