/*
 * Static reporter that turns one ImageLoadInformation into statistic events. record sends the
 * detailed event 10005, with both timing and status versions, size, loader type and the current
 * page name, while report sends the shorter event 16681055. Each method is gated by its own static
 * flag. The flags and the page name are process-wide mutable state, so they should be set before
 * loads are reported.
 */
package com.norvarel.qukan.ui.imageloader.loader.report;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.lib.statistic.StatisticService;
import com.norvarel.qukan.lib.statistic.StatisticTopicHelper;
import com.norvarel.qukan.ui.imageloader.config.ImageLoadInformation;

import java.util.HashMap;
import java.util.Map;

public class ImageReport {

    /**
     * 为 true 时不上报图片耗时统计
     */
    public static boolean blocked = true;

    /**
     * 是否上报图片 V2 数据
     */
    public static boolean isReport = false;

    /**
     * Sent as fromPage by record only; it starts empty and keeps the last value given, so every
     * event carries the page that most recently called setFragmentName.
     */
    private static String sFragmentName = "";

    public static void enableImageReport(boolean enable) {
        // Stored inverted in blocked, which starts true, so record stays silent until this is
        // called with true.
        blocked = !enable;
    }

    public static void setFragmentName(String fragmentName) {
        sFragmentName = fragmentName;
    }

    /**
     * 上报单张图片统计
     *
     * @param info 图片信息
     */
    public static void record(ImageLoadInformation info) {
        if (blocked) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", 10005);
        params.put("unique", info.getImageUrl());
        params.put("duration", info.getLoadDuration());
        params.put("durationV2", info.getLoadDurationV2());
        params.put("status", info.getStatus());
        params.put("statusV2", info.getStatusV2());
        params.put("errorMsg", info.getErrorMsg());
        params.put("memorySize", info.getMemorySize());
        params.put("width", info.getWidth());
        params.put("height", info.getHeight());
        params.put("topic", StatisticTopicHelper.TOPIC_FOR_APM);
        params.put("loadType", info.getImageLoaderType());
        params.put("fromPage", sFragmentName);

        if (App.debug) {
            Logger.w("imageRecord", "record: 上报参数 = " + params.toString());
        }

        StatisticService.DELAY.onEvent(10005, params);
    }

    /**
     * 上报图片统计
     *
     * @param info 图片信息
     */
    public static void report(ImageLoadInformation info) {
        // isReport starts false and nothing in this class sets it, so callers must set the public
        // field directly to enable this event.
        if (!isReport) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", 16681055);
        params.put("url", info.getImageUrl());
        // This event carries only the V2 duration and status, under the plain field names duration
        // and status.
        params.put("duration", info.getLoadDurationV2());
        params.put("status", info.getStatusV2());
        params.put("errorMsg", info.getErrorMsg());
        params.put("size", info.getMemorySize());
        params.put("topic", StatisticTopicHelper.TOPIC_FOR_ALL_USER_ACTION);

        StatisticService.DELAY.onEvent(16681055, params);
    }

}
