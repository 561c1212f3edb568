package com.quaveza.chirpnews.commonui;

/**
 * 页面状态
 */
public enum PageState {
    /**
     * 页面加载状态
     */
    LOADING,
    /**
     * 发生错误
     */
    ERROR,
    /**
     *数据为空
     */
    EMPTY,
    /**
     * 页面可用
     */
    CONTENT
}
