package com.quaveza.chirpnews;

import com.gardavex.base.BaseApplication;
import com.norvarel.framework.core.common.App;
import com.quaveza.chirpnews.commonui.AppInstance;
import com.quaveza.chirpnews.sp.SpManager;

/**
 * The app's Application: runs the start-up that the code defines, in the order its parts depend on.
 */
public class ChirpNewsApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        App.init(this);
        AppInstance.init(this);
        SpManager.init(this);
    }
}
