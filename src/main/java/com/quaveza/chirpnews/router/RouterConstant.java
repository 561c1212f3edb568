/*
 * Collects the route strings used for in-app navigation: a scheme and host, and page paths grouped
 * by their first segment, such as /main, /search, /mine, /kline and /niuman. The class holds
 * constants only.
 */
package com.quaveza.chirpnews.router;

public class RouterConstant {

    public static final String ROUTE_SCHEME = "chirpnews";
    public static final String ROUTE_HOST = "com.quaveza.chirpnews";
    public static final String ROUTER_PATH_MAIN_SPLASH = "/main/splash";
    public static final String ROUTER_PATH_MAIN_HOME = "/main/home";
    public static final String ROUTER_PATH_WEB_VIEW = "/common/webview";

    // 搜索
    public static final String ROUTE_PATH_SEARCH_RESULT = "/search/result";

    /** -----个人中心模块页面-------**/
    public static final String ROUTER_PATH_EDIT_PRAISE_SHARE = "/edit/praise_share";
    /**
     * Shares the praise_share segment with the /edit path above but sits under /search, so the two
     * constants name different routes.
     */
    public static final String ROUTER_PATH_SEARCH_PRAISE_SHARE = "/search/praise_share";
    public static final String ROUTER_PATH_SEARCH_PRAISE_PERSON = "/search/praise_person";
    public static final String ROUTER_PATH_IMAGE_PREVIEW = "/images/preview";
    /**
     * Uses the ROUTE_PATH_ prefix rather than ROUTER_PATH_, so match the exact name when referring
     * to it.
     */
    public static final String ROUTE_PATH_NOTIFICATION_DAYS = "/mine/notification_days";
    public static final String ROUTER_PATH_SELF_STOCK = "/mine/self_stock";
    public static final String ROUTER_PATH_MINE_USER_INFO = "/mine/mine_user_info";
    public static final String ROUTER_PATH_PUSH_SETTING = "/mine/push_setting";
    public static final String ROUTER_PATH_PUSH_NO_DISTURB = "/mine/push_no_disturb";
    public static final String ROUTER_PATH_ABOUT_US = "/mine/about_us";

    //k线
    public static final String ROUTER_PATH_KLINE = "/kline/home";
    /**
     * Differs from ROUTER_PATH_KLINE by one letter in both name and value (/klines versus /kline).
     */
    public static final String ROUTER_PATH_KLINES = "/klines/home";
    /**------牛人-------**/
    public static final String ROUTER_PATH_NIUMAN_EVALUATE = "/niuman/comment";
    public static final String ROUTER_PATH_PRAISEMANDETAIL = "/niuman/supermandetail";
    /**
     * Not the same as ROUTE_PATH_SEARCH_RESULT (/search/result); the two names differ only by the
     * R in ROUTER.
     */
    public static final String ROUTER_PATH_SEARCH_RESULT = "/niuman/search_result";
    public static final String ROUTER_PATH_PRAISEMANMOMENT = "/niuman/moment";
    public static final String ROUTER_PATH_RECOMMEND = "/niuman/recommend";
    public static final String ROUTER_PATH_PDF = "/niuman/pdf";
    /**-----设置-------**/
    public static final String ROUTER_PATH_SETTINGS = "/mine/settings";
}
