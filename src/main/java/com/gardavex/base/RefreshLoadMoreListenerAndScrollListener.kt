/*
 * Passes a SmartRefresh RefreshLayout's refresh and load-more events to two optional callbacks. As
 * a RecyclerView scroll listener, it also starts load-more when the list nears its end. Both
 * callbacks receive the shared atomicBoolean and can set it to turn scroll-driven loading on or
 * off. onScrolled acts only while that flag is true.
 */
package com.gardavex.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description RefreshLayout下拉刷新、上拉加载 监听器
 */
open class RefreshLoadMoreListenerAndScrollListener(private val refreshLayout: RefreshLayout,
                                                    var _onRefresh: ((RefreshLayout, AtomicBoolean) -> Unit)?,
                                                    var _onLoadMore: ((RefreshLayout, AtomicBoolean) -> Unit)?): RecyclerView.OnScrollListener(),OnRefreshLoadMoreListener{

    /**
     * Starts false, so scrolling loads nothing until a callback sets it; this one object is handed
     * to both callbacks.
     */
    val atomicBoolean: AtomicBoolean = AtomicBoolean(false)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if(_onRefresh != null){
            _onRefresh!!(refreshLayout,atomicBoolean)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if(_onLoadMore != null){
            _onLoadMore!!(refreshLayout,atomicBoolean)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        // LinearLayoutManager and its subclasses report visible positions this way; other layout
        // managers are ignored.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // 接近列表底部时自动触发加载更多
        if (atomicBoolean.get()) {
            // Fires once the last visible position is within the final three items; with 20 items,
            // position 17 or later calls autoLoadMore.
            if (lastVisibleItemPosition >= totalItemCount - 3) {
                refreshLayout.autoLoadMore()
            }
        }
    }
}
