/*
 * Shows recommended authors as a horizontal list that snaps one card at a time, with
 * pull-to-refresh and load-more turned off. It loads nothing itself: the view model is shared with
 * the parent fragment, and this fragment redraws the list whenever that view model's
 * recommended-author data changes. Tapping a card opens the author's detail page. Tapping its
 * subscription button reports the click and then passes a copied Author to SubscriptionUtil.
 */
package com.quaveza.chirpnews.business.main.discovery

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.RecommendAuthor

class NewlyRecommendAuthorFragment :
    RecyclerViewFragment<RecommendAuthor, DiscoveryViewModel, BaseViewHolder, NewlyRecommendAuthorAdapter>() {

    val page = "main/discovery"

    override fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): DiscoveryViewModel {
        // The view model is scoped to the parent fragment, so this fragment gets the same
        // DiscoveryViewModel instance the parent uses. The factory is built from the parent's
        // arguments, not this fragment's.
        return ViewModelProvider(requireParentFragment(), BundleViewModel.BundleViewModelFactory(requireParentFragment().arguments))[DiscoveryViewModel::class.java]
    }

    override fun initAdapter(): NewlyRecommendAuthorAdapter {
        val newlyAdapter = NewlyRecommendAuthorAdapter()
        newlyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = newlyAdapter.getItem(position)
            if(view.id == R.id.tvSubscription){
                val params = hashMapOf<String, String>().apply {
                    this["os"] = CommonParamsProvider.get().os
                    this["type"] = "xinrui_author"
                    // The status sent is the subscription state before the click, because
                    // subscribeAuthor is only called after the report.
                    this["status"] = if (item.isSub()) "1" else "0"
                }
                ReportUtils.onClick(page, "page_btn_click", params)
                // Copies the recommendation's fields into an Author, since that is the type
                // SubscriptionUtil takes. sourceId is mapped to source.
                val author = Author().apply {
                    authorId = item.authorId
                    nickname = item.nickname
                    avatar = item.avatar
                    isSub = item.isSub
                    fansNum = item.fansNum
                    source = item.sourceId
                    subNum = item.subNum
                }
                SubscriptionUtil.subscribeAuthor(author,
                    requireActivity(),
                    childFragmentManager
                )
            }
        }
        newlyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = newlyAdapter.getItem(position)
            // Rows with an empty authorId are ignored, so nothing is reported and no navigation
            // happens for them.
            if(TextUtils.isEmpty(item.authorId)){
                return@setOnItemClickListener
            }
            ReportUtils.onClick(page, "page_btn_click", hashMapOf<String,String>().apply {
                this["os"] = CommonParamsProvider.get().os
                this["type"] = "xinrui_author"
                this["author_id"] = item.authorId
            })
            ARouter.getInstance().build("/niuman/supermandetail")
                .withString("authorId",item.authorId)
                .navigation()
        }
        return newlyAdapter
    }

    override fun initLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initView() {
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(false)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
        // Makes each fling or drag settle with a single card aligned, like paging.
        PagerSnapHelper().attachToRecyclerView(recyclerViewFragmentBinding.recyclerView)
        recyclerViewModel.famousNewAuthorLiveData.observe(
            this,
            { t ->
                if (CollectionUtils.isEmpty(t)) {
                    // An empty or null list is passed through as it is and clears the adapter,
                    // with no space entries added.
                    adapter.setList(t)
                } else {
                    // A non-empty list is wrapped with RecommendAuthor.space at both ends. For
                    // example, three authors give five rows: space, A, B, C, space.
                    adapter.setList(arrayListOf<RecommendAuthor>().apply {
                        add(RecommendAuthor.space)
                        addAll(t)
                        add(RecommendAuthor.space)
                    })
                }
            }
        )
    }

}
