/*
 * Handles a click on the author's profile by routing to the author detail page with the feed's
 * author id.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.entity.FeedDetail

/**
 * 点击跳转作者详情页
 *
 * @property feedDetail FeedDetail?
 */
internal class AuthorProfileClickListener(private val feedDetail: FeedDetail?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/niuman/supermandetail")
            .withString("authorId", feedDetail!!.authorId)
            .navigation()
    }
}
