/*
 * String keys shared by the code that puts extras into the web page Intent and the code that reads
 * them, plus the deep-link prefix with its "://" included.
 */
package com.norvarel.bridge;

/**
 * Extras of the web page Intent (AppUtils.openActivity) and the H5 container's deep-link scheme.
 */
public class Const {
    /**
     * The address of the page to load is stored under this key.
     */
    public static final String WEBVIEW_URL = "url";
    public static final String WEBVIEW_MODE = "webview_mode";
    public static final String WEBVIEW_ORIENTATION = "webview_orientation";
    public static final String WEBVIEW_SUPPORT_CUSTOM_STATUS_BAR = "webview_support_custom_status_bar";
    public static final String WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR = "webview_support_translucent_status_bar";
    public static final String WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE = "webview_custom_status_bar_tint_resource";
    public static final String WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE_M = "webview_custom_status_bar_tint_resource_m";
    public static final String QAPP_DEEPLINK_SCHEME = "qapp://";
}
