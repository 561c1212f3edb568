/*
 * Singleton that opens the image preview route when an image inside rich text is tapped, passing
 * the URL list and the tapped position.
 */
package com.quaveza.chirpnews.business.content

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.zzhoujay.richtext.callback.OnImageClickListener

/**
 * RichText 图片点击监听
 */
internal object RichTextImageClickListener : OnImageClickListener {
    override fun imageClicked(imageUrlList: MutableList<String>?, position: Int) {
        val bundle = Bundle()
        // The !! throws if a null list is passed in.
        val images = ArrayList<String>().apply { addAll(imageUrlList!!) }
        bundle.putStringArrayList("images", images)
        bundle.putInt("index", position)
        ARouter.getInstance().build("/images/preview").with(bundle).navigation()
    }
}
