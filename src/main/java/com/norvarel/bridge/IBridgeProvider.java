package com.norvarel.bridge;

import android.content.Context;

import com.norvarel.bridge.base.IH5Bridge;

/**
 * What the app gives the bridge (through QKServiceManager): its context, its answers to web pages,
 * its native id, the web page Activity for each engine type and the anti-fraud SDK's package name.
 */
public interface IBridgeProvider {
    Context getContext();

    IH5Bridge getH5bridge();

    String getNativeId();

    Class getWebViewActivityClassForIntent(int type);

    String getInnoPackageName();
}
