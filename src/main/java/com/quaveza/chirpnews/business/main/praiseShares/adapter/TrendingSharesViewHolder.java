/*
 * Shows one PraiseSharesSearch row with a name, description, price, rate and an added checkbox.
 * The constructor finds the views once, and bindViewHolder copies the item's text fields into
 * them. It then colors the price and rate by the sign of the parsed rate.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.util.ParseUtil;

public class TrendingSharesViewHolder extends JViewHolder<PraiseSharesSearch> {

    public final TextView mShareName;

    public final TextView mShareValue;

    public final TextView mShareRate;

    public final TextView mShareDesc;

    public final CheckBox mCheckBox;


    public TrendingSharesViewHolder(View itemView) {
        super(itemView);
        mShareName = itemView.findViewById(R.id.trending_share_name);
        mShareValue = itemView.findViewById(R.id.trending_share_value);
        mShareRate = itemView.findViewById(R.id.trending_share_rate);
        mShareDesc = itemView.findViewById(R.id.trending_share_desc);
        mCheckBox = itemView.findViewById(R.id.trending_share_checkbox);
    }

    @Override
    public void bindViewHolder(PraiseSharesSearch data, JMultiTypeHFLAdapter.ViewHolderDelegate<PraiseSharesSearch> delegate) {
        super.bindViewHolder(data, delegate);
        mShareName.setText(data.stockName);
        mShareDesc.setText(data.desc);
        mShareValue.setText(data.price);
        // The rate is appended as given, so "2.31" displays as "2.31%".
        mShareRate.setText(data.rate + "%");
        // The checkbox is set from hasAdd on every bind, so it always matches the item being shown
        // rather than an earlier one.
        mCheckBox.setChecked(data.hasAdd);
        // The rate is a string parsed with ParseUtil.safeParseFloat. Zero counts as up here and
        // turns red, unlike the select list, where zero is green. For example, "-0.8" parses to
        // -0.8 and turns both fields green.
        if (ParseUtil.safeParseFloat(data.rate) >= 0) {
            mShareRate.setTextColor(itemView.getResources().getColor(R.color.color_f44242_red));
            mShareValue.setTextColor(itemView.getResources().getColor(R.color.color_f44242_red));
        } else {
            mShareRate.setTextColor(itemView.getResources().getColor(R.color.color_1aae52_green));
            mShareValue.setTextColor(itemView.getResources().getColor(R.color.color_1aae52_green));
        }
    }
}
