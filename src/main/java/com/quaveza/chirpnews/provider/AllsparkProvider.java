/*
 * Answers qbase's questions about the app. The platform id is the constant 0, and the native id is
 * the device's Android id. The name and version come from the package manager and AppUtil, and the
 * debug, performance-debug and build-type answers all follow App.debug. The account, A/B and
 * config ids answer "", the push hooks do nothing, and the config callback and antispam hosts
 * answer null.
 */
package com.quaveza.chirpnews.provider;

import android.app.Application;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.open.qbase.IAllsparkProvider;
import com.norvarel.open.qbase.abswitch.IAppGConfigCallback;
import com.norvarel.open.qbase.inno.InnoAntispamHosts;
import com.norvarel.open.qbase.qapp.QAppBridge;

import java.util.ArrayList;

/**
 * The app's values for the platform layer (qbase). Ids the app has not been given are "".
 */
public class AllsparkProvider implements IAllsparkProvider {
    /**
     * There is one bridge per provider, and every getQAppBridge call returns it, so any state kept
     * in it is shared by all callers.
     */
    private final QAppBridge qAppBridge = new QAppBridge();

    @Override
    public int getPlatformId() {
        return 0;
    }

    /** The device's Android id (the H5 container takes it as its native id). */
    @Override
    public String getNativeId() {
        return DeviceUtil.getAndroidId(App.get());
    }

    @Override
    public String getInnoMainId() {
        return "";
    }

    @Override
    public String getAppName() {
        // Looked up on each call: the application's label as the package manager resolves it.
        return App.get().getApplicationInfo().loadLabel(App.get().getPackageManager()).toString();
    }

    @Override
    public boolean isDebugMode() {
        return App.debug;
    }

    @Override
    public boolean isPerfDebugMode() {
        return App.debug;
    }

    @Override
    public String getFlavor() {
        return "";
    }

    @Override
    public String getBuildType() {
        // Comes from the same flag as isDebugMode: App.debug true gives "debug", and false gives
        // "release".
        return App.debug ? "debug" : "release";
    }

    @Override
    public String getVersionName() {
        return AppUtil.getAppVersionName();
    }

    @Override
    public String getVersionCode() {
        // The integer version from AppUtil as decimal text; for example, 42 becomes "42".
        return String.valueOf(AppUtil.getAppVersion());
    }

    @Override
    public String globalConfigFlagAppId() {
        return "";
    }

    @Override
    public String abTestAppId() {
        return "";
    }

    @Override
    public String appAccountID() {
        return "";
    }

    @Override
    public String abTestMaiDianTopic() {
        return "";
    }

    @Override
    public QAppBridge getQAppBridge() {
        return qAppBridge;
    }

    @Override
    public ArrayList<NameValueUtils.NameValuePair> globalConfigFlagNamePair() {
        // Returns a fresh empty list on each call, so no name-value pairs are supplied and a
        // caller's changes are not kept.
        return new ArrayList<>();
    }

    @Override
    public IAppGConfigCallback getIAppGConfigCallback() {
        return null;
    }

    @Override
    public void attributionCallback(String url) {
    }

    /** Push starts with the app's own init after privacy consent, not here. */
    @Override
    public void doInnoPushInit(Application app) {
    }

    @Override
    public void configInnoPushReceiver(Application app) {
    }

    @Override
    public boolean isQRuntimeBridgeReport() {
        return true;
    }

    @Override
    public InnoAntispamHosts getInnoAntispamHosts() {
        return null;
    }
}
