/*
 * Sends analytics events through DataTracker, each tagged with a page, an event id and an action.
 * onShow and onClick fix the action to show or click. onPermissionDialogShow also attaches the
 * shown permission ids as extra info. All three go through trackEvent, which returns at once
 * unless RiskAverseKit reports the tracker enabled.
 */
package com.norvarel.open.averse.report;

import com.norvarel.open.averse.RiskAverseKit;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;

public class RiskAverseReport {
    /**
     * 曝光-兼容隐私政策二次弹窗埋点
     *
     * @param page  所在页面
     * @param event 当前页面下的事件id
     */
    public static void onShow(String page, String event) {
        trackEvent(page, event, RiskAverseConstants.ACTION_SHOW);
    }


    /**
     * 点击-兼容隐私政策二次弹窗埋点
     *
     * @param page  所在页面
     * @param event 当前页面下的事件id
     */
    public static void onClick(String page, String event) {
        trackEvent(page, event, RiskAverseConstants.ACTION_CLICK);
    }


    /**
     * 合规化-权限弹框-曝光
     *
     * @param limitIds 权限名称
     */
    public static void onPermissionDialogShow(String page, String[] limitIds) {
        // 数据埋点
        HashMap<String, String[]> hashMap = new HashMap<>(16);
        // The ids are stored as one array under a single key, not as one entry per permission, and
        // a null array is stored as it is.
        hashMap.put("limit_id", limitIds);
        trackEvent(page, RiskAverseConstants.EVENT_SHOW_PERMISSIONS_DIALOG, RiskAverseConstants.ACTION_SHOW, hashMap);
    }

    /**
     * 使用内部DT插件上报统计数据
     */
    public static void trackEvent(String page, String event, String action) {
        // The flag is read on every call, so changing it in RiskAverseKit affects the next event
        // with no reset needed here.
        if (!RiskAverseKit.getInstance().isDataTrackerEnable()) {
            return;
        }

        DataTracker.newEvent().page(page).
                event(event).
                action(action).
                track();
    }

    /**
     * 使用内部DT插件上报统计数据
     */
    public static void trackEvent(String page, String event, String action, HashMap hashMap) {
        if (!RiskAverseKit.getInstance().isDataTrackerEnable()) {
            return;
        }

        // Same as the three-argument form, plus the map given as extended info; the raw HashMap
        // type lets any key and value types through.
        DataTracker.newEvent().page(page).
                event(event).
                action(action).
                extendInfo(hashMap).
                track();
    }
}
