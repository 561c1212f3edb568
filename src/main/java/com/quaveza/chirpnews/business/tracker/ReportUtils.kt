package com.quaveza.chirpnews.business.tracker

import android.os.SystemClock
import android.text.TextUtils
import com.norvarel.platform.datatracker.DataTracker
import java.util.HashMap

/**
 * Every public method funnels into onEvent or onEventImmediate, which differ only in track versus
 * trackImmediate.
 */
object ReportUtils {
    const val PLATFORM = "android"

    @JvmOverloads
    fun onClickImmediate(page: String?, event: String?, extendInfo: HashMap<String, String>? = null) {
        onEventImmediate(
            page,
            null,
            null,
            event,
            null,
            "click",
            null,
            null,
            null,
            null,
            null,
            extendInfo
        )
    }

    @JvmOverloads
    fun onClick(page: String?, event: String?, extendInfo: HashMap<String, String>? = null) {
        onEvent(
            page,
            null,
            null,
            event,
            null,
            "click",
            null,
            null,
            null,
            null,
            null,
            extendInfo
        )
    }

    @JvmOverloads
    fun onShow(page: String?, event: String?, extendInfo: HashMap<String, String>? = null) {
        onShow(page, event, null, extendInfo)
    }

    fun onShow(
        page: String?,
        event: String?,
        reference: String?,
        extendInfo: HashMap<String, String>?
    ) {
        onEvent(
            page,
            null,
            null,
            event,
            null,
            "show",
            null,
            null,
            reference,
            null,
            null,
            extendInfo
        )
    }

    /**
     * 事件统计，必要字段
     *
     * @param page   当前页面
     * @param event  当前事件
     * @param action 端内动作
     */
    fun onEvent(page: String?, event: String?, action: String?) {
        onEvent(page, null, null, event, null, action, null, null, null, null, null, null)
    }

    /**
     * 事件统计，必要字段
     *
     * @param page   当前页面
     * @param event  当前事件
     */
    fun onEvent(page: String?, event: String?) {
        onEvent(page, null, null, event, null, null, null, null, null, null, null, null)
    }

    /**
     * 事件统计，必要字段
     *
     * @param page       当前页面
     * @param event      当前事件
     * @param extendInfo 拓展字段
     */
    fun onEvent(page: String?, event: String?, extendInfo: HashMap<String, String>?) {
        onEvent(
            page, null, null, event, null, null, null, null, null, null, null, extendInfo
        )
    }

    /**
     * 页面停留时长统计-立即上报
     *
     * @param page    当前页面
     * @param event   当前事件
     * @param cpuTime 开始的cpu计时时间
     */
    fun onPageUseTimeEventImmediate(page: String?, event: String?, cpuTime: Long) {
        try {
            // Milliseconds are rounded to whole seconds: 2499 ms gives 2, 2500 ms gives 3.
            val useTime =
                Math.round(1.0f * (SystemClock.elapsedRealtime() - cpuTime) / 1000)
            // Stays under 500 ms round to 0 and are not reported. A cpuTime later than now gives a
            // negative value and is skipped too.
            if (useTime <= 0) {
                return
            }
            val extendInfo = HashMap<String, String>()
            extendInfo["use_time"] = "" + useTime
            onEventImmediate(
                page, null, null, event, null, null, null, null, null, null, null, extendInfo
            )
        } catch (e: Exception) {
            e.printStackTrace()
            //捕获异常，以免统计相关代码导致crash
        }
    }

    /**
     * 页面停留时长统计-延时上报
     *
     * @param page    当前页面
     * @param event   当前事件
     * @param cpuTime 开始的cpu计时时间
     */
    fun onPageUseTimeEvent(page: String?, event: String?, cpuTime: Long) {
        try {
            val useTime =
                Math.round(1.0f * (SystemClock.elapsedRealtime() - cpuTime) / 1000)
            if (useTime <= 0) {
                return
            }
            val extendInfo = HashMap<String, String>()
            extendInfo["use_time"] = "" + useTime
            onEvent(page, null, null, event, null, null, null, null, null, null, null, extendInfo)
        } catch (e: Exception) {
            //捕获异常，以免统计相关代码导致crash
            e.printStackTrace()
        }
    }

