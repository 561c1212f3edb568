package com.norvarel.open.biz.login.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background has round corners, set through {@link #getDelegate()}.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final RoundViewDelegate mDelegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
        mDelegate.setBgSelector();
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }
}
