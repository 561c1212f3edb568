/*
 * Holds the trending list's header row; it keeps no views of its own and adds nothing to
 * JViewHolder's binding.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;

import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;

public class TrendingSharesHeaderViewHolder extends JViewHolder<PraiseSharesSearch> {

    public TrendingSharesHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
