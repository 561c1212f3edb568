/*
 * Mirrors the subscribe observer for unsubscribe events. When the event's second element equals
 * the author id, with two nulls counting as equal, it sets isSub to 0. It then deselects and
 * restyles the header subscribe button, and also the title bar button when that binding can be
 * read.
 */
package com.quaveza.chirpnews.business.content

import android.text.TextUtils
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import com.quaveza.chirpnews.entity.FeedDetail

/**
 * 取消订阅观察者
 */
class UnsubscribeStateObserver(private val feedDetail: FeedDetail, private val fragment: ContentDetailFragment) : Observer<Pair<String, String>> {
    override fun onChanged(t: Pair<String, String>) {
        if (TextUtils.equals(feedDetail.authorId, t.second)) {
            feedDetail.isSub = 0
            fragment.contentDetailHeaderBinding.btnSubscribe.isSelected = false
            // The button is deselected before checkSubscribeBtn runs, so the restyle reflects the
            // unsubscribed state.
            fragment.checkSubscribeBtn(fragment.contentDetailHeaderBinding.btnSubscribe)
            //判断标题头是否已经加载，如果已经加载，刷新它
            if (runCatching { fragment.contentDetailTitleBinding }.isSuccess) {
                fragment.contentDetailTitleBinding.btnSubscribe.isSelected = false
                fragment.checkSubscribeBtn(fragment.contentDetailTitleBinding.btnSubscribe)
            }
        }
    }
}
