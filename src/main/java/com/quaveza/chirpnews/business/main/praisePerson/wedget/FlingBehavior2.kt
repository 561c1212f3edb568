/*
 * Adjusts the app bar's scrolling behavior so a fling stops cleanly: a non-touch nested scroll is
 * halted once the bar's offset is back at zero, and a finger press aborts any fling animation
 * still running. The press path reaches the parent behavior's private scroller through reflection
 * in getSuperSuperField. Both overrides still pass the event on to the superclass afterwards.
 */
package com.quaveza.chirpnews.business.main.praisePerson.wedget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout

class FlingBehavior2 : AppBarLayout.Behavior {

    private var isPositive: Boolean = false

    constructor() : super()
    /**
     * The two-argument constructor lets CoordinatorLayout create the behavior from a layout
     * attribute, passing context and attrs straight through to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // An offset of 0 means the bar is back at its resting position. Stopping the fling-driven
        // nested scroll there keeps leftover momentum from carrying on, while touch scrolls pass
        // through unchanged.
        if (type == ViewCompat.TYPE_NON_TOUCH && topAndBottomOffset == 0) {
            ViewCompat.stopNestedScroll(target, type)
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Once down is touched stop the fling and keep the current state of AppBarLayout
            val scroller = getSuperSuperField(this)
            if (scroller != null && scroller is OverScroller) {
                val overScroller = scroller as OverScroller?
                overScroller!!.abortAnimation()
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }


    // Reads the scroller of the header behavior by reflection, falling back to the older "mScroller" field name
    private fun getSuperSuperField(behavior: Any): Any? {
        var scroller: Any? = null
        try {
            // Climbs three superclasses from the runtime class to reach the class that declares
            // scroller. getDeclaredField on this class alone would not see a private field
            // declared higher up.
            val headerBehaviorClass = behavior.javaClass.superclass?.superclass?.superclass
            if (headerBehaviorClass != null) {
                run {
                    val scrollerField = headerBehaviorClass.getDeclaredField("scroller")
                    if (scrollerField != null) {
                        scrollerField.isAccessible = true
                        scroller = scrollerField.get(behavior)
                    }
                }
            }
        } catch (ignored: Exception) {
            // If the first lookup throws, it retries two levels up under the name mScroller. A
            // second failure is swallowed and null is returned, so onInterceptTouchEvent then
            // skips the abort.
            try {
                val clazz = behavior.javaClass.superclass?.superclass
                if (clazz != null) {
                    val scrollerField = clazz.getDeclaredField("mScroller")
                    if (scrollerField != null) {
                        scrollerField.isAccessible = true
                        scroller = scrollerField.get(behavior)
                    }
                }
            } catch (ignore: Exception) {
            }
        }
        return scroller
    }

}
