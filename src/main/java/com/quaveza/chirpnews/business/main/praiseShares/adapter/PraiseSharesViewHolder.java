/*
 * Shows one PraiseSharesSelect row. The constructor looks up the row's views once, and
 * bindViewHolder fills the name, code, market type, current price, rate and change value from the
 * item. The market type label is styled by its code. The price, rate and change value are colored
 * red when the rate is positive and green otherwise.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;

public class PraiseSharesViewHolder extends JViewHolder<PraiseSharesSelect> {

    private final TextView mStockName;

    private final TextView mStockType;

    private final TextView mStockCode;

    private final TextView mStockCurrentPrice;

    private final TextView mStockYesterdayClose;

    private final TextView mStockIncreaseRate;

    private final TextView mStockUpRange2;

    private final TextView mStockIncreaseValue;

    private final TextView mStockUpValue2;

    private final AppCompatImageButton btnStockWarning;

    /**
     * Each lookup must match an id in the layout that the adapter factory inflates for rows, or
     * the field is left null and binding fails on it.
     */
    public PraiseSharesViewHolder(View itemView) {
        super(itemView);
        mStockName = itemView.findViewById(R.id.praise_share_name);
        mStockType = itemView.findViewById(R.id.praise_share_type);
        mStockCode = itemView.findViewById(R.id.praise_share_code);
        mStockCurrentPrice = itemView.findViewById(R.id.praise_share_price_latest);
        mStockYesterdayClose = itemView.findViewById(R.id.praise_share_price_last);
        mStockIncreaseRate = itemView.findViewById(R.id.praise_share_price_updown_range);
        mStockUpRange2 = itemView.findViewById(R.id.praise_share_price_updown_range1);
        mStockIncreaseValue = itemView.findViewById(R.id.praise_share_price_updown_value);
        mStockUpValue2 = itemView.findViewById(R.id.praise_share_price_updown_value1);
        btnStockWarning = itemView.findViewById(R.id.btnStockWarning);
    }

    @Override
    public void bindViewHolder(PraiseSharesSelect data, JMultiTypeHFLAdapter.ViewHolderDelegate<PraiseSharesSelect> delegate) {
        super.bindViewHolder(data, delegate);
        // The test is strictly greater than zero, so a rate of exactly 0 counts as down and turns
        // green.
        boolean upSign = data.increaseRate > 0;
        mStockName.setText(data.stockName);
        mStockCode.setText(data.stockCode);
        mStockType.setText(data.stockType);
        String stockType = data.stockType;
        // The match ignores case, so "HK" and "hk" style alike. Any other value, null included,
        // leaves the label's color and background as the view last had them.
        if ("hk".equalsIgnoreCase(stockType)) {
            mStockType.setTextColor(getColor(R.color.stock_type_hk));
            mStockType.setBackgroundResource(R.drawable.stock_type_bg_hk);
        } else if ("us".equalsIgnoreCase(stockType)) {
            mStockType.setTextColor(getColor(R.color.stock_type_us));
            mStockType.setBackgroundResource(R.drawable.stock_type_bg_4a90e2);
        } else if ("sz".equalsIgnoreCase(stockType)) {
            mStockType.setTextColor(getColor(R.color.stock_type_sz));
            mStockType.setBackgroundResource(R.drawable.stock_type_bg_sz);
        } else if ("sh".equalsIgnoreCase(stockType)) {
            mStockType.setTextColor(getColor(R.color.stock_type_sh));
            mStockType.setBackgroundResource(R.drawable.stock_type_bg_f87b8c);
        }
        // The same up or down choice colors all three numbers. For example, a rate of 2.5 makes
        // the price, rate and change value red.
        mStockCurrentPrice.setTextColor(upSign ? getColor(R.color.color_f44242_red) : getColor(R.color.color_1aae52_green));
        mStockIncreaseRate.setTextColor(upSign ? getColor(R.color.color_f44242_red) : getColor(R.color.color_1aae52_green));
        mStockIncreaseValue.setTextColor(upSign ? getColor(R.color.color_f44242_red) : getColor(R.color.color_1aae52_green));
        mStockCurrentPrice.setText(String.valueOf(data.currentPrice));
        // The rate is shown as its plain string form with a percent sign, so 1.5 becomes "1.5%"
        // with no rounding or sign added.
        mStockIncreaseRate.setText(data.increaseRate + "%");
        mStockIncreaseValue.setText(String.valueOf(data.increaseValue));
    }

    /**
     * Resolves a color resource through the row view's own resources; every color that
     * bindViewHolder sets goes through here.
     */
    private int getColor(int resId) {
        return itemView.getResources().getColor(resId);
    }

}
