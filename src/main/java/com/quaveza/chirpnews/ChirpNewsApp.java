/*
 * Runs the whole process start-up in one onCreate, in a fixed order. Base framework objects and
 * the two key-value stores are set up first, then the app's provider implementations are
 * registered with QKServiceManager by interface, then login, risk, request parameters, the
 * database and the image cache. The cold-start task queue runs last. Later steps reach earlier
 * ones only through these registrations, so the order of calls is what the start-up depends on.
 * InitManager.init runs here only when PrivacyUtil.isPrivacyEnable() is false.
 */
package com.quaveza.chirpnews;

import com.gardavex.base.BaseApplication;
import com.norvarel.bridge.IBridgeProvider;
import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.averse.RiskAverseKit;
import com.norvarel.open.qbase.IAllsparkProvider;
import com.norvarel.open.qbase.abswitch.ISwitchService;
import com.norvarel.open.qbase.applifecycle.AppLifeBroker;
import com.norvarel.open.qbase.abswitch.SwitchManagerImpl;
import com.norvarel.open.qbase.perf.IPerfProvider;
import com.norvarel.open.qbase.share.IShareAppIdProvider;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.quaveza.chirpnews.api.provider.CommonParamsProvider;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.norvarel.open.biz.login.ui.ILoginUiProvider;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.business.login.LoginKitProvider;
import com.quaveza.chirpnews.business.login.LoginUiBridge;
import com.quaveza.chirpnews.business.login.LoginUiProvider;
import com.quaveza.chirpnews.commonui.AppInstance;
import com.quaveza.chirpnews.init.InitManager;
import com.quaveza.chirpnews.provider.AllsparkProvider;
import com.quaveza.chirpnews.provider.BridgeProvider;
import com.quaveza.chirpnews.provider.DataTrackerProvider;
import com.quaveza.chirpnews.provider.PerfProvider;
import com.quaveza.chirpnews.provider.RiskAverseProvider;
import com.quaveza.chirpnews.provider.ShareAppIdProvider;
import com.quaveza.chirpnews.provider.coldstart.ColdStartProvider;
import com.quaveza.chirpnews.sp.SpManager;
import com.quaveza.chirpnews.store.DbStore;
import com.quaveza.chirpnews.store.FrescoStore;
import com.quaveza.chirpnews.store.MmkvStore;
import com.quaveza.chirpnews.util.PrivacyUtil;

/**
 * The app's Application: runs the start-up that the code defines, in the order its parts depend on.
 */
public class ChirpNewsApp extends BaseApplication {

    @Override
    public void onCreate() {
        // BaseApplication's own start-up runs before any of the app's steps.
        super.onCreate();
        // The flag is set before every other step, so each later step sees the build type's debug
        // value.
        App.debug = BuildConfig.DEBUG;
        App.init(this);
        AppInstance.init(this);
        // Both key-value stores are set up before any provider below is constructed and
        // registered.
        SpManager.init(this);
        MmkvStore.init(this);
        // The cold-start provider reads the switches when the queue loads, so the switch service
        // comes first.
        QKServiceManager.register(ISwitchService.class, new SwitchManagerImpl());
        // From here on, each framework interface is bound to the app's implementation. The
        // framework reaches the app's behaviour through these bindings, which is why they come
        // before the framework calls at the end of onCreate.
        QKServiceManager.register(IColdStartProvider.class, new ColdStartProvider());
        QKServiceManager.register(IAllsparkProvider.class, new AllsparkProvider());
        QKServiceManager.register(IPerfProvider.class, new PerfProvider());
        QKServiceManager.register(IShareAppIdProvider.class, new ShareAppIdProvider());
        QKServiceManager.register(IDataTrackerProvider.class, new DataTrackerProvider());
        QKServiceManager.register(IBridgeProvider.class, new BridgeProvider());
        // foreground / background and page time, from the first Activity on
        registerActivityLifecycleCallbacks(AppLifeBroker.getInstance());
        // login: the session store and the login module's hooks and keys
        UserInfoManager.init(this);
        // The login hooks come after UserInfoManager.init because LoginUiBridge reads and writes
        // the session through UserInfoManager.
        QKServiceManager.register(ILoginKitProvider.class, new LoginKitProvider());
        QKServiceManager.register(ILoginUiBridge.class, new LoginUiBridge());
        QKServiceManager.register(ILoginUiProvider.class, new LoginUiProvider());
        // The WeChat id passed here is the same constant that LoginKitProvider.getWxAppid returns,
        // so both report one id.
        LoginConfig.get().init("chirpnews", "chirpnews-login-secret", "", "", "", LoginKitProvider.WX_APP_ID);
        RiskAverseKit.init(new RiskAverseProvider());
        CommonParamsProvider.init(this);
        DbStore.init(this);
        FrescoStore.init(this, getCacheDir());
        // The cold-start queue runs after the switch service and all the providers above are
        // registered.
        ColdStartQueueManager.executeSparkTask(this);
        // Consent given on an earlier run: what waits for it starts now.
        if (!PrivacyUtil.isPrivacyEnable()) {
            // This is the last step, and it is skipped when the privacy flag is set.
            InitManager.init(this);
        }
    }
}
