/*
 * Wraps CoordinatorLayout so that a registered listener hears about each touch event the layout
 * checks for interception. The layout's own intercept decision stays unchanged.
 */
package com.quaveza.chirpnews.business.main.praisePerson.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    public interface OnInterceptTouchListener {

        void onIntercept();
    }

    private OnInterceptTouchListener mListener;

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        mListener = listener;
    }

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener fires before delegating and cannot affect the returned value. With no
        // listener set, this behaves exactly like CoordinatorLayout.
        if (null != mListener) {
            mListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
