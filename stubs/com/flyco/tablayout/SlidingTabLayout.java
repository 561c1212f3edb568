// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib is not served),
// in the ViewPager2 form this project calls: a horizontal strip of title tabs, the current one
// underlined, kept in step with a ViewPager2.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * These colors are fixed, and the tl_ layout attributes that FlycoTabLayout reads for the text
     * and indicator colors are ignored.
     */
    private static final int SELECTED_COLOR = 0xFF006CFC;
    private static final int UNSELECTED_COLOR = 0xFF666666;
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 mViewPager2;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mTabWidthDp;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Tab width in dp; 0 (the default) shares the width out evenly. */
    public void setTabWidth(float tabWidthDp) {
        mTabWidthDp = tabWidthDp;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    /** One tab per title; selecting a tab moves the pager and the pager's page selects its tab. */
    public void setViewPager2(ViewPager2 viewPager2, ArrayList<String> titles) {
        mViewPager2 = viewPager2;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (mCurrentTab == position) {
                    if (mListener != null) mListener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (mListener != null) mListener.onTabSelect(position);
            });
            mTabsContainer.addView(tab, tabParams());
        }
        // Only onPageSelected is heard, so the underline jumps once the page settles instead of
        // sliding with the scroll offset as it does in FlycoTabLayout.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(viewPager2.getCurrentItem());
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * The strip is not scrolled to bring the selected tab into view, which FlycoTabLayout does.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        if (mViewPager2 != null && mViewPager2.getCurrentItem() != currentTab && currentTab < mTabsContainer.getChildCount()) {
            mViewPager2.setCurrentItem(currentTab);
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mTabWidthDp > 0) {
            int width = (int) (mTabWidthDp * getResources().getDisplayMetrics().density);
            return new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }
}
