/*
 * On click, defers the follow toggle until a login check passes, handing FollowToggleRunnable to
 * LoginUtil.actionIfLogin with the fragment's context.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.util.LoginUtil

/**
 * 订阅按钮点击监听
 *
 * @property fragment ContentDetailFragment
 * @property feedDetail FeedDetail?
 */
internal class FollowClickListener(private val fragment: ContentDetailFragment,
                                   private val feedDetail: FeedDetail?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The !! throws here if no feed detail was given.
        LoginUtil.actionIfLogin(fragment.mContext, FollowToggleRunnable(fragment, feedDetail!!))
    }
}
