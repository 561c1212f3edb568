/*
 * A ViewPager whose swipe handling hangs on one flag. When the flag is off, it refuses to
 * intercept or consume touches, so they go to the pages' own views, while setCurrentItem can still
 * change pages.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The login pager; swiping between pages can be turned off (pages then change only in code).
 */
public class LoginViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public LoginViewPager(Context context) {
        super(context);
    }

    public LoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both overrides short-circuit, so with paging off ViewPager never sees the touch and
        // cannot start a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
