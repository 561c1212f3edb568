/*
 * Shows the stock search results as a list inside the search screen, with an empty state when
 * nothing matches. It shares SearchResultViewModel with its host: each new search text triggers
 * searchStock, and each searchResult update refreshes the adapter and toggles the empty view. Each
 * result row's add button adds or removes that stock through the same view model, after the login
 * check, and records a tracker event.
 */
package com.quaveza.chirpnews.business.main.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.gardavex.base.BaseFragment
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareResultAdapterFactory
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareViewHolder
import com.quaveza.chirpnews.business.tracker.HomeStockTracker
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeAdapter
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.entity.PraiseSharesSearch
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.LoginUtil

class ChildSearchPraiseShareFragment : BaseFragment(R.layout.search_praise_share_fragment) {
    private lateinit var mResultRecyclerView: RecyclerView
    private lateinit var mEmptyView: EmptyView
    private lateinit var mResultAdapter: JMultiTypeAdapter<PraiseSharesSearch>
    internal lateinit var mViewModel: SearchResultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the host context cast to ViewModelStoreOwner, so any other
        // owner using that store gets the same instance and the same search text and results.
        mViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(SearchResultViewModel::class.java)
        // Observed with the fragment itself as owner, so searches run from onCreate onward, even
        // before a view exists. The results are only handled later, by the observer set up in
        // initViews.
        mViewModel.mSearchText.observe(this, Observer<String> {
            mViewModel.searchStock()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * Relies on onCreate having already set mViewModel, because both the adapter factory and the
     * result observer read it.
     */
    private fun initViews(view: View) {
        mResultRecyclerView = view.findViewById(R.id.search_result_shares_recycler)
        mEmptyView = view.findViewById(R.id.common_empty_view)
        // Kept hidden until the first result list arrives.
        mEmptyView.visibility = View.GONE
        mEmptyView.showEmptyBtn(R.drawable.ic_empty_search, getString(R.string.feed_back), getString(R.string.cant_find_related_result),
                object : EmptyView.IEmptyBtnClickListener {
                    override fun onClickEmptyBtn() {
                        QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl())
                    }

                })
        mResultAdapter = JMultiTypeAdapter(SearchPraiseShareResultAdapterFactory(mViewModel.mSearchText),
                JMultiTypeHFLAdapter.ViewHolderDelegate { holder, data, position ->
                    if (holder is SearchPraiseShareViewHolder) {
                        holder.mAddBtn.setOnClickListener {
                            // The block runs through LoginUtil.actionIfLogin. It toggles on the
                            // row's hasAdd flag: a stock already added is deleted by its
                            // stockCode, otherwise the whole row item is passed to addStock.
                            LoginUtil.actionIfLogin(mContext, Runnable {
                                if (data.hasAdd)
                                    mViewModel.deleteStock(data.stockCode)
                                else
                                    mViewModel.addStock(data)
                                HomeStockTracker.searchBtnClick(if (data.hasAdd) "cancel_shares" else "add_shares", SearchActivity::class.java.name)
                            })

                        }
                    }
                })
        mResultRecyclerView.layoutManager = LinearLayoutManager(context)
        mResultRecyclerView.adapter = mResultAdapter
        // Bound to viewLifecycleOwner, so the observer is removed with the view and registered
        // again on the next onViewCreated.
        mViewModel.searchResult.observe(viewLifecycleOwner, Observer<List<PraiseSharesSearch>> {
            // A null or empty list shows the empty view but leaves the list's visibility as it
            // was. The list is still passed to addRefreshData either way.
            if (CollectionUtils.isEmpty(it))
                mEmptyView.visibility = View.VISIBLE
            else {
                mEmptyView.visibility = View.GONE
                mResultRecyclerView.visibility = View.VISIBLE
            }

            mResultAdapter.addRefreshData(it)
        })

    }
}
