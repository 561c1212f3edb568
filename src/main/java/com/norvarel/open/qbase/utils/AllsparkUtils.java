/*
 * Static access point to two app-supplied services, IAllsparkProvider and IPerfProvider, which are
 * looked up from QKServiceManager on first use and cached in static fields. Each public method
 * forwards to one provider. When that provider is not registered, the method returns a fixed
 * fallback instead of failing: empty strings, 0, false or null for most values, but true or preset
 * values for a few report and trace settings. Void forwards do nothing in that case. Callers can
 * therefore use these helpers before or without registration, but then they get the fallbacks
 * rather than the app's values.
 */
package com.norvarel.open.qbase.utils;

import android.app.Application;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.open.qbase.IAllsparkProvider;
import com.norvarel.open.qbase.abswitch.IAppGConfigCallback;
import com.norvarel.open.qbase.inno.InnoAntispamHosts;
import com.norvarel.open.qbase.perf.IPerfProvider;
import com.norvarel.open.qbase.qapp.QAppBridge;

import java.util.ArrayList;

public class AllsparkUtils {

    /**
     * Cached lookup result. It stays null, and the lookup is repeated on the next call, for as
     * long as no provider is registered.
     */
    private static IAllsparkProvider allSparkProvider;
    private static IPerfProvider perfProvider;

    /**
     * Once a non-null provider is found it is kept for the life of the process, so a different
     * provider registered after that is not seen.
     */
    private static IAllsparkProvider getAllSparkProvider() {
        if (allSparkProvider == null) {
            // A null result is handled by every public caller, each with its own fallback.
            allSparkProvider = QKServiceManager.get(IAllsparkProvider.class);
        }
        return allSparkProvider;
    }

    public static int getPlatformId() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        // Platform id 0 is the fallback when no provider is registered.
        if (allsparkProvider == null) {
            return 0;
        }
        return allsparkProvider.getPlatformId();
    }

    public static String getNativeId() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getNativeId();
    }

    public static String getInnoMainId() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getInnoMainId();
    }

    public static String getAppName() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getAppName();
    }

    public static boolean isDebugMode() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return false;
        }
        return allsparkProvider.isDebugMode();
    }

    public static boolean isPerfDebugMode() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return false;
        }
        return allsparkProvider.isPerfDebugMode();
    }

    public static String getFlavor() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getFlavor();
    }

    public static String getBuildType() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getBuildType();
    }

    public static String getVersionName() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getVersionName();
    }

    public static String getVersionCode() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.getVersionCode();
    }

    public static String globalConfigFlagAppId() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.globalConfigFlagAppId();
    }

    public static String getAbTestAppId() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.abTestAppId();
    }

    public static String appAccountID() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.appAccountID();
    }

    public static String abTestMaiDianTopic() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return "";
        }
        return allsparkProvider.abTestMaiDianTopic();
    }

    public static QAppBridge getQAppBridge() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        // With no provider a new default bridge is returned. A registered provider without a
        // bridge is treated as a setup error and throws, so an app that registers a provider must
        // also set its bridge. The returned bridge comes from a second call to the provider's
        // getter.
        if (allsparkProvider == null) {
            return new QAppBridge();
        }

        if (allsparkProvider.getQAppBridge() == null) {
            throw new RuntimeException("h5 bridge must be set!!!");
        }

        return allsparkProvider.getQAppBridge();
    }

    public static ArrayList<NameValueUtils.NameValuePair> getGlobalConfigFlagNamePair() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            // Unlike the string getters, this falls back to null rather than an empty list, so
            // callers must check for null before iterating.
            return null;
        }
        return allsparkProvider.globalConfigFlagNamePair();
    }

    public static IAppGConfigCallback getIAppGConfigCallback() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            return null;
        }
        return allsparkProvider.getIAppGConfigCallback();
    }

    public static void attributionCallback(String url) {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        // Attribution callback, push init and receiver config are all skipped silently when no
        // provider is registered.
        if (allsparkProvider != null) {
            allsparkProvider.attributionCallback(url);
        }
    }

    public static void doInnoPushInit(Application app) {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider != null) {
            allsparkProvider.doInnoPushInit(app);
        }
    }

    public static void configInnoPushReceiver(Application app) {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider != null) {
            allsparkProvider.configInnoPushReceiver(app);
        }
    }

    public static boolean isQRuntimeBridgeReport() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            // Falls back to true, so bridge reporting stays on without a provider, unlike the
            // false default used by the other flags.
            return true;
        }
        return allsparkProvider.isQRuntimeBridgeReport();
    }

    /**
     * Same lazy lookup as getAllSparkProvider, cached only once it succeeds and kept in its own
     * field.
     */
    private static IPerfProvider getPerfProvider() {
        if (perfProvider == null) {
            perfProvider = QKServiceManager.get(IPerfProvider.class);
        }
        return perfProvider;
    }

    public static String getWhiteNetHost() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            // The fallback is a single string of hosts, each followed by a semicolon.
            return "test-logserver.example;collector.example;";
        }
        return perfProvider.getWhiteNetHost();
    }

    public static int getPerfRate() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            // Fixed fallback of 1000 when no perf provider is registered.
            return 1000;
        }
        return perfProvider.getPerfRate();
    }

    public static boolean isTraceDebugable() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            // Without a perf provider, trace debugging defaults to on while trace logging below
            // defaults to off.
            return true;
        }
        return perfProvider.isTraceDebugable();
    }

    public static boolean isTraceLogable() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            return false;
        }
        return perfProvider.isTraceLogable();
    }

    public static String getPkgVersion() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            return "";
        }
        return perfProvider.getPkgVersion();
    }

    public static String getPkgName() {
        IPerfProvider perfProvider = getPerfProvider();
        if (perfProvider == null) {
            return "";
        }
        return perfProvider.getPkgName();
    }

    public static InnoAntispamHosts getInnoAntispamHosts() {
        IAllsparkProvider allsparkProvider = getAllSparkProvider();
        if (allsparkProvider == null) {
            // Null fallback here as well, so callers need a null check before reading the hosts.
            return null;
        }
        return allsparkProvider.getInnoAntispamHosts();
    }
}
