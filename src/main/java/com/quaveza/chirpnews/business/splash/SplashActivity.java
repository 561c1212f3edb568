/*
 * Acts as the launch screen: it shows the splash layout and hands the activity to the push
 * library. When the privacy kit asks for consent, it waits for the dialog before initializing the
 * app and moving to the home route; without that prompt it goes to home directly.
 */
package com.quaveza.chirpnews.business.splash;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.innotech.innotechpush.InnotechPushMethod;
import com.norvarel.open.averse.RiskAverseKit;
import com.norvarel.open.averse.callback.IDialogCallback;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.AppInstance;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.init.InitManager;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.util.PrivacyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = RouterConstant.ROUTER_PATH_MAIN_SPLASH)
public class SplashActivity extends BaseLightImmersiveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // When this activity is not the root of its task, it closes at once, before any layout,
        // push or privacy work.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.splash_layout);
        InnotechPushMethod.launcher(this);
        if (RiskAverseKit.getInstance().isPrivacyEnable()) {
            RiskAverseKit.showPrivacyDialog(this, new IDialogCallback() {
                @Override
                public void onClick(int mode) {
                    // Accepting turns off the privacy flag and only then runs app initialization,
                    // so init finishes before home is opened.
                    PrivacyUtil.setPrivacyEnable(false);
                    InitManager.init(AppInstance.getApp());
                    jumpToMain();
                }

                @Override
                public void onCancel() {
                    // Declining closes the splash without initializing or navigating.
                    finish();
                }
            });
        } else {
            jumpToMain();
        }
    }


    private void jumpToMain() {
        // Navigation runs on the main thread after 500 ms, and the splash finishes only after the
        // home route is requested.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            ARouter.getInstance().build("/main/home").navigation();
            finish();
        }, 500, TimeUnit.MILLISECONDS);
    }
}
