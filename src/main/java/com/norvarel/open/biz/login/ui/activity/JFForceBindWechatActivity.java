/*
 * Screen that asks the user, known by a phone number passed in, to bind a WeChat account during
 * login. doBeforeInit reads the phone number, target-page marker, callback and web flag from the
 * launching intent. bindWechat opens JFBindWechatActivity for a result, and onActivityResult takes
 * the returned code, showing a toast when it is empty. The phone number and the marker survive
 * recreation through onSaveInstanceState and initSavedInstanceState.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信强制绑定页面
 */

public class JFForceBindWechatActivity extends LoginBaseActivity {

    /**
     * Intent extra key for the phone number; the same key also stores it in the saved-state
     * bundle.
     */
    public static final String EXTRA_TEL = "extra_tel";

    /**
     * These fields are package-private so that JFForceBindWechatActivity_ViewBinding, in the same
     * package, can assign the views directly.
     */
    ImageView ivClose;
    TextView laststep;
    Button bindWechat;
    private String telephone; //手机号
    private String judge; //目标跳转页面
    private String webCallback; //调用登录页的业务方回调
    private boolean isFromWeb; //是否从h5进入

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        Intent intent = getIntent();
        telephone = intent.getStringExtra(EXTRA_TEL);
        judge = intent.getStringExtra("key_login_judge");
        webCallback = intent.getStringExtra("KEY_WEB_NEED_TOKEN_CALLBACK");
        // Stays false when the launching intent has no such extra.
        isFromWeb = intent.getBooleanExtra("key_is_from_web", false);
    }

    /**
     * 关闭当前页面
     */
    public void closePage(View view) {
        finish();
    }

    public void back(View view) {
        finish();
    }

    /**
     * 微信绑定
     */
    public void bindWechat(View view) {
        Bundle bind = new Bundle();
        bind.putBoolean("should_load_member", false);
        // The request code passed here is the one onActivityResult checks to spot the bind screen
        // returning.
        JFBindWechatActivity.startBind(this, "", JFBindWechatActivity.REQUEST_BIND_WECHAT);
    }

    @Override
    public int getLayoutView() {
        return R.layout.account_activity_wechat_bind;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    private void forceBindWechat(String wechatCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the bind request is handled here; any other request code or result
        // code goes to the superclass.
        if (requestCode == JFBindWechatActivity.REQUEST_BIND_WECHAT && resultCode == Activity.RESULT_OK) {
            String wechatCode = data.getStringExtra("wechat_code");
            // TextUtils.isEmpty treats a missing extra (null) and an empty string the same way, so
            // both show the failure toast.
            if (TextUtils.isEmpty(wechatCode)) {
                LoginUiUtils.showToast(getApplicationContext(), "微信登录失败，请稍候重试");
            } else {
                forceBindWechat(wechatCode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the phone number and the marker go into this bundle; webCallback and isFromWeb are
        // not saved here.
        outState.putString(EXTRA_TEL, telephone);
        outState.putString("key_login_judge", judge);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initSavedInstanceState(Bundle beforeBundle) {
        super.initSavedInstanceState(beforeBundle);
        // A null bundle leaves the fields as they were.
        if (beforeBundle == null) {
            return;
        }
        telephone = beforeBundle.getString(EXTRA_TEL);
        judge = beforeBundle.getString("key_login_judge");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * judge 为空或不含跳转标记时返回 true
     */
    public boolean checkJump() {
        // For example, judge "home" gives true, while a judge whose text includes key_login_judge
        // gives false.
        return TextUtils.isEmpty(judge) || !judge.contains("key_login_judge");
    }


    /**
     * 通知登录流程结束并关闭当前页面
     */
    public void finishCurrent() {
        // Any subscriber registered on the default EventBus for LoginFinishEvent is told before
        // this page closes itself.
        EventBus.getDefault().post(new LoginFinishEvent());
        finish();

    }


}
