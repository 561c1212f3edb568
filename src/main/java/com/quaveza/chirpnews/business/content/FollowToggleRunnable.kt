/*
 * Runs after the login check: logs the follow click, then copies the author's subscription state
 * into a new FeedItem and hands it to SubscribeRunnable behind a second login check.
 */
package com.quaveza.chirpnews.business.content

import android.os.Parcel
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.util.LoginUtil

/**
 * 登录检查后的切换订阅 Runnable
 *
 * @property fragment ContentDetailFragment
 * @property feedDetail FeedDetail
 */
internal class FollowToggleRunnable(private val fragment: ContentDetailFragment,
                                    private val feedDetail: FeedDetail) : Runnable {
    override fun run() {
        ReportUtils.onClick(fragment.pageName, "interaction_icon_click",
            hashMapOf("content_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.contentId.orEmpty(),
                "type" to if (feedDetail.isSubFlag) "cancel_dingyue" else "dingyue"))
        // Built from a freshly obtained Parcel; only isSub and authorId are filled in for the
        // subscribe call.
        val item = FeedItem(Parcel.obtain()).apply {
            isSub = feedDetail.isSub
            authorId = feedDetail.authorId
        }
        LoginUtil.actionIfLogin(fragment.mContext, SubscribeRunnable(item, fragment))
    }
}
