/*
 * Builds the rows of a no-disturb list: one header row showing a PushConfigBean.Disturb and author
 * rows showing PushDisturbAuthor items, each kind with its own layout and holder class.
 */
package com.quaveza.chirpnews.business.push.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JCommonHeaderItemFactory;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.PushConfigBean;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;

public class NoDisturbAdapterFactory extends JCommonHeaderItemFactory<PushConfigBean.Disturb, PushDisturbAuthor> {
    @Override
    public JViewHolder holderOf(View itemView, int position) {
        return new NoDisturbAuthorViewHolder(itemView);
    }

    @Override
    public JViewHolder headHolderOf(View itemView, int position) {
        return new NoDisturbHeaderViewHolder(itemView);
    }

    @Override
    public int headLayoutOf(int vt) {
        return R.layout.push_author_header_item;
    }

    @Override
    public int layoutOf(int vt) {
        return R.layout.push_author_item;
    }

    @Override
    public int typeOf(PushDisturbAuthor pushDisturbAuthor) {
        // All authors share view type 1, so every author row gets push_author_item and the vt
        // argument of layoutOf makes no difference.
        return 1;
    }
}