    /**
     * 事件统计，必要字段
     *
     * @param page       当前页面
     * @param event      当前事件
     * @param action     端内动作
     * @param extendInfo 拓展字段
     */
    fun onEvent(
        page: String?,
        event: String?,
        action: String?,
        extendInfo: HashMap<String, String>?
    ) {
        onEvent(
            page, null, null, event, null, action, null, null, null, null, null, extendInfo
        )
    }

    /**
     * 页面展示统计
     *
     * @param page   当前页面
     * @param pageId 当前页面标识
     */
    @JvmOverloads
    fun onPageShow(page: String?, pageId: String? = null) {
        onEvent(
            page,
            pageId,
            null,
            "view_page",
            null,
            "show",
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * 页面展示统计立即上报
     *
     * @param page   当前页面
     * @param pageId 当前页面标识
     */
    @JvmOverloads
    fun onPageShowImmediate(page: String?, pageId: String? = null) {
        onEventImmediate(
            page,
            pageId,
            null,
            "view_page",
            null,
            "show",
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * 页面离开统计
     *
     * @param page   当前页面
     * @param pageId 当前页面标识
     */
    @JvmOverloads
    fun onPageLeave(page: String?, pageId: String? = null) {
        onEvent(
            page,
            pageId,
            null,
            "use_time",
            "leave",
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * 页面停留时长上报
     *
     * @param page 当前页面
     * @param time 停留时长
     */
    fun reportPagestay(page: String?, time: Long) {
        val param = HashMap<String, String>()
        param["stay_time"] = "" + time
        onEvent(
            page,
            null,
            null,
            "page_stay",
            "stay",
            null,
            null,
            null,
            null,
            null,
            null,
            param
        )
    }

    /**
     * 事件统计，必要字段
     *
     * @param page        当前页面
     * @param pageId      当前页面标识
     * @param module      当前模块
     * @param event       当前事件
     * @param element     当前元素
     * @param action      端内动作
     * @param topic       话题
     * @param app         频道
     * @param reference   外部来源
     * @param referenceId 外部来源id
     * @param platform    平台
     */
    fun onEvent(
        page: String?,
        pageId: String?,
        module: String?,
        event: String?,
        element: String?,
        action: String?,
        topic: String?,
        app: String?,
        reference: String?,
        referenceId: String?,
        platform: String?,
        extendInfo: HashMap<String, String>?
    ) {
        // A null or empty platform falls back to "android", so the tracker never gets an empty
        // platform.
        var platformStr = platform
        if (TextUtils.isEmpty(platform)) {
            platformStr = PLATFORM
        }
        addCommonParams(extendInfo)
        // pageId, element and reference are accepted but not handed to the tracker; referenceId
        // goes to referer.
        DataTracker.newInnoEvent()
            .page(page)
            .module(module)
            .action(action)
            .topic(topic)
            .event(event)
            .app(app)
            .referer(referenceId)
            .platform(platformStr)
            .extendInfo(extendInfo)
            .track()
    }

    private fun addCommonParams(extendInfo: MutableMap<String, String>?) {
        // 目前未添加任何公共参数
        if (extendInfo == null) {
            val infoMap = HashMap<String, String>()
        }
    }

    /**
     * 事件统计，必要字段 立即上报
     *
     * @param page        当前页面
     * @param pageId      当前页面标识
     * @param module      当前模块
     * @param event       当前事件
     * @param element     当前元素
     * @param action      端内动作
     * @param topic       话题
     * @param app         频道
     * @param reference   外部来源
     * @param referenceId 外部来源id
     * @param platform    平台
     */
    fun onEventImmediate(
        page: String?,
        pageId: String?,
        module: String?,
        event: String?,
        element: String?,
        action: String?,
        topic: String?,
        app: String?,
        reference: String?,
        referenceId: String?,
        platform: String?,
        extendInfo: HashMap<String, String>?
    ) {
        // Same platform fallback as onEvent; only the final trackImmediate call differs.
        var platformStr = platform
        if (TextUtils.isEmpty(platform)) {
            platformStr = PLATFORM
        }

        addCommonParams(extendInfo)
        DataTracker.newInnoEvent()
            .page(page)
            .module(module)
            .action(action)
            .topic(topic)
            .event(event)
            .app(app)
            .referer(referenceId)
            .platform(platformStr)
            .extendInfo(extendInfo)
            .trackImmediate()
    }
}
