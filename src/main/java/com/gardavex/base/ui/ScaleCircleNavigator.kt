/*
 * Draws a centred row of dots, one per page, and turns taps on the row into page indexes.
 * setCircleCount and onPageSelected change the count and selected index that onDraw reads.
 * rowStart and centerX give drawing and touch the same geometry, so a tap maps to the dot drawn
 * there.
 */
package com.gardavex.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * @Description A row of page dots for a MagicIndicator: the selected dot is drawn larger and in the
 * selected colour; a tapped dot reports its index.
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {
    private val density = context.resources.displayMetrics.density
    private val minRadius = 3 * density
    private val maxRadius = 4 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var normalCircleColor = 0xFFCCCCCC.toInt()
    private var selectedCircleColor = 0xFF006CFC.toInt()
    private var circleCount = 0
    private var currentIndex = 0
    private var circleClickListener: OnCircleClickListener? = null

    fun setNormalCircleColor(color: Int) {
        normalCircleColor = color
        invalidate()
    }

    fun setSelectedCircleColor(color: Int) {
        selectedCircleColor = color
        invalidate()
    }

    fun setCircleCount(count: Int) {
        circleCount = count
        // coerceAtLeast keeps the range from being 0..-1 when the count is 0, which coerceIn would
        // reject; a count of 0 leaves index 0.
        currentIndex = currentIndex.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun setCircleClickListener(listener: OnCircleClickListener?) {
        circleClickListener = listener
    }

    /**
     * Every dot gets a slot of the larger diameter. Example: density 2 gives radius 8 and spacing
     * 16; three dots span 3*16+2*16=80 px, so a 200 px view starts the row at 60, with centres at
     * 68, 100 and 132.
     */
    private fun rowStart() = (width - (circleCount * 2 * maxRadius + (circleCount - 1) * spacing)) / 2

    private fun centerX(index: Int) = rowStart() + maxRadius + index * (2 * maxRadius + spacing)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until circleCount) {
            paint.color = if (i == currentIndex) selectedCircleColor else normalCircleColor
            canvas.drawCircle(centerX(i), height / 2f, if (i == currentIndex) maxRadius else minRadius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && circleCount > 0) {
            // A slot is a dot plus the gap after it; with the numbers above, a tap at x=110 gives
            // (110-60)/32=1.56, so index 1.
            val index = ((event.x - rowStart()) / (2 * maxRadius + spacing)).toInt()
            if (index in 0 until circleCount) {
                circleClickListener?.onClick(index)
            }
        }
        // Claiming the event while a listener is set lets the view receive the ACTION_UP that
        // follows ACTION_DOWN.
        return circleClickListener != null || super.onTouchEvent(event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onAttachToMagicIndicator() {
        invalidate()
    }

    override fun onDetachFromMagicIndicator() {
    }

    interface OnCircleClickListener {
        fun onClick(index: Int)
    }
}
