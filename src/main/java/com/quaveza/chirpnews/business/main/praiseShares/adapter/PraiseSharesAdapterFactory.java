/*
 * Supplies the adapter with row and footer holders and layouts for a list of PraiseSharesSelect
 * items: each row inflates praise_share_item_layout into a PraiseSharesViewHolder, and the footer
 * inflates praise_share_footer_layout into a PraiseSharesFooterViewHolder.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JItemFooterFactory;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;

public class PraiseSharesAdapterFactory extends JItemFooterFactory<PraiseSharesSelect, CommonBean> {

    @Override
    public JViewHolder<PraiseSharesSelect> holderOf(View itemView, int type) {
        return new PraiseSharesViewHolder(itemView);
    }

    @Override
    public JViewHolder<CommonBean> footerHolderOf(View itemView, int type) {
        return new PraiseSharesFooterViewHolder(itemView);
    }

    @Override
    public int footerLayoutOf(int viewType) {
        return R.layout.praise_share_footer_layout;
    }

    @Override
    public int layoutOf(int viewType) {
        return R.layout.praise_share_item_layout;
    }

    @Override
    public int typeOf(PraiseSharesSelect praiseSharesSelect) {
        // Every item reports type 1, and layoutOf and holderOf ignore the type they get, so all
        // rows share one layout and holder class.
        return 1;
    }

}
