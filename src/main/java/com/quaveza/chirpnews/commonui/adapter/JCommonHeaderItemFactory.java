/*
 * Partial item factory that fixes the header, footer and load-more parts of JMultiTypeItemFactory,
 * leaving layoutOf and typeOf for body rows to subclasses. Each extra row kind gets one fixed
 * negative view type (-100, -200, -300), one layout resource and a holder: plain JViewHolder for
 * header, footer and body rows, JLoadMoreViewHolder for load-more. The isXType checks compare only
 * against these constants, so a subclass must keep its body view types clear of these three
 * values.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

import com.quaveza.chirpnews.R;

public abstract class JCommonHeaderItemFactory<H, T> implements
        JMultiTypeItemFactory<H, CommonBean, T> {

    /**
     * Negative values stay apart from the zero-or-positive view types that body factories usually
     * return.
     */
    public static final int HEADER_VIEW_TYPE = -100;
    public static final int FOOTER_VIEW_TYPE = -200;
    public static final int LOAD_MORE__VIEW_TYPE = -300;

    /**
     * The view type is ignored; every body row gets a plain JViewHolder, so binding depends
     * entirely on the delegate.
     */
    @Override
    public JViewHolder holderOf(View itemView, int viewType) {
        return new JViewHolder(itemView);
    }


    @Override
    public JViewHolder loadMoreHolderOf(View itemView) {
        return new JLoadMoreViewHolder(itemView);
    }

    @Override
    public JViewHolder footerHolderOf(View itemView, int viewType) {
        return new JViewHolder(itemView);
    }

    @Override
    public JViewHolder headHolderOf(View itemView, int viewType) {
        return new JViewHolder(itemView);
    }

    @Override
    public int footerLayoutOf(int viewType) {
        return R.layout.footer_layout;
    }

    @Override
    public int footerTypeOf(CommonBean footer) {
        return FOOTER_VIEW_TYPE;
    }

    @Override
    public int headLayoutOf(int viewType) {
        return R.layout.head_layout;
    }


    /**
     * The argument is ignored: every header shares one view type and one layout.
     */
    @Override
    public int headTypeOf(H h) {
        return HEADER_VIEW_TYPE;
    }

    @Override
    public boolean isFooterType(int viewType) {
        return FOOTER_VIEW_TYPE == viewType;
    }

    @Override
    public boolean isHeadType(int viewType) {
        return viewType == HEADER_VIEW_TYPE;
    }

    @Override
    public boolean isLoadMoreType(int viewType) {
        return viewType == LOAD_MORE__VIEW_TYPE;
    }

    @Override
    public int loadMoreLayoutOf() {
        return R.layout.load_more_layout;
    }

    @Override
    public int loadMoreTypeOf() {
        return LOAD_MORE__VIEW_TYPE;
    }
}
