/*
 * Reacts to a newly posted evaluation: it copies the EvaluateDetail into an EvaluateInfo and
 * appends it to the activity adapter's list. It also increments evalueteTotal and keeps the
 * activity's shared empty and spacer entries in step. It mutates activity.mAdapter.data directly,
 * then refreshes the whole list.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import androidx.lifecycle.Observer
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.EvaluateInfo
import com.quaveza.chirpnews.util.ScreenUtils
import kotlin.math.abs

class EvaluateDetailObserver(private val activity: PraisePersonDetailActivity) : Observer<EvaluateDetail> {
    override fun onChanged(it: EvaluateDetail) {
        val evaluateInfo = EvaluateInfo(
            id = it.id,
            nickname = it.nickname,
            createdAt = it.publishTime
        ).apply {
            avatar = it.avatar
            is_high_quality = it.isHighQuality
            content = it.content
            is_praise = it.isPraise
            reply_cnt = it.commentNum.toInt()
            praise_num = it.praiseNum
            lastOne = true
        }
        // The spacer is removed first so the new entry lands before it; it is re-added below only
        // while the total stays under 6.
        activity.mAdapter.data.remove(activity.evalueteSpace.value)
        activity.mAdapter.evalueteTotal++

        if (activity.mAdapter.data.contains(activity.evalueteEmpty.value)) {
            // With the empty placeholder present, the new entry replaces it and becomes both first
            // and last.
            activity.mAdapter.data.remove(activity.evalueteEmpty.value)
            activity.mAdapter.data.add(evaluateInfo)
            evaluateInfo.firstOne = true
        } else {
            // 去掉原来最后一个的末尾标识
            (activity.mAdapter.data.last() as? EvaluateInfo)?.lastOne = false
            activity.mAdapter.data.add(evaluateInfo)
        }
        // 评论少于6条，补上一条
        if (activity.mAdapter.evalueteTotal < 6) {
            // For example, total 2 gives a filler of four sixths of (screen height minus 164dp);
            // bgResId carries this height, not a drawable.
            val fillerHeight = (ScreenUtils.getScreenHeight(activity) - ScreenUtils.dip2Px(164f)) / 6f * abs(6 - activity.mAdapter.evalueteTotal)
            activity.evalueteSpace.value.bgResId = fillerHeight.toInt()
            activity.mAdapter.data.add(activity.evalueteSpace.value)
        }
        activity.mAdapter.notifyDataSetChanged()
    }
}
