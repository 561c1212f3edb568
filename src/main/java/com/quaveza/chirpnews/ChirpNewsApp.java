package com.quaveza.chirpnews;

import com.gardavex.base.BaseApplication;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.norvarel.open.biz.login.ui.ILoginUiProvider;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.business.login.LoginKitProvider;
import com.quaveza.chirpnews.business.login.LoginUiBridge;
import com.quaveza.chirpnews.business.login.LoginUiProvider;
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
        // login: the session store and the login module's hooks and keys
        UserInfoManager.init(this);
        QKServiceManager.register(ILoginKitProvider.class, new LoginKitProvider());
        QKServiceManager.register(ILoginUiBridge.class, new LoginUiBridge());
        QKServiceManager.register(ILoginUiProvider.class, new LoginUiProvider());
        LoginConfig.get().init("chirpnews", "chirpnews-login-secret", "", "", "", LoginKitProvider.WX_APP_ID);
    }
}
