package com.quaveza.chirpnews.commonui;

/**
 * Pull-to-refresh states. mRefreshLiveData starts at NONE.
 */
public enum RefreshState {
    /**
     * 初始化
     */
    NONE,
    /**
     * 禁用下拉刷新
     */
    DISABLE,
    /**
     * 正在刷新
     */
    REFRESHING,
    /**
     * 刷新成功
     */
    SUCCESS,
    /**
     * 加载数据为空
     */
    EMPTY,
    /**
     * 刷新出错
     */
    ERROR
}
