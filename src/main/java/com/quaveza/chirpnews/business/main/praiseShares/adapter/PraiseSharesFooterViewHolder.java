/*
 * Holds the footer row of the praise-shares list; it keeps no views and adds nothing to what
 * JViewHolder binds.
 */
package com.quaveza.chirpnews.business.main.praiseShares.adapter;

import android.view.View;

import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;

public class PraiseSharesFooterViewHolder extends JViewHolder<CommonBean> {

    public PraiseSharesFooterViewHolder(View itemView) {
        super(itemView);
    }
}
