/*
 * Runs the subscribe step after login, passing the prepared feed item, the fragment's host
 * activity and its child fragment manager to SubscriptionUtil.subscribeFeedItem.
 */
package com.quaveza.chirpnews.business.content

import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.entity.FeedItem

/**
 * 登录检查后的订阅 Runnable
 *
 * @property feedItem feedItem
 * @property fragment ContentDetailFragment
 */
internal class SubscribeRunnable(private val feedItem: FeedItem, private val fragment: ContentDetailFragment) :
    Runnable {
    override fun run() {
        SubscriptionUtil.subscribeFeedItem(
            feedItem,
            fragment.requireActivity(),
            fragment.childFragmentManager
        )
    }
}
