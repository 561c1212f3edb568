/*
 * Turns three lists and an optional load-more row into one flat RecyclerView list. getItemViewType
 * and onBindViewHolder map a position the same way, subtracting each earlier list's size in turn,
 * so both walks must stay in step with getItemCount. The item factory turns row data into a view
 * type, and a view type into a layout and JViewHolder; the delegates only bind. One LoadMoreBean
 * carries the paging state, and each state method sets it and calls notifyDataSetChanged so the
 * load-more row redraws.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with headers, items, footers and a load-more row, in that order. The factory gives
 * each row its type, layout and holder; the delegates bind them. The load-more row is there only
 * with a load-more delegate, while there are items and load-more is not disabled.
 */
public class JMultiTypeHFLAdapter<H, F, T> extends RecyclerView.Adapter<JViewHolder> {

    /** Binds one row. */
    public interface ViewHolderDelegate<T> {
        void invoker(JViewHolder<T> holder, T data, int position);
    }

    /** Binds the load-more row after its state is shown. */
    public interface LoadMoreViewHolderDelegate {
        void invoker(JViewHolder<LoadMoreBean> holder, LoadMoreBean loadMoreBean);
    }

    private final JMultiTypeItemFactory<H, F, T> mItemFactory;
    private final ViewHolderDelegate<T> mViewHolderDelegate;
    private final LoadMoreViewHolderDelegate mLoadMoreViewHolderDelegate;
    private final ViewHolderDelegate<H> mHeadViewHolderDelegate;
    private final ViewHolderDelegate<F> mFootViewHolderDelegate;

    /**
     * Row order is these lists concatenated; adding to any of them shifts all later positions,
     * which is why each mutator does a full notifyDataSetChanged.
     */
    private final List<H> mHeaders = new ArrayList<>();
    private final List<F> mFooters = new ArrayList<>();
    private final List<T> mData = new ArrayList<>();
    /**
     * The only paging state object; the load-more holder is given this same instance at each bind.
     */
    private final LoadMoreBean mLoadMoreBean = new LoadMoreBean();
    /**
     * Hides the load-more row and makes canLoadMore false without changing the state; onLoadMore
     * and clearFinishFlag clear it.
     */
    private boolean mLoadMoreDisabled;

    public JMultiTypeHFLAdapter(JMultiTypeItemFactory<H, F, T> itemFactory,
                                ViewHolderDelegate<T> viewHolderDelegate,
                                LoadMoreViewHolderDelegate loadMoreViewHolderDelegate,
                                ViewHolderDelegate<H> headViewHolderDelegate,
                                ViewHolderDelegate<F> footViewHolderDelegate) {
        mItemFactory = itemFactory;
        mViewHolderDelegate = viewHolderDelegate;
        mLoadMoreViewHolderDelegate = loadMoreViewHolderDelegate;
        mHeadViewHolderDelegate = headViewHolderDelegate;
        mFootViewHolderDelegate = footViewHolderDelegate;
    }

