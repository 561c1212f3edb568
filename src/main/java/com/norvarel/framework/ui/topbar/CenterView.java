/*
 * Shows the title in the top bar. The constructors inflate the title layout into this view and
 * find its text view, and both setTitle overloads write to that text view. If the layout has no
 * such text view, titles are ignored.
 */
package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvarel.framework.ui.R;

public class CenterView extends TopCenterView {
    private TopCenterView topCenterView;
    private TextView titleView;

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CenterView(Context context) {
        super(context);

        init(context);
    }

    public void init(Context context) {
        // Inflating with this view as root attaches the layout and returns that root, so the cast
        // holds and topCenterView is this view itself.
        topCenterView = (TopCenterView) inflate(context, R.layout.fu_inc_top_center, this);
        titleView = topCenterView.findViewById(R.id.tv_top_center);

    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    @Override
    public TextView getTextView() {
        return titleView;
    }

}
