/*
 * Supplies a header-and-item list adapter with the views for praise-share suggestions: one header
 * holder bound to a list of strings, and trending holders bound to each PraiseSharesSearch result.
 */
package com.quaveza.chirpnews.business.search.praiseshare.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JCommonHeaderItemFactory;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;

import java.util.List;

public class SearchPraiseShareSugAdapterFactory extends JCommonHeaderItemFactory<List<String>, PraiseSharesSearch> {

    @Override
    public int layoutOf(int type) {
        return R.layout.search_praise_share_trending_item_layout;
    }

    @Override
    public int headLayoutOf(int type) {
        return R.layout.search_praise_share_sug_header_layout;
    }

    @Override
    public int typeOf(PraiseSharesSearch item) {
        // Every item reports type 1, so the layout and holder chosen below never vary with the
        // item.
        return 1;
    }

    @Override
    public JViewHolder<PraiseSharesSearch> holderOf(View view, int viewType) {
        return new SearchPraiseShareTrendingViewHolder(view);
    }

    @Override
    public JViewHolder<List<String>> headHolderOf(View view, int viewType) {
        return new SearchPraiseShareSugHeaderViewHolder(view);
    }
}
