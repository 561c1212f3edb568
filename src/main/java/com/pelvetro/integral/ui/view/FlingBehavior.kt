/*
 * Lets a fling on the app bar be cut short. A fling-driven nested pre-scroll is stopped once the
 * bar's offset is zero. A new touch-down aborts any running OverScroller, found by reflection,
 * before the default touch interception runs.
 */
package com.pelvetro.integral.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout

class FlingBehavior : AppBarLayout.Behavior {
    private var isPositive: Boolean = false

    constructor()

    /**
     * The (Context, AttributeSet) constructor lets the behaviour be declared from a layout's XML
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // TYPE_NON_TOUCH marks scroll events from a fling rather than a finger. When the offset is
        // 0 the bar is not shifted at all, so the fling's nested scroll on the target is ended
        // here.
        if(type ==ViewCompat.TYPE_NON_TOUCH && topAndBottomOffset==0) {
            ViewCompat.stopNestedScroll(target, type);

        }
        // The default handling still runs afterwards, so this dy is processed normally even when
        // the scroll was just stopped.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Only a fresh press aborts the animation, so a fling left running from the last gesture
        // stops moving the bar under the new touch.
        if(ev.action == MotionEvent.ACTION_DOWN){
            val scroller = getSuperSuperField(this);
            // The helper may return null or an unrelated object, so the type check limits
            // abortAnimation to an OverScroller.
            if(scroller!=null&&scroller is OverScroller){
                scroller.abortAnimation()
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }
    /**
     * First reads a field named scroller, declared three superclasses above the runtime class. If
     * that throws any exception, it reads mScroller, declared two levels up instead. It returns
     * null when neither read succeeds.
     */
    private fun getSuperSuperField(instance: Any): Any? {
        return try {
            // 父类的父类的父类
            val f = instance.javaClass.superclass?.superclass?.superclass
            if (f != null) {
                var declaredField = f.getDeclaredField("scroller");
                if (declaredField == null) {
                    return null
                }
                // Lifts the access check so that a non-public field can be read.
                declaredField.isAccessible = true
                declaredField.get(instance)
            } else {
                null
            }
        } catch (e: Exception) {
            try {
                // 父类父类，下标为2
                var c = instance.javaClass.superclass?.superclass
                if (c != null) {
                    var declaredField2 = c.getDeclaredField("mScroller");
                    if (declaredField2 == null) {
                        return null
                    }
                    declaredField2.isAccessible = true
                    declaredField2.get(instance)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
