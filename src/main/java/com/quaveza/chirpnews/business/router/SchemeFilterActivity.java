/*
 * Receives deep-link intents, routes them with ARouter and finishes itself in every case. A valid
 * URI opens its own route when other screens already sit in this task, or goes through the home
 * route as forwardUrl when this activity is the task root; a missing or invalid URI opens the
 * splash route.
 */
package com.quaveza.chirpnews.business.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaveza.chirpnews.commonui.activity.BaseActivity;
import com.quaveza.chirpnews.util.UriUtils;

/**
 * 统一的deeplink跳转中转
 */
public class SchemeFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                if (UriUtils.validUri(uri)) {
                    // isTaskRoot() is true when no other activity of the task lies below this one,
                    // so the home screen is started first and handed the link.
                    if (isTaskRoot()) {
                        Postcard postcard = ARouter.getInstance().build("/main/home")
                                .withString("forwardUrl", uri.toString());
                        postcard.navigation(this);
                    } else {
                        Bundle bundle = UriUtils.splitQueryParameters(uri);
                        Postcard postcard = ARouter.getInstance().build(uri).with(bundle);
                        postcard.navigation(this);
                    }
                } else {
                    ARouter.getInstance().build("/main/splash").navigation(this);
                }
            } else {
                ARouter.getInstance().build("/main/splash").navigation(this);
            }
        } else {
            ARouter.getInstance().build("/main/splash").navigation(this);
        }
        // Runs after every branch so this screen never stays on the back stack.
        finish();
    }

}
