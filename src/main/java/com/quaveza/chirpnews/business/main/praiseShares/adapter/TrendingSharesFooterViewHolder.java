/*
 * Holds the trending list's footer and exposes its add and search views as public fields. Other
 * code can reach these fields to attach click handling. The holder itself binds no data.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;
import android.widget.TextView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;

public class TrendingSharesFooterViewHolder extends JViewHolder<CommonBean> {

    public TextView mAddBtn;

    public View mSearchBtn;

    public TrendingSharesFooterViewHolder(View itemView) {
        super(itemView);
        // Both lookups need these ids in layout_item_stock_recommand_footer, the footer layout the
        // trending factory pairs with this holder.
        mAddBtn = itemView.findViewById(R.id.trendingSharesFooterAdd);
        mSearchBtn = itemView.findViewById(R.id.trendingSharesFooterSearch);
    }
}
