/*
 * Reports one background stay-time event through DataTracker, packing the first, begin and end
 * times and a stage duration into its extended info.
 */
package com.quaveza.chirpnews.business.tracker

import com.blankj.utilcode.util.TimeUtils
import com.norvarel.platform.datatracker.DataTracker
import java.text.SimpleDateFormat
import java.util.HashMap

object KeepAliveReportUtils {

    /**
     * Format of the default end time, which gives the current moment to the second.
     */
    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * endTime 默认为当前时间
     */
    @JvmOverloads
    fun doAliveDataPush(
        backend_stage_time: Long,
        endTime: String = TimeUtils.getNowString(SimpleDateFormat(DATE_FORMAT)),
        beginTime: String?,
        firstTime: String?
    ) {
        val extendInfo = HashMap<String, Any?>().apply {
            put("first_time", firstTime)
            put("end_time", endTime)
            put("begin_time", beginTime)
            put("backend_stage_time", backend_stage_time)
        }
        // Event, action, platform and page are fixed; the event is sent with track() after
        // onPageShow().
        DataTracker.newInnoEvent()
            .event("stay_time")
            .extendInfo(extendInfo)
            .action("stay")
            .platform("android")
            .page("background")
            .onPageShow()
            .track()
    }
}
