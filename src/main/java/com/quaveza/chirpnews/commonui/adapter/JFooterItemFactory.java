/*
 * Footer contract that maps footer data to a view type and a view type to a layout and holder, and
 * recognises footer types.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

public interface JFooterItemFactory<F> {

    JViewHolder<F> footerHolderOf(View itemView, int viewType);

    int footerLayoutOf(int viewType);

    int footerTypeOf(F data);

    boolean isFooterType(int viewType);

}
