/*
 * Builds the MagicIndicator tab strip for the praise-person pager: one colour-changing text title
 * per entry and a rounded line under the selected tab. Titles are copied into the adapter when it
 * is constructed. Each title tap reports its index to the given listener and to tracking, and the
 * host moves the pager.
 */
package com.quaveza.chirpnews.business.main.praisePerson;

import android.content.Context;
import android.util.TypedValue;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.tracker.HomePersonTracker;
import com.quaveza.chirpnews.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PraisePersonIndicatorNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Keeps its own copy of the titles, so later changes to the caller's list do not change the
     * tabs.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final onIndicatorTabClickListener mOnTabClickListener;


    public PraisePersonIndicatorNavigatorAdapter(List<String> list,onIndicatorTabClickListener onTabClickListener) {
        // If CollectionUtil reports the list as empty, no titles are kept, so getCount returns 0
        // and no tabs are drawn.
        if (CollectionUtil.isEmpty(list)) {
            mTitles.clear();
            mTitles.addAll(new ArrayList<String>());
        } else {
            mTitles.addAll(list);
        }

        mOnTabClickListener = onTabClickListener;
    }
    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The title colour shifts between the normal and selected colours as the pager scrolls.
        // Text size is 15 in dip units.
        ColorTransitionPagerTitleView idPagerTitleView = new ColorTransitionPagerTitleView(context);
        idPagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_333333));
        idPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.app_orange));
        idPagerTitleView.setText(mTitles.get(index));
        idPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        idPagerTitleView.setOnClickListener(view -> {
            // The listener is called without a null check, so a non-null listener must be
            // supplied.
            mOnTabClickListener.onTabClick(index);
            HomePersonTracker.topTabClick(index);
        });
        return idPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // fixed line width given by setLineWidth
        indicator.setMode(2);
        // Line width, height and corner radius come from dimension resources, converted to whole
        // pixels.
        int mIndicatorWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp14);
        int mIndicatorHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
        indicator.setLineWidth(mIndicatorWidth);
        indicator.setLineHeight(mIndicatorHeight);
        indicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp1_5));
        indicator.setColors(context.getResources().getColor(R.color.app_orange));
        return indicator;
    }

    /**
     * Callback through which a title tap passes the tab index to the host, which uses it to set
     * the pager page.
     */
    public interface onIndicatorTabClickListener {
        void onTabClick(int position);
    }
}
