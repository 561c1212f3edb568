/*
 * Base list screen built on a SmartRefreshLayout around a RecyclerView. Subclasses supply the view
 * model, the adapter and extra view setup. onCreate builds the view model first and then the
 * adapter, so initAdapter may use recyclerViewModel. onCreateView inflates the binding.
 * onViewCreated then builds one combined listener, attaches the adapter, layout manager and
 * listeners, and calls initView last. The default refresh and load-more handlers only end their
 * animations after 500 ms.
 */
package com.gardavex.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavex.base.databinding.FragmentRecyclerViewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description RecyclerViewFragment
 */
abstract class RecyclerViewFragment<T, VM : RecyclerViewModel<T>, VH : RecyclerView.ViewHolder, AD : RecyclerView.Adapter<VH>> :
    BaseFragment(0) {
    lateinit var adapter: AD
        protected set
    lateinit var refreshLoadMoreListenerAndScrollListener: RefreshLoadMoreListenerAndScrollListener
        protected set
    lateinit var recyclerViewFragmentBinding: FragmentRecyclerViewBinding
        protected set
    lateinit var recyclerViewModel: VM
        protected set

    /**
     * Reading a lateinit property before it is set throws, so callers use these checks first.
     */
    fun isAdapterInitialized() = ::adapter.isInitialized

    fun isRefreshLoadMoreListenerAndScrollListenerInitialized() =
        ::refreshLoadMoreListenerAndScrollListener.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerViewModel = initRecyclerViewModel(arguments, savedInstanceState)
        adapter = initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerViewFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        )
        // Bound LiveData in the layout updates only when a lifecycle owner is set.
        recyclerViewFragmentBinding.lifecycleOwner = this
        return recyclerViewFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is built here, not in onCreate, because it needs smartRefreshLayout from
        // the binding.
        refreshLoadMoreListenerAndScrollListener = initRefreshLoadMoreListenerAndScrollListener()
        recyclerViewFragmentBinding.recyclerView.adapter = adapter
        recyclerViewFragmentBinding.recyclerView.layoutManager = initLayoutManager(mContext)
        recyclerViewFragmentBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(
            refreshLoadMoreListenerAndScrollListener
        )
        recyclerViewFragmentBinding.recyclerView.addOnScrollListener(
            refreshLoadMoreListenerAndScrollListener
        )
        // initView runs after all wiring, so subclasses can see the attached adapter and layout
        // manager.
        initView()
    }

    abstract fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): VM

    abstract fun initAdapter(): AD

    abstract fun initView()

    /**
     * onRefresh and onLoadMore are passed as function references, so the listener receives the
     * subclass overrides.
     */
    private fun initRefreshLoadMoreListenerAndScrollListener(): RefreshLoadMoreListenerAndScrollListener =
        RefreshLoadMoreListenerAndScrollListener(
            recyclerViewFragmentBinding.smartRefreshLayout,
            ::onRefresh,
            ::onLoadMore
        )

    /**
     * The default is a vertical linear list.
     */
    open fun initLayoutManager(context: Context): RecyclerView.LayoutManager =
        LinearLayoutManager(context)

    /**
     * The default loads nothing and ends the refresh animation after a 500 ms delay. atomicBoolean
     * is ignored.
     */
    open fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        refreshLayout.finishRefresh(500)
    }

    /**
     * The default ends the load-more animation after 500 ms without loading. atomicBoolean is
     * ignored.
     */
    open fun onLoadMore(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        refreshLayout.finishLoadMore(500)
    }
}
