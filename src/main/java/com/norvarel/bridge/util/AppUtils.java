/*
 * Builds the app and device description objects handed to the bridge, and launches web-view or
 * deep-link activities. getAppInfo combines package, network, version, step-sensor and cached
 * location data, taking the native id from BridgeUtil and the sensor state from StepCounterManger.
 * The two web-view launchers ask BridgeUtil for the activity class matching the requested engine
 * and pass the options as intent extras. Location is kept in static fields and resolved again only
 * after five minutes.
 */
package com.norvarel.bridge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.norvarel.bridge.BridgeUtil;
import com.norvarel.bridge.Const;
import com.norvarel.bridge.R;
import com.norvarel.bridge.base.model.ApiRequest;
import com.norvarel.bridge.base.model.ApiResponse;
import com.norvarel.bridge.function.stepcounter.StepCounterManger;
import com.norvarel.framework.core.location.LocationItem;
import com.norvarel.framework.core.location.LocationResolver;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;

import java.util.List;

/**
 * 应用相关的实体信息
 */
public class AppUtils {

    private static LocationItem sLocationItem;

    /**
     * Time in milliseconds of the last location lookup, compared against APP_LOCATION_CACHE_TIME.
     */
    private static long sLocationResolverTime;

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    private static final long APP_LOCATION_CACHE_TIME = 5 * 60 * 1000L;

    /**
     * Scans the whole installed-package list for an exact package-name match; an empty name, a
     * null context or an empty list all give false.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo == null || pinfo.isEmpty()) {
            return false;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            if (packageName.equals(pinfo.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public static ApiResponse.AppInfo getAppInfo(Context context) {

        ApiResponse.AppInfo appInfo = new ApiResponse.AppInfo();
        appInfo.packageId = AppUtil.getPackageInfo(context).packageName;
        appInfo.network = NetworkUtil.getNetwork(context);
        // Uses the application's display label as the id.
        appInfo.id = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        appInfo.nativeId = BridgeUtil.getNativeId();
        appInfo.versionCode = String.valueOf(AppUtil.getAppVersion());
        appInfo.versionName = AppUtil.getAppVersionName();
        appInfo.countSensor = StepCounterManger.get(context.getApplicationContext()).getCountSensorEnable();
        LocationItem resolver = getLocationItem();
        // Without a resolved location, lat and lon keep their defaults.
        if (resolver != null) {
            appInfo.lat = String.valueOf(resolver.Latitude);
            appInfo.lon = String.valueOf(resolver.Longitude);
        }
        return appInfo;
    }

    public static ApiResponse.SystemInfo getSystemInfo(Context context) {
        ApiResponse.SystemInfo systemInfo = new ApiResponse.SystemInfo();
        systemInfo.os = DeviceUtil.getOSName();
        systemInfo.osVersion = DeviceUtil.getSystemVersion();
        systemInfo.model = DeviceUtil.getPhoneMode();
        systemInfo.brand = DeviceUtil.getDeviceBrand();
        systemInfo.density = context.getResources().getDisplayMetrics().density;
        systemInfo.height = UIUtil.getDeviceHeight(context);
        systemInfo.width = UIUtil.getDeviceWidth(context);
        systemInfo.deviceCode = DeviceUtil.getDeviceCode(context);
        systemInfo.imei2 = PhoneUtils.getIMEI(context, 1);

        systemInfo.dtu = AppUtil.getDtu(context);

        systemInfo.phoneNumber = PhoneUtils.getPhoneNumber(context);

        systemInfo.androidID = DeviceUtil.getAndroidId(context);
        systemInfo.imsi = PhoneUtils.getImsi(context);
        return systemInfo;
    }

    /**
     * Does nothing when BridgeUtil cannot supply an activity class for the engine value, for
     * instance when no provider is registered.
     */
    public static void openActivity(Context activity, ApiRequest.WebViewOptions webViewOptions) {
        String url = webViewOptions.url;
        int mode = webViewOptions.mode;
        int openWebViewType = webViewOptions.engine;
        int orientation = webViewOptions.orientation;

        Class clazz = BridgeUtil.getWebViewActivityClass(openWebViewType);
        if (null == clazz) {
            return;
        }

        Intent intent = new Intent(activity, clazz);
        intent.putExtra(Const.WEBVIEW_URL, url);
        intent.putExtra(Const.WEBVIEW_MODE, mode);
        intent.putExtra(Const.WEBVIEW_ORIENTATION, orientation);
        // Custom status bar support is always on here; translucency comes from the options and the
        // tint colours from fixed resources.
        intent.putExtra(Const.WEBVIEW_SUPPORT_CUSTOM_STATUS_BAR, true);
        intent.putExtra(Const.WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR, webViewOptions.translucentStatusBarEnable);
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE, R.color.q_bridge_bg_system_bar);
        intent.putExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE_M, R.color.q_bridge_white_ff);
        // In mode 2, the first time a URL is seen it is recorded and the activity starts in a
        // separate task; later opens of the same URL leave out FLAG_ACTIVITY_MULTIPLE_TASK.
        if (mode == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }
            if (!UrlUtils.isUrlExists(url)) {
                UrlUtils.addUrl(url);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Older launcher that sends only the URL and mode, without the orientation and status-bar
     * extras.
     */
    @Deprecated
    public static void openWebActivity(Context activity, ApiRequest.WebViewOptions webViewOptions) {
        String url = webViewOptions.url;
        int mode = webViewOptions.mode;

        int openWebViewType = webViewOptions.engine;
        Class clazz = BridgeUtil.getWebViewActivityClass(openWebViewType);
        if (null == clazz) {
            return;
        }

        Intent intent = new Intent(activity, clazz);
        intent.putExtra(Const.WEBVIEW_URL, url);
        intent.putExtra(Const.WEBVIEW_MODE, mode);
        if (mode == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }
            if (!UrlUtils.isUrlExists(url)) {
                UrlUtils.addUrl(url);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Accepts only strings that begin with the app deep-link scheme constant, and returns true
     * only if startActivity did not throw.
     */
    public static boolean openQRuntimeDeepActivity(Context context, String data) {
        if (context == null || TextUtils.isEmpty(data)) {
            return false;
        }
        if (!data.startsWith(Const.QAPP_DEEPLINK_SCHEME)) {
            return false;
        }
        Uri uri = Uri.parse(data);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Example: if resolved at 0 ms, a call at 200000 ms returns the cached item and a call at
     * 300001 ms resolves again. A null result leaves the cache empty, so the next call retries
     * straight away.
     */
    private static LocationItem getLocationItem() {
        if (null == sLocationItem) {
            sLocationItem = LocationResolver.getLocation();
            sLocationResolverTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - sLocationResolverTime > APP_LOCATION_CACHE_TIME) {
            sLocationItem = LocationResolver.getLocation();
            sLocationResolverTime = System.currentTimeMillis();
        }

        return sLocationItem;
    }
}
