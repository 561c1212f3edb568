package com.quaveza.chirpnews.provider;

import android.content.Context;

import com.norvarel.bridge.IBridgeProvider;
import com.norvarel.bridge.base.IH5Bridge;
import com.norvarel.framework.core.common.App;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.qu.open.QWebViewActivity;

/**
 * The app's values for the H5 bridge: the ones it gives the H5 container (its answers to web
 * pages, its native id) and the container's web page for every engine type.
 */
public class BridgeProvider implements IBridgeProvider {

    @Override
    public Context getContext() {
        return App.get();
    }

    @Override
    public IH5Bridge getH5bridge() {
        return AllsparkUtils.getQAppBridge();
    }

    @Override
    public String getNativeId() {
        return AllsparkUtils.getNativeId();
    }

    @Override
    public Class getWebViewActivityClassForIntent(int type) {
        return QWebViewActivity.class;
    }

    @Override
    public String getInnoPackageName() {
        return App.get().getPackageName();
    }
}
