package com.norvarel.framework.ui.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of a top bar's centre views (TopBar.getCenterView): the title from the subclass, and a
 * subtitle line under it, added on the first non-empty subtitle and hidden by an empty one.
 */
public abstract class TopCenterView extends TopBaseView {
    private TextView subTitleView;

    public TopCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public TopCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public abstract void setTitle(int resId);

    public abstract void setTitle(String title);

    public abstract TextView getTextView();

    public void setSubTitle(int resId) {
        setSubTitle(getResources().getString(resId));
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView == null) {
            if (TextUtils.isEmpty(subTitle)) {
                return;
            }
            subTitleView = new TextView(getContext());
            subTitleView.setTextSize(12);
            subTitleView.setGravity(Gravity.CENTER);
            subTitleView.setSingleLine(true);
            addView(subTitleView);
        }
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }
}
