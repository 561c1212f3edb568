/*
 * Bridges the circle indicator to the pager: tapping a circle passes its index to
 * vp2.setCurrentItem, so the matching page is shown.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import com.gardavex.base.ui.ScaleCircleNavigator
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBinding

class CircleIndexClickListener(
    private val viewBinding: ActivitySupermanDetailBinding
) : ScaleCircleNavigator.OnCircleClickListener {

    override fun onClick(index: Int) {
        viewBinding.vp2.setCurrentItem(index)
    }
}
