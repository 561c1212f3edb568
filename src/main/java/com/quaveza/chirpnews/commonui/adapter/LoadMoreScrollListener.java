/*
 * Acts only on downward scrolls under a LinearLayoutManager, and leaves guarding against repeated
 * calls to the delegate's canLoadMore, since every qualifying scroll event asks it again.
 */
package com.quaveza.chirpnews.commonui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the delegate for the next page when a scroll down brings the last rows into view.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 2;

    private final ILoadMoreDelegate mDelegate;

    public LoadMoreScrollListener(ILoadMoreDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || mDelegate == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Example: with 20 rows and THRESHOLD 2 the target is 17, so a load is asked for once the
        // last visible position reaches 17, that is, one of the last three rows is in view.
        if (last >= layoutManager.getItemCount() - 1 - THRESHOLD && mDelegate.canLoadMore()) {
            mDelegate.onLoadMore();
        }
    }
}
