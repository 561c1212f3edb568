/*
 * Body-row contract that maps data to a view type and a view type to a layout and holder.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

public interface JItemFactory<T> {

    JViewHolder<T> holderOf(View itemView, int viewType);

    int layoutOf(int viewType);

    int typeOf(T data);
}
