/*
 * Shows one PraiseSharesSearch result as a row of stock type, code, name, price and percent
 * change. The row also has an add or delete icon, and red or green text chosen from the sign of
 * the change.
 */
package com.quaveza.chirpnews.business.search.praiseshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.util.ParseUtil;

public class SearchPraiseShareTrendingViewHolder extends JViewHolder<PraiseSharesSearch> {
    public final TextView mStockType;
    public final TextView mStockCode;
    public final TextView mStockName;
    public final TextView mStockRate;
    public final TextView mStockValue;
    public final ImageView mAddBtn;

    public SearchPraiseShareTrendingViewHolder(View itemView) {
        super(itemView);
        mStockType = (TextView) itemView.findViewById(R.id.praise_share_type);
        mStockCode = (TextView) itemView.findViewById(R.id.praise_share_code);
        mStockName = (TextView) itemView.findViewById(R.id.praise_share_name);
        mStockValue = (TextView) itemView.findViewById(R.id.praise_share_value);
        mStockRate = (TextView) itemView.findViewById(R.id.praise_share_rate);
        mAddBtn = (ImageView) itemView.findViewById(R.id.praise_share_add);
    }

    @Override
    public void bindViewHolder(PraiseSharesSearch item, JMultiTypeHFLAdapter.ViewHolderDelegate<PraiseSharesSearch> delegate) {
        super.bindViewHolder(item, delegate);
        // The rate is parsed only to choose the color; the text shown below uses the raw string.
        float rate = ParseUtil.safeParseFloat(item.rate);

        mStockType.setText(item.stockType);
        mStockName.setText(item.stockName);
        mStockCode.setText(item.stockCode);
        mStockValue.setText(item.price);
        // A percent sign is appended to whatever string the item holds, e.g. "2.35" displays as
        // "2.35%".
        mStockRate.setText(item.rate + "%");
        // hasAdd true shows the delete icon, false the add icon.
        mAddBtn.setImageResource(item.hasAdd ? R.drawable.ic_delete_stock : R.drawable.ic_add_stock);
        // Zero counts as a rise: "0.00" gives red text, while "-1.20" parses below zero and gives
        // green. Both price and rate are recolored on every bind, so a recycled row never keeps an
        // old color.
        if (rate >= 0) {
            mStockRate.setTextColor(itemView.getResources().getColor(R.color.color_f44242_red));
            mStockValue.setTextColor(itemView.getResources().getColor(R.color.color_f44242_red));
        } else {
            mStockRate.setTextColor(itemView.getResources().getColor(R.color.color_1aae52_green));
            mStockValue.setTextColor(itemView.getResources().getColor(R.color.color_1aae52_green));
        }

    }
}
