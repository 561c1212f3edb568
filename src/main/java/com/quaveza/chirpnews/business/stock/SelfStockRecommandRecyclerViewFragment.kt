/*
 * Shows a refreshable list of recommended stocks that the user can tick and add in bulk to their
 * own stock list. Rows reach the adapter only through recommandStockMutableLiveData on an
 * activity-scoped SelfStockViewModel, not through this fragment's own list model. Pull-to-refresh
 * calls trendingStockList on that shared model, and the spinner stops when the request errors or
 * completes. The footer sends the ticked rows to oneKeyAddShares, and addTrendResult then triggers
 * a reload of the full list plus a toast. The pending refresh request is disposed when the view is
 * destroyed.
 */
package com.quaveza.chirpnews.business.stock

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.databinding.LayoutItemStockRecommandFooterBinding
import com.quaveza.chirpnews.entity.PraiseShareBase
import com.quaveza.chirpnews.entity.PraiseSharesSearch
import com.quaveza.chirpnews.util.CollectionUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 自选股推荐列表
 */
class SelfStockRecommandRecyclerViewFragment :
    RecyclerViewFragment<PraiseSharesSearch, SelfStockRecommandRecyclerViewModel, BaseViewHolder, SelfStockRecommandRecyclerViewAdapter>() {

    /**
     * Scoped to the host activity in onAttach, so other fragments of the same activity share this
     * instance and its LiveData.
     */
    lateinit var selfStockViewModel: SelfStockViewModel

    /**
     * Kept so onDestroyView can cancel a refresh that is still running.
     */
    private var refreshRequest: Disposable? = null

    companion object {

        fun newInstance(): SelfStockRecommandRecyclerViewFragment {
            val args = Bundle()
            val fragment = SelfStockRecommandRecyclerViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast below requires the host to be an AppCompatActivity, otherwise attaching throws
        // ClassCastException.
        val factory = BundleViewModel.BundleViewModelFactory(null)
        selfStockViewModel = ViewModelProvider(
            context as AppCompatActivity,
            factory
        ).get(SelfStockViewModel::class.java)
    }

    override fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): SelfStockRecommandRecyclerViewModel {
        val factory = BundleViewModel.BundleViewModelFactory(arguments)
        // Scoped to this fragment, unlike selfStockViewModel, and built from the fragment
        // arguments.
        return ViewModelProvider(this, factory).get(SelfStockRecommandRecyclerViewModel::class.java)
    }

    override fun initAdapter(): SelfStockRecommandRecyclerViewAdapter {
        val adapter = SelfStockRecommandRecyclerViewAdapter(null)

        val emptyView = EmptyView(mContext)
        emptyView.showEmptyBtn(
            R.drawable.img_praise_share_empty2,
            getString(R.string.add_stock),
            getString(R.string.add_stock_tip),
            object : EmptyView.IEmptyBtnClickListener {
                override fun onClickEmptyBtn() {
                    ARouter.getInstance().build("/search/result")
                        .navigation(activity)
                }
            })

        adapter.setEmptyView(emptyView)

        // Null or empty emissions are ignored, so the previous rows stay on screen. Non-empty ones
        // are copied into a fresh list before setList replaces the adapter data.
        selfStockViewModel.recommandStockMutableLiveData.observe(this, Observer {
            if (!CollectionUtil.isEmpty(it)) {
                val trendingSharesSearchList = arrayListOf<PraiseSharesSearch>()
                trendingSharesSearchList.addAll(it)
                adapter.setList(trendingSharesSearchList)
            }
        })

        return adapter
    }

    override fun initView() {
        val adapter = adapter
        recyclerViewFragmentBinding.root.setBackgroundColor(Color.WHITE)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(true)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)

        val footerBinding = DataBindingUtil.inflate<LayoutItemStockRecommandFooterBinding>(
            layoutInflater,
            R.layout.layout_item_stock_recommand_footer,
            recyclerViewFragmentBinding.recyclerView,
            false
        )
        footerBinding.trendingSharesFooterAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // For example, if three rows are shown and two are ticked, this yields two
                // PraiseShareBase objects carrying only code, name and type.
                val praiseShares = adapter.data.filter { it.isSelected }

                val trendingSharesBaseList = praiseShares.map {
                    val sharesBase = PraiseShareBase()
                    sharesBase.stockCode = it.stockCode
                    sharesBase.stockName = it.stockName
                    sharesBase.stockType = it.stockType

                    sharesBase
                }

                // With nothing ticked, the user gets a toast and no add request is sent.
                if (trendingSharesBaseList.isEmpty()) {
                    ToastUtil.toast(context, R.string.select_at_least)
                    return
                }
                selfStockViewModel.oneKeyAddShares(trendingSharesBaseList)
            }

        })

        footerBinding.trendingSharesFooterSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/search/result")
                    .navigation(activity)
            }
        })

        adapter.addFooterView(footerBinding.root)

        // Observed with the view lifecycle, so it stops when the view is destroyed. On success it
        // reloads the list with the "all" code, which is the same code as SelfStockType.ALL.
        selfStockViewModel.addTrendResult.observe(viewLifecycleOwner, Observer {

            if (it) {
                selfStockViewModel.praiseSharesList("all")
                ToastUtil.toast(context, R.string.add_stock_success)
            } else {
                ToastUtil.toast(context, R.string.add_fail)
            }
        })
    }


    override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        refreshRequest = selfStockViewModel.trendingStockList(object : BaseObserver<List<PraiseSharesSearch>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // The spinner is stopped on both error and completion, but only while it is still
                // showing.
                if (refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
            }

            override fun onComplete() {
                super.onComplete()
                if (refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
            }
        })
    }

    /**
     * Disposing before super stops the observer from calling finishRefresh on a refresh layout
     * that is being torn down.
     */
    override fun onDestroyView() {
        refreshRequest?.dispose()
        refreshRequest = null
        super.onDestroyView()
    }

}