    /** Replaces the items with the given list (null clears them). */
    public void addRefreshData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addHeader(H header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    public JMultiTypeHFLAdapter<H, F, T> addFooter(F footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
        return this;
    }

    /** True unless a page is loading, the last page came or load-more is disabled. */
    public boolean canLoadMore() {
        // Example: after loadError the state is LOADED_ERROR, so with load-more enabled this
        // returns true and the failed page can be asked for again.
        LoadMoreBean.LoadingMoreState state = mLoadMoreBean.getState();
        return !mLoadMoreDisabled && state != LoadMoreBean.LoadingMoreState.LOADING
                && state != LoadMoreBean.LoadingMoreState.NO_MORE;
    }

    public void onLoadMore() {
        // Clearing the flag first means starting a load on a disabled adapter can bring the
        // load-more row back.
        mLoadMoreDisabled = false;
        setLoadMoreState(LoadMoreBean.LoadingMoreState.LOADING);
    }

    public void noMore() {
        setLoadMoreState(LoadMoreBean.LoadingMoreState.NO_MORE);
    }

    public void loadError() {
        setLoadMoreState(LoadMoreBean.LoadingMoreState.LOADED_ERROR);
    }

    /** A page came and more may follow. */
    public void finishLoadMore() {
        setLoadMoreState(LoadMoreBean.LoadingMoreState.NONE);
    }

    public void disableLoadMore() {
        // Leaves the state untouched; the row vanishes only because hasLoadMoreRow reads this
        // flag, so getItemCount drops by one.
        mLoadMoreDisabled = true;
        notifyDataSetChanged();
    }

    /** Back to the first state after a refresh: load-more allowed again. */
    public void clearFinishFlag() {
        mLoadMoreDisabled = false;
        setLoadMoreState(LoadMoreBean.LoadingMoreState.NONE);
    }

    private void setLoadMoreState(LoadMoreBean.LoadingMoreState state) {
        mLoadMoreBean.setState(state);
        notifyDataSetChanged();
    }

    private boolean hasLoadMoreRow() {
        // With no items there is no load-more row, even while LOADING, so an empty list shows only
        // headers and footers.
        return mLoadMoreViewHolderDelegate != null && !mLoadMoreDisabled && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 items, no footers, a load-more delegate and load-more enabled give
        // 12 rows.
        return mHeaders.size() + mData.size() + mFooters.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 1 header and 10 items: position 5 becomes item 4; position 11 becomes 10,
        // then 0 after the items, and with no footers falls to the load-more type.
        if (position < mHeaders.size()) {
            return mItemFactory.headTypeOf(mHeaders.get(position));
        }
        position -= mHeaders.size();
        if (position < mData.size()) {
            return mItemFactory.typeOf(mData.get(position));
        }
        position -= mData.size();
        if (position < mFooters.size()) {
            return mItemFactory.footerTypeOf(mFooters.get(position));
        }
        return mItemFactory.loadMoreTypeOf();
    }

    @NonNull
    @Override
    public JViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Item types are tried last, so an item type the factory also reports as head, footer or
        // load-more would get that kind's layout and holder.
        if (mItemFactory.isHeadType(viewType)) {
            View view = inflater.inflate(mItemFactory.headLayoutOf(viewType), parent, false);
            return mItemFactory.headHolderOf(view, viewType);
        }
        if (mItemFactory.isFooterType(viewType)) {
            View view = inflater.inflate(mItemFactory.footerLayoutOf(viewType), parent, false);
            return mItemFactory.footerHolderOf(view, viewType);
        }
        if (mItemFactory.isLoadMoreType(viewType)) {
            View view = inflater.inflate(mItemFactory.loadMoreLayoutOf(), parent, false);
            return mItemFactory.loadMoreHolderOf(view);
        }
        View view = inflater.inflate(mItemFactory.layoutOf(viewType), parent, false);
        return mItemFactory.holderOf(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull JViewHolder holder, int position) {
        // Same position walk as getItemViewType; each kind's data goes with its own delegate.
        if (position < mHeaders.size()) {
            holder.bindViewHolder(mHeaders.get(position), mHeadViewHolderDelegate);
            return;
        }
        position -= mHeaders.size();
        if (position < mData.size()) {
            holder.bindViewHolder(mData.get(position), mViewHolderDelegate);
            return;
        }
        position -= mData.size();
        if (position < mFooters.size()) {
            holder.bindViewHolder(mFooters.get(position), mFootViewHolderDelegate);
            return;
        }
        // Only a JLoadMoreViewHolder is given the state; any other holder at this position is left
        // unbound.
        if (holder instanceof JLoadMoreViewHolder) {
            ((JLoadMoreViewHolder) holder).bindLoadMoreHolder(mLoadMoreBean, mLoadMoreViewHolderDelegate);
        }
    }
}
