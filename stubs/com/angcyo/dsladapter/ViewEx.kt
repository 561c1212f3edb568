// Stands in for the dsladapter library's View extension setHeight (the library is not served).
package com.angcyo.dsladapter

import android.view.View
import android.view.ViewGroup

/** Sets the view's layout height in pixels. */
fun View.setHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}
