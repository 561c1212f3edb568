/*
 * Sends a WeChat authorization request and reports the outcome to the caller through setResult,
 * showing only a blank view and a progress dialog. After a successful send it registers on
 * EventBus and waits for a LoginWeChatEvent: a non-empty code returns RESULT_OK with the code in
 * EXTRA_WX_CODE, and an empty code returns 104 or 105. If the activity is paused and resumed after
 * the jump, a FinishThread ends it with ON_RESUME_FINISH three seconds later, unless it is already
 * gone. The jump and pause flags are saved across recreation so this check still works.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.activity.LoginWeChatEvent;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.base.LoginProgressDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动用微信sdk, 用于绑定微信
 *
 */

public class JFBindWechatActivity extends LoginBaseActivity {

    // 请求绑定微信
    public static final int REQUEST_BIND_WECHAT = 1009;
    /**
     * Alternative request codes for startBind; the activity itself never reads them.
     */
    public static final int REQUEST_BIND_WECHAT_CHANGE = 10010;
    public static final int REQUEST_BIND_WECHAT_UNIFIED = 10020;

    // 微信未安装的标识
    public static final int WX_NO_INSTALLED = 100;
    /**
     * Result code used when the timer started in onResume finishes the activity.
     */
    public static final int ON_RESUME_FINISH = 101;

    public static final String EXTRA_WX_CODE = "wechat_code";
    public static final String EXTRA_HAS_JUMP = "extra_has_jump";
    /**
     * Used only as a saved-state key for hasPause.
     */
    private static final String EXTRA_HAS_PAUSE = "extra_has_pause";

    /**
     * Optional extra; when missing or empty, doAfterInit falls back to LoginConfig's app id.
     */
    public static final String EXTRA_APPID = "wx_appid";
    public static final String FIELD_SOURCE = "source";                 //说明拉起该页面的地方
    public static final String EXTRA_SHOULD_LOAD_MEMBER = "should_load_member";


    private String wxAppid;
    /**
     * Set only after sendReq succeeds, and cleared when onResume starts the timer, so each jump
     * starts at most one FinishThread.
     */
    private boolean hasJump2wechat;
    private boolean hasPause;
    private LoginProgressDialog progressDialog;
    private UserModel mUser;
    private String mSource;

    /**
     * Uses REQUEST_BIND_WECHAT as the request code.
     */
    public static void startBind(Activity activity, String source) {
        startBind(activity, source, REQUEST_BIND_WECHAT);
    }

    /**
     * Tags the source as "native", and the result goes to the fragment's onActivityResult.
     */
    public static void startBind(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), JFBindWechatActivity.class);
        intent.putExtra(FIELD_SOURCE, "native");
        fragment.startActivityForResult(intent, REQUEST_BIND_WECHAT);
    }

    public static void startBind(Activity activity, String source, int requestCode) {
        Intent intent = new Intent(activity, JFBindWechatActivity.class);
        intent.putExtra(FIELD_SOURCE, source);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutView() {
        // Returns 0; the content comes from initContentView instead, as an empty View.
        return 0;
    }

    @Override
    protected void initSlide() {
    }

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        wxAppid = getIntent().getStringExtra(EXTRA_APPID);
        mSource = getIntent().getStringExtra(FIELD_SOURCE);
    }

    @Override
    protected void initContentView() {
        setContentView(new View(this));
    }

    /**
     * Restores the app id and both flags saved by onSaveInstanceState, then lets the base class
     * handle the bundle.
     */
    @Override
    public void initSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            wxAppid = savedInstanceState.getString(EXTRA_APPID);
            hasJump2wechat = savedInstanceState.getBoolean(EXTRA_HAS_JUMP);
            hasPause = savedInstanceState.getBoolean(EXTRA_HAS_PAUSE);
        }
        super.initSavedInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(EXTRA_APPID, wxAppid);
            outState.putBoolean(EXTRA_HAS_JUMP, hasJump2wechat);
            outState.putBoolean(EXTRA_HAS_PAUSE, hasPause);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The progress dialog is shown first and every early exit cancels it. If WeChat is not
     * installed, the result is WX_NO_INSTALLED. If sendReq fails, the activity finishes without
     * setting a result, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public void doAfterInit() {
        super.doAfterInit();
        progressDialog = LoginProgressDialog.show(this, "请求登录", "跳转中...", false, true);
        if (TextUtils.isEmpty(wxAppid)) wxAppid = LoginConfig.get().getWxAppId();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, wxAppid);
        if (!iwxapi.isWXAppInstalled()) {
            cancelProgress();
            setResult(WX_NO_INSTALLED);
            finish();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test";
        if (!iwxapi.sendReq(req)) {
            cancelProgress();
            finish();
            return;
        }
        // Registers for the event only after the request is out, so early exits never subscribe.
        hasJump2wechat = true;
        EventBus.getDefault().register(this);
    }

    /**
     * The first resume after launch has hasPause false, so no timer starts. Returning from WeChat
     * brings onPause (hasPause true) and then onResume, which starts the timer once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPause && hasJump2wechat) {
            hasJump2wechat = false;
            new FinishThread(this).start();
        }
        hasPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasPause = true;
    }

    /**
     * Cancels the dialog before choosing a result, then finishes in every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginWeChatEvent event) {
        cancelProgress();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(event.code)) {
            // -2: 用户取消授权
            if (event.errCode == -2) {
                setResult(104);
            } else {
                setResult(105);
            }
        } else {
            intent.putExtra(EXTRA_WX_CODE, event.code);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Clears the field after cancelling, so later calls do nothing.
     */
    private void cancelProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Holds the activity through a WeakReference, so the three-second sleep does not keep it
     * reachable. An interrupt only prints the trace and then continues.
     */
    class FinishThread extends Thread {
        WeakReference<JFBindWechatActivity> activityWeakReference;

        FinishThread(JFBindWechatActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activityWeakReference == null) return;
            JFBindWechatActivity activity = activityWeakReference.get();
            Handler handler = new Handler(activity.getMainLooper());
            // The finishing work is posted to the main looper because the sleep runs on this
            // background thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Acts only if the activity still exists; if the event already finished it,
                    // the posted work does nothing.
                    if (ActivityUtil.checkActivityExist(activity)) {
                        activity.cancelProgress();
                        activity.setResult(ON_RESUME_FINISH);
                        activity.finish();
                    }
                }
            });
        }
    }
}
