/*
 * Extends the library login screen to apply the app's status bar style, let the login content fit
 * below system windows, and hide the alternative login options.
 */
package com.quaveza.chirpnews.business.login;

import android.os.Bundle;
import android.view.View;

import com.gardavex.base.util.StatusBarUtil;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.quaveza.chirpnews.R;

public class JFLoginActivityEx extends JFLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        View rootView = findViewById(R.id.rl_login_content);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 隐藏其它登录方式
        View mQQLayout = findViewById(R.id.tv_other_login);
        if (mQQLayout != null) {
            mQQLayout.setVisibility(View.GONE);
        }
    }
}
