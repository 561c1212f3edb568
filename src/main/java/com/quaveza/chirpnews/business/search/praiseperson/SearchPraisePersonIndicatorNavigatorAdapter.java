/*
 * Builds the tab strip for the category pager: one colour-changing title per category and an
 * underline indicator. A tab click is passed back by index through onIndicatorTabClickListener,
 * and the activity fills the titles with the same category list it gives the pager, so tab indices
 * match page positions.
 */
package com.quaveza.chirpnews.business.search.praiseperson;

import android.content.Context;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchPraisePersonIndicatorNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<SearchPraisePersonCategory> mTitles = new ArrayList<>();
    private final onIndicatorTabClickListener mOnTabClickListener;

    /**
     * Receives the index of the tapped tab; the activity moves the pager to that page.
     */
    public interface onIndicatorTabClickListener {
        void onTabClick(int position);
    }

    public SearchPraisePersonIndicatorNavigatorAdapter(onIndicatorTabClickListener tabClickListener) {
        mOnTabClickListener = tabClickListener;
    }

    public void updateTitles(List<SearchPraisePersonCategory> categories) {
        // Replaces the titles and notifies the navigator to rebuild them. Null input throws.
        mTitles.clear();
        mTitles.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Titles blend from the normal colour to the selected colour as the pager moves between
        // them.
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_626665));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.app_orange));
        SearchPraisePersonCategory category = mTitles.get(index);
        colorTransitionPagerTitleView.setText(category.title);
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            // The index is fixed when the view is made; it stays right because the titles are
            // rebuilt whenever the list changes.
            mOnTabClickListener.onTabClick(index);
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY the underline keeps the fixed width set next rather than the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Sizes are read as whole pixels from dimension resources, so they scale with screen
        // density.
        indicator.setLineWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp8));
        indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp3));
        indicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp1_5));
        indicator.setColors(context.getResources().getColor(R.color.app_orange));
        return indicator;
    }
}
