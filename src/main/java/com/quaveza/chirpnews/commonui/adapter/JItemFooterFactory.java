/*
 * Gives the header, footer and load-more rows of a multi-type list their view types, layouts and
 * holders from the constants on JCommonHeaderItemFactory. The type checks compare against the same
 * constants the type methods return, so the adapter can tell which kind of row each type is.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;

/**
 * Item factory for lists with their own footer: subclasses give the item and footer holders and
 * layouts; the header and load-more rows use the shared ones unless overridden.
 */
public abstract class JItemFooterFactory<T, F> implements JMultiTypeItemFactory<CommonBean, F, T> {

    @Override
    public JViewHolder headHolderOf(View itemView, int viewType) {
        return new JViewHolder(itemView);
    }

    @Override
    public int headLayoutOf(int viewType) {
        return R.layout.head_layout;
    }

    @Override
    public int headTypeOf(CommonBean data) {
        // Every header uses one view type, whatever its data.
        return JCommonHeaderItemFactory.HEADER_VIEW_TYPE;
    }

    @Override
    public boolean isHeadType(int viewType) {
        return viewType == JCommonHeaderItemFactory.HEADER_VIEW_TYPE;
    }

    @Override
    public int footerTypeOf(F data) {
        // Every footer uses one view type, so only a single footer layout can be told apart.
        return JCommonHeaderItemFactory.FOOTER_VIEW_TYPE;
    }

    @Override
    public boolean isFooterType(int viewType) {
        return viewType == JCommonHeaderItemFactory.FOOTER_VIEW_TYPE;
    }

    @Override
    public JViewHolder loadMoreHolderOf(View itemView) {
        // The load-more row gets JLoadMoreViewHolder on the shared load_more_layout.
        return new JLoadMoreViewHolder(itemView);
    }

    @Override
    public int loadMoreLayoutOf() {
        return R.layout.load_more_layout;
    }

    @Override
    public int loadMoreTypeOf() {
        return JCommonHeaderItemFactory.LOAD_MORE__VIEW_TYPE;
    }

    @Override
    public boolean isLoadMoreType(int viewType) {
        return viewType == JCommonHeaderItemFactory.LOAD_MORE__VIEW_TYPE;
    }
}
