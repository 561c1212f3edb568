/*
 * Supplies the award-list adapter with its row and load-more layouts and holders. Every AwardItem
 * maps to view type 1, so holderOf and layoutOf ignore viewType and return AwardItemViewHolder and
 * award_details_item.
 */
package com.quaveza.chirpnews.business.main.mine.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.adapter.JCommonItemFactory;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.AwardItem;

public class AwardItemFactory extends JCommonItemFactory<AwardItem> {


    @Override
    public JViewHolder<AwardItem> holderOf(View view, int viewType) {
        return new AwardItemViewHolder(view);
    }

    @Override
    public JViewHolder loadMoreHolderOf(View view) {
        return new AwardItemLoadMoreHolder(view);
    }

    @Override
    public int layoutOf(int viewType) {
        return R.layout.award_details_item;
    }

    @Override
    public int loadMoreLayoutOf() {
        return R.layout.award_load_more_layout;
    }

    @Override
    public int typeOf(AwardItem t) {
        // There is one constant type, so adding a second row type needs changes to typeOf,
        // holderOf and layoutOf together.
        return 1;
    }
}
