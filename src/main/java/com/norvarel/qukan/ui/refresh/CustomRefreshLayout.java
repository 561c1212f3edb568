package com.norvarel.qukan.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The qukan lists' pull-to-refresh container. A SlideShowView inside it turns it off
 * (setEnabled(false)) while a finger is on the banner, so a horizontal swipe is not taken as a pull.
 */
public class CustomRefreshLayout extends SmartRefreshLayout {

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
