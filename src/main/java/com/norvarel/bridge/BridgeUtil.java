/*
 * Gives static access to services the host app supplies. getProvider fetches an IBridgeProvider
 * from QKServiceManager once and caches it, and most public getters delegate to it. Each of those
 * getters catches Exception and ExceptionInInitializerError, logs the failure and returns a
 * fallback instead of throwing, so callers must handle null. The two ad providers are instead
 * created by reflection from fixed class names and cached once creation succeeds.
 */
package com.norvarel.bridge;

import android.content.Context;
import android.util.Log;

import com.norvarel.bridge.base.IH5Bridge;
import com.norvarel.bridge.function.ad.IBiddingAdProvider;
import com.norvarel.bridge.function.ad.ICpcNativeProvider;
import com.norvarel.framework.core.service.QKServiceManager;

public class BridgeUtil {

    private static final String TAG = BridgeUtil.class.getName();
    private static IBridgeProvider bridgeProvider;
    private static ICpcNativeProvider cpcNativeProvider;
    private static IBiddingAdProvider biddingAdProvider;

    /**
     * Only a non-null result is cached; if the service manager returns null, the next call asks
     * again.
     */
    private static IBridgeProvider getProvider() {
        if (null == bridgeProvider) {
            bridgeProvider = QKServiceManager.get(IBridgeProvider.class);
        }
        return bridgeProvider;
    }

    /**
     * A null provider makes the delegated call throw NullPointerException, which the Exception
     * branch logs before falling through to return null.
     */
    public static Context getContext() {
        try {
            return getProvider().getContext();
        } catch (Exception e) {
            Log.e(TAG, "hey! context not provided!");
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
            Log.e(TAG, "hey! IBridgeProvider not provided!");
        }
        return null;
    }

    public static IH5Bridge getH5Bridge() {
        try {
            return getProvider().getH5bridge();
        } catch (Exception e) {
            Log.e(TAG, "hey! IH5Bridge not provided!");
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
            Log.e(TAG, "hey! IBridgeProvider not provided!");
        }
        return null;
    }

    public static String getNativeId() {
        try {
            return getProvider().getNativeId();
        } catch (Exception e) {
            Log.e(TAG,"hey! getNativeId not provided!");
            return "业务忘记填 NativeId 了!";
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
            Log.e(TAG, "hey! IBridgeProvider not provided!");
        }
        return null;
    }

    public static Class getWebViewActivityClass(int type) {
        try {
            return getProvider().getWebViewActivityClassForIntent(type);
        } catch (Exception e) {
            Log.e(TAG, "hey! WebViewActivityClass not provided!");
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
            Log.e(TAG, "hey! IBridgeProvider not provided!");
        }
        return null;
    }

    /**
     * Reads the field directly without going through getProvider, so it returns an empty string
     * until another getter has resolved the provider.
     */
    public static String getInnoPackageName() {
        if (bridgeProvider == null) {
            return "";
        }
        return bridgeProvider.getInnoPackageName();
    }

    /**
     * Instantiates the class through its no-argument constructor; if the class is absent or does
     * not implement ICpcNativeProvider, the field stays null and the next call tries again.
     */
    public static ICpcNativeProvider getCpcNativeProvider() {
        if(cpcNativeProvider == null) {
            try {
                Object api = Class.forName("com.iclicash.advlib.ui.front.CpcAdApi").newInstance();
                cpcNativeProvider = (ICpcNativeProvider) api;
            } catch (Exception e) {
                Log.e(TAG, "hey! ICpcNativeProvider not provided!");
            } catch (ExceptionInInitializerError error) {
                error.printStackTrace();
                Log.e(TAG, "hey! ICpcNativeProvider not provided!");
            }
        }
        return cpcNativeProvider;
    }
    public static IBiddingAdProvider getBiddingAdProvider() {
        if(biddingAdProvider == null) {
            try {
                Object api = Class.forName("com.iclicash.advlib.ui.front.BiddingAdApi").newInstance();
                biddingAdProvider = (IBiddingAdProvider) api;
            } catch (Exception e) {
                Log.e(TAG, "hey! IBiddingAdProvider not provided!");
            } catch (ExceptionInInitializerError error) {
                error.printStackTrace();
                Log.e(TAG, "hey! IBiddingAdProvider not provided!");
            }
        }
        return biddingAdProvider;
    }
}
