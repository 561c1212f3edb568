/*
 * Base for the bar's item views. Each constructor gives the view wrap-content width and
 * match-parent height and keeps the context, which finish uses to close the hosting activity.
 */
package com.norvarel.framework.ui.topbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class TopBaseView extends LinearLayout {

    private Context context;

    public TopBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit(context);
    }

    public TopBaseView(Context context) {
        super(context);
        baseInit(context);
    }

    public TopBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseInit(context);
    }

    public void baseInit(Context context) {
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        this.context = context;
    }

    protected void finish() {
        // The context must be an Activity or null. Any other context makes this cast throw
        // ClassCastException, and a null context makes the call do nothing.
        Activity activity = (Activity) context;
        if (null != activity) {
            activity.finish();
        }
    }
}
