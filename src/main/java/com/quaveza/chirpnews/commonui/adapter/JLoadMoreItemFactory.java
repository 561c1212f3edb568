/*
 * Load-more row contract with one data-free type and layout, plus a holder built from the inflated
 * view.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

public interface JLoadMoreItemFactory {
    JViewHolder<?> loadMoreHolderOf(View itemView);

    int loadMoreLayoutOf();

    int loadMoreTypeOf();

    boolean isLoadMoreType(int viewType);
}
