/*
 * Opens the image preview route when a grid cell is clicked, passing all of the feed's original
 * image URLs and the clicked position.
 */
package com.quaveza.chirpnews.business.content

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.commonui.MultiGridView
import com.quaveza.chirpnews.entity.FeedDetail

/**
 * 查看大图
 *
 * @property feedDetail FeedDetail
 */
internal class ImagePreviewItemClickListener(private val feedDetail: FeedDetail) : MultiGridView.OnItemClickListener {
    override fun onItemClick(view: View, position: Int, model: Any?) {
        val bundle = Bundle()
        // Copied into an ArrayList because putStringArrayList takes that type.
        val images = ArrayList<String>().apply { addAll(feedDetail.imagesOrigin) }
        bundle.putStringArrayList("images", images)
        bundle.putInt("index", position)
        ARouter.getInstance().build("/images/preview").with(bundle).navigation()
    }
}
