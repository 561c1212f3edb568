/*
 * Supplies MagicIndicator's CommonNavigator with the tab titles and the underline indicator for
 * the search result pager. Each title is a colour-changing text view. When tapped, it hands its
 * index to the caller's listener and then logs the tab click. The tab count equals the number of
 * titles given.
 */
package com.quaveza.chirpnews.business.main.search;

import android.content.Context;
import android.util.TypedValue;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.tracker.SearchResultTracker;
import com.quaveza.chirpnews.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchResultIndicatorNavigatorAdapter extends CommonNavigatorAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final onIndicatorTabClickListener mOnTabClickListener;

    /**
     * Titles are copied into the adapter's own list, so a null or empty input yields zero tabs and
     * later edits to the caller's list are not seen.
     */
    public SearchResultIndicatorNavigatorAdapter(List<String> tabTitles, onIndicatorTabClickListener listener) {
        if (CollectionUtil.isEmpty(tabTitles)) {
            mTitles.clear();
            mTitles.addAll(new ArrayList<>());
        }else {
            mTitles.addAll(tabTitles);
        }
        mOnTabClickListener = listener;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_626665));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.app_orange));
        simplePagerTitleView.setText(mTitles.get(index));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // index is captured per view, so the listener receives the position this view was built
        // for. The listener is called without a null check.
        simplePagerTitleView.setOnClickListener(view -> {
            mOnTabClickListener.onTabClick(index);
            SearchResultTracker.tabClick(index, -1);
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below rather than matching the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp14));
        indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp3));
        indicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp1_5));
        indicator.setColors(context.getResources().getColor(R.color.app_orange));
        return indicator;
    }

    /**
     * Receives the zero-based index of a tapped tab, before the click is tracked.
     */
    public interface onIndicatorTabClickListener {
        void onTabClick(int position);
    }
}
