/*
 * Binds the search feed's load-more footer so a tap can retry paging. The ILoadMoreDelegate given
 * at construction decides whether paging may continue and starts the next page, so this footer and
 * the list's own paging share one entry point.
 */
package com.quaveza.chirpnews.business.main.search;

import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;

/**
 * The search feed's load-more footer: a tap retries the next page after a load error, when paging
 * may still continue.
 */
public class SearchLoadMoreViewHolderDelegate implements JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate {

    private final ILoadMoreDelegate mLoadMoreDelegate;

    public SearchLoadMoreViewHolderDelegate(ILoadMoreDelegate loadMoreDelegate) {
        mLoadMoreDelegate = loadMoreDelegate;
    }

    @Override
    public void invoker(JViewHolder<LoadMoreBean> holder, LoadMoreBean loadMoreBean) {
        // Each bind replaces the footer's listener with one tied to the bean just bound.
        holder.itemView.setOnClickListener(v -> {
            // The bean's state is read when the tap happens, so a retry starts only while that
            // state is still LOADED_ERROR.
            if (loadMoreBean.getState() == LoadMoreBean.LoadingMoreState.LOADED_ERROR
                    && mLoadMoreDelegate.canLoadMore()) {
                mLoadMoreDelegate.onLoadMore();
            }
        });
    }
}
