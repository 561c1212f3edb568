/*
 * Implemented by the app and read by the platform layer; it only declares getters and callbacks,
 * so every value and every side effect comes from the implementing class.
 */
package com.norvarel.open.qbase;

import android.app.Application;

import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.open.qbase.abswitch.IAppGConfigCallback;
import com.norvarel.open.qbase.inno.InnoAntispamHosts;
import com.norvarel.open.qbase.qapp.QAppBridge;

import java.util.ArrayList;

/**
 * What the app gives the platform layer (qbase): its ids, names, flags and hooks.
 */
public interface IAllsparkProvider {
    int getPlatformId();

    String getNativeId();

    String getInnoMainId();

    String getAppName();

    boolean isDebugMode();

    boolean isPerfDebugMode();

    String getFlavor();

    String getBuildType();

    String getVersionName();

    String getVersionCode();

    String globalConfigFlagAppId();

    String abTestAppId();

    String appAccountID();

    String abTestMaiDianTopic();

    QAppBridge getQAppBridge();

    ArrayList<NameValueUtils.NameValuePair> globalConfigFlagNamePair();

    IAppGConfigCallback getIAppGConfigCallback();

    /**
     * Receives an attribution url; whatever is done with it is left to the implementer.
     */
    void attributionCallback(String url);

    /**
     * Push setup is split into an init step and a receiver step, and both are given the
     * Application.
     */
    void doInnoPushInit(Application app);

    void configInnoPushReceiver(Application app);

    boolean isQRuntimeBridgeReport();

    InnoAntispamHosts getInnoAntispamHosts();
}
