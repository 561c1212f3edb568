/*
 * Sizes a view to 30dp square and loads an avatar URL into the binding's avatar view each time the
 * view attaches, then unregisters itself on the first detach so no later attach repeats it.
 */
package com.quaveza.chirpnews.business.evaluate

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutItemAvatarBinding

class AvatarAttachListener internal constructor(
    private val binding: LayoutItemAvatarBinding,
    private val avatarUrl: String
) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) {

        // The cast throws if the parent does not supply margin layout params.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = SizeUtils.dp2px(30f)
        layoutParams.width = SizeUtils.dp2px(30f)
        AvatarLoader.get()
            .loadAvatar(binding.sdvAvatar, avatarUrl)

    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }

}
