/*
 * Mutable holder for the load-more state, starting at NONE. setState accepts null, which makes
 * JLoadMoreViewHolder skip binding.
 */
package com.quaveza.chirpnews.commonui.adapter;

/**
 * @描述 加载更多的状态
 */
public class LoadMoreBean {

    private LoadingMoreState mState = LoadingMoreState.NONE;

    public void setState(LoadingMoreState state) {
        mState = state;
    }

    public LoadingMoreState getState() {
        return mState;
    }

    /**
     * 列表滑动到底部加载更多状态
     */
    public enum LoadingMoreState {
        NONE, LOADING, LOADED_ERROR, NO_MORE
    }

}
