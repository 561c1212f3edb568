/*
 * Header contract that maps header data to a view type and a view type to a layout and holder, and
 * recognises header types.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

public interface JHeaderItemFactory<H> {

    JViewHolder<H> headHolderOf(View itemView, int viewType);

    int headLayoutOf(int viewType);

    int headTypeOf(H data);

    boolean isHeadType(int viewType);
}
