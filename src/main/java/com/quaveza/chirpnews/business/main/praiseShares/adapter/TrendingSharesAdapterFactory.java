/*
 * Supplies the adapter for a trending list of PraiseSharesSearch items with a header, rows and a
 * footer. Each part pairs a layout, returned by headLayoutOf, layoutOf or footerLayoutOf, with the
 * holder class built for it. Rows become TrendingSharesViewHolder, the header becomes
 * TrendingSharesHeaderViewHolder and the footer becomes TrendingSharesFooterViewHolder.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JItemFooterFactory;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;

public class TrendingSharesAdapterFactory extends JItemFooterFactory<PraiseSharesSearch, CommonBean> {

    @Override
    public JViewHolder<PraiseSharesSearch> holderOf(View itemView, int type) {
        return new TrendingSharesViewHolder(itemView);
    }

    @Override
    public JViewHolder<CommonBean> footerHolderOf(View itemView, int type) {
        return new TrendingSharesFooterViewHolder(itemView);
    }

    /**
     * The header holder binds no data of its own, so the header shows only what
     * praise_share_trending_header_layout holds.
     */
    @Override
    public JViewHolder headHolderOf(View headView, int headType) {
        return new TrendingSharesHeaderViewHolder(headView);
    }

    @Override
    public int footerLayoutOf(int viewType) {
        return R.layout.layout_item_stock_recommand_footer;
    }

    @Override
    public int headLayoutOf(int viewType) {
        return R.layout.praise_share_trending_header_layout;
    }


    @Override
    public int layoutOf(int viewType) {
        return R.layout.praise_share_trending_item_layout;
    }

    @Override
    public int typeOf(PraiseSharesSearch praiseSharesSelect) {
        // Every item reports type 1, and the row methods ignore the type, so all trending rows use
        // one layout.
        return 1;
    }

}
