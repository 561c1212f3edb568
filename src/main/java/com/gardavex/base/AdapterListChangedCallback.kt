/*
 * Bridges an ObservableList to a RecyclerView adapter by turning each list change event into the
 * matching notify call. Every handler runs the same steps in the same order: clear a
 * BaseQuickAdapter's empty view, notify the adapter, log the sender, then call the optional
 * checkAdapterDataList hook. Only onChanged gives the whole list to a BaseQuickAdapter, through
 * setNewInstance. The range handlers pass positions only, so the adapter must already read from
 * the same list instance as sender.
 */
package com.gardavex.base

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class AdapterListChangedCallback<DataType, VH : RecyclerView.ViewHolder>(
    private val recyclerViewAdapter: RecyclerView.Adapter<VH>,
    var checkAdapterDataList: (()-> Unit)? = null
)
    : ObservableList.OnListChangedCallback<ObservableList<DataType>>() {

    companion object {
        const val tag = "AdapterListChangedCallback"
    }

    override fun onChanged(sender: ObservableList<DataType>?) {
        // The star-projected check cannot call setNewInstance with typed data, so an unchecked
        // safe cast to DataType follows. Other adapter types get only the notify call below.
        if (recyclerViewAdapter is BaseQuickAdapter<*, *>) {
            recyclerViewAdapter.removeEmptyView()
            (recyclerViewAdapter as? BaseQuickAdapter<DataType, *>)?.setNewInstance(sender)
        }
        recyclerViewAdapter.notifyDataSetChanged();
        LogUtils.eTag(tag, "onChanged: $sender")
        // Runs last, so the hook sees the adapter after it has been notified and its empty view
        // has been removed.
        checkAdapterDataList?.invoke()
    }

    override fun onItemRangeChanged(
        sender: ObservableList<DataType>?,
        positionStart: Int,
        itemCount: Int
    ) {
        if (recyclerViewAdapter is BaseQuickAdapter<*, *>) {
            recyclerViewAdapter.removeEmptyView()
        }
        // For example, with positionStart 2 and itemCount 3, rows 2 to 4 are rebound from the
        // adapter's own data. Nothing from sender is copied here.
        recyclerViewAdapter.notifyItemRangeChanged(positionStart, itemCount)
        LogUtils.eTag(tag, "onItemRangeChanged: $sender")
        checkAdapterDataList?.invoke()
    }

    override fun onItemRangeInserted(
        sender: ObservableList<DataType>?,
        positionStart: Int,
        itemCount: Int
    ) {
        if (recyclerViewAdapter is BaseQuickAdapter<*, *>) {
            recyclerViewAdapter.removeEmptyView()
        }
        recyclerViewAdapter.notifyItemRangeInserted(positionStart, itemCount)
        LogUtils.eTag(tag, "onItemRangeInserted: $sender")
        checkAdapterDataList?.invoke()
    }

    override fun onItemRangeMoved(
        sender: ObservableList<DataType>?,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        if (recyclerViewAdapter is BaseQuickAdapter<*, *>) {
            recyclerViewAdapter.removeEmptyView()
        }
        recyclerViewAdapter.notifyItemMoved(fromPosition, toPosition)
        LogUtils.eTag(tag, "onItemRangeMoved: $sender")
        checkAdapterDataList?.invoke()
    }

    override fun onItemRangeRemoved(
        sender: ObservableList<DataType>?,
        positionStart: Int,
        itemCount: Int
    ) {
        if (recyclerViewAdapter is BaseQuickAdapter<*, *>) {
            recyclerViewAdapter.removeEmptyView()

        }
        recyclerViewAdapter.notifyItemRangeRemoved(positionStart, itemCount)
        LogUtils.eTag(tag, "onItemRangeRemoved: $sender")
        checkAdapterDataList?.invoke()
    }
}
