/*
 * Activity base whose onCreate, after the parent setup, calls StatusBarUtil.setStatusBar with
 * true; the dark variant passes false.
 */
package com.quaveza.chirpnews.commonui.activity;

import android.os.Bundle;

import com.gardavex.base.util.StatusBarUtil;

/**
 * @描述 状态栏图标字体变成浅色
 */
public class BaseLightImmersiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this,true);
    }

}
