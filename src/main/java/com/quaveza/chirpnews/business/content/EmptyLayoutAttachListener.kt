/*
 * When the watched view attaches, sizes the adapter's empty layout to 400dp tall with 16dp side
 * and bottom margins, then unregisters itself on detach.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils

/**
 * 调整空布局的高度与边距
 */
class EmptyLayoutAttachListener(private val adapter: ContentDetailAdapter) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Does nothing when the adapter has no empty layout.
        adapter.emptyLayout?.apply {
            layoutParams.height = SizeUtils.dp2px(400f)

            val margin = SizeUtils.dp2px(16f)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(margin, 0, margin, margin)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }
}
