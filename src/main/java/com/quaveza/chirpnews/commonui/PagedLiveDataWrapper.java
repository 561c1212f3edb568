package com.quaveza.chirpnews.commonui;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据包装
 */
public class PagedLiveDataWrapper<T> {

    /**
     * 当前数据的页码
     */
    public int pageIndex = 0;


    public int historyPageIndex = 0;

    public int isHistory = 0;

    // 用于直接LiveData监听的值
    public final MutableLiveData<List<T>> mAllLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadMoreState> mLoadMoreState = new MutableLiveData<>(LoadMoreState.NONE);
    public final MutableLiveData<RefreshState> mRefreshLiveData = new MutableLiveData<>(RefreshState.NONE);

    /**
     * Appends one page. A null or empty page changes nothing, not even pageIndex. A new list is
     * published so observers receive a new instance, and calls may come from any thread.
     */
    public void updateData(int page, List<T> adapter) {
        if (adapter != null && !adapter.isEmpty()) {
            // 页码更新
            pageIndex = page;
            // 数据更新
            List<T> list = mAllLiveData.getValue();
            if (list != null && !list.isEmpty()) {
                ArrayList tempList = new ArrayList(list);
                tempList.addAll(adapter);
                publish(tempList);
            } else {
                publish(adapter);
            }
        }
    }

    /**
     * Replaces all data, even with null or empty, and resets the page to 1.
     */
    public void refreshData(List<T> data) {
        pageIndex = 1;
        publish(data);
    }

    /**
     * On the main thread the value is set at once, so the next updateData reads it; other
     * threads post it.
     */
    private void publish(List<T> data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mAllLiveData.setValue(data);
        } else {
            mAllLiveData.postValue(data);
        }
    }

    public enum LoadMoreState {
        /**
         * 初始状态
         */
        NONE,
        /**
         * 正在加载
         */
        LOADING,
        /**
         * 没有更多数据
         */
        NO_MORE,
        /**
         * 加载出错
         */
        LOAD_ERROR,
        /**
         * 加载完毕
         */
        FINISH,
        /**
         * 不可用
         */
        DISABLE
    }
}
