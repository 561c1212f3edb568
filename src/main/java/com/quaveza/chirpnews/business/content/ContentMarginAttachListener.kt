/*
 * Applies fixed margins to a view each time it attaches to a window, and unregisters itself on the
 * first detach.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import android.view.ViewGroup
import com.gardavex.base.util.dp

/**
 * Sets the view's margins once it is attached
 */
class ContentMarginAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Left and right 16dp, top 12dp, bottom 0.
            setMargins(dp(16), dp(12), dp(16), 0)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }
}
