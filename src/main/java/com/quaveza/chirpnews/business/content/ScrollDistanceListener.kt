/*
 * Keeps a running total of a RecyclerView's scroll offset by adding each dx and dy delta into one
 * Point.
 */
package com.quaveza.chirpnews.business.content

import android.graphics.Point
import androidx.recyclerview.widget.RecyclerView

open class ScrollDistanceListener : RecyclerView.OnScrollListener() {

    /**
     * Changed in place and never reset here.
     */
    var scrollDistance: Point = Point(0,0)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollDistance.x += dx
        scrollDistance.y += dy
    }

}
