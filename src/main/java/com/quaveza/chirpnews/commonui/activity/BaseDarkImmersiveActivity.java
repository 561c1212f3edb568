/*
 * Activity base whose onCreate, after the parent setup, calls StatusBarUtil.setStatusBar with
 * false; the light variant passes true.
 */
package com.quaveza.chirpnews.commonui.activity;

import android.os.Bundle;

import com.gardavex.base.util.StatusBarUtil;

/**
 * @描述 状态栏图标字体变成深色
 */
public class BaseDarkImmersiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this,false);
    }

}
