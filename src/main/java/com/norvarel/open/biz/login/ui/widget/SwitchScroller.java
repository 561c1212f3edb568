/*
 * A Scroller that doubles the duration passed to the five-argument startScroll, e.g. 250 ms
 * becomes 500 ms, so swipes driven by it animate more slowly.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SwitchScroller extends Scroller {

    public SwitchScroller(Context context) {
        super(context);
    }

    public SwitchScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    // 滚动时长加倍
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Only this overload is overridden; fling and the other Scroller methods keep their usual
        // timing.
        super.startScroll(startX, startY, dx, dy, duration * 2);
    }
}
