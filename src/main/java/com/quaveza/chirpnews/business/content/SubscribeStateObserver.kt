/*
 * Reacts to subscribe events. When the event's second element matches the detail's author id, it
 * marks the detail as subscribed, selects the header subscribe button and restyles it through
 * checkSubscribeBtn. It then does the same for the title bar button, but only if that binding can
 * be read. Events for other authors are ignored.
 */
package com.quaveza.chirpnews.business.content

import android.text.TextUtils
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import com.quaveza.chirpnews.entity.FeedDetail

class SubscribeStateObserver(private val feedDetail: FeedDetail, private val fragment: ContentDetailFragment) : Observer<Pair<String, String>> {
    override fun onChanged(t: Pair<String, String>) {
        // TextUtils.equals treats two nulls as equal, so an event with a null author id matches a
        // detail whose authorId is null.
        if (TextUtils.equals(feedDetail.authorId, t.second)) {
            // The entity is updated as well, so later reads of isSub see the subscribed state.
            feedDetail.isSub = 1
            // Selection is set before checkSubscribeBtn, so the restyle sees the new state.
            fragment.contentDetailHeaderBinding.btnSubscribe.isSelected = true
            val headerSubBtnView = fragment.contentDetailHeaderBinding.btnSubscribe
            fragment.checkSubscribeBtn(headerSubBtnView)
            //判断标题头是否已经加载，如果已经加载，刷新它
            if (runCatching { fragment.contentDetailTitleBinding }.isSuccess) {
                fragment.contentDetailTitleBinding.btnSubscribe.isSelected = true
                val titleSubBtnView = fragment.contentDetailTitleBinding.btnSubscribe
                fragment.checkSubscribeBtn(titleSubBtnView)
            }
        }
    }
}
