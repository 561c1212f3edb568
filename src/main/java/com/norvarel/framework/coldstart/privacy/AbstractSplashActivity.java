/*
 * Splash entry that branches on stored privacy consent. Without consent, the subclass builds and
 * shows the consent dialog. With consent, the subclass may take over in doWithPrivacy or, by
 * returning false, let this activity open intentClass() and finish.
 */
package com.norvarel.framework.coldstart.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;

public abstract class AbstractSplashActivity extends Activity {

    protected AbstractPrivacyDialog mAbstractPrivacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ColdStartConfigUtils.agreePrivacy()) {
            mAbstractPrivacyDialog = showDialog();
        } else {
            boolean doSth = doWithPrivacy();
            if (!doSth) jump();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (mAbstractPrivacyDialog != null && mAbstractPrivacyDialog.isShowing()) {
            mAbstractPrivacyDialog.dismiss();
        }
    }

    //已同意隐私时的处理，返回 false 则直接进入主界面
    public abstract boolean doWithPrivacy();

    //未同意隐私时展示隐私弹窗
    public abstract AbstractPrivacyDialog showDialog();

    //进入主界面
    private void jump() {
        // Finishing right after the start takes the splash off the back stack, so Back from the
        // target screen does not return here.
        startActivity(new Intent(this, intentClass()));
        finish();
    }

    public abstract Class<? extends Activity> intentClass();
}
