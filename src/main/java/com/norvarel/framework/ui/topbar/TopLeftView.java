package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of a top bar's left views (TopBar.getLeftView); LeftView is the default one.
 */
public abstract class TopLeftView extends TopBaseView {

    public TopLeftView(Context context) {
        super(context);
    }

    public TopLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
