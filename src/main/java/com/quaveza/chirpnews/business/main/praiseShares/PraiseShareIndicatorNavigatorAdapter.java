/*
 * Supplies MagicIndicator with one bold title per tab, coloured to move between a normal and a
 * selected colour, and forwards tab clicks to a listener as the tab's position. The titles are
 * copied at construction, so later changes to the caller's list are not seen.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import android.content.Context;
import android.graphics.Typeface;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PraiseShareIndicatorNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> mTitles = new ArrayList<>();
    private final onIndicatorTabClickListener mOnTabClickListener;

    public PraiseShareIndicatorNavigatorAdapter(List<String> data, onIndicatorTabClickListener listener) {
        // Null or empty input leaves the adapter with zero tabs rather than failing.
        if (CollectionUtil.isEmpty(data)) {
            mTitles.clear();
            mTitles.addAll(new ArrayList<>());
        } else {
            mTitles.addAll(data);
        }
        mOnTabClickListener = listener;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // ColorTransitionPagerTitleView blends between these two colours as the selection scrolls,
        // so the selected tab shows the orange colour.
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_626665));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.app_orange));
        colorTransitionPagerTitleView.setText(mTitles.get(index));
        colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The index is captured per view, so each tab reports its own position. The listener is
        // expected to move the pager.
        colorTransitionPagerTitleView.setOnClickListener(view -> {
            mOnTabClickListener.onTabClick(index);
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator line is drawn, so the title colours alone mark the
        // selected tab.
        return null;
    }

    /**
     * Receives the clicked tab's zero-based position, matching the order of the titles passed in.
     */
    public interface onIndicatorTabClickListener {

        void onTabClick(int position);
    }
}
