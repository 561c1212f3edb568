/*
 * Shows the user's favorited feed items as a paged, pull-to-refresh list under a header that bolds
 * the favorite count passed in the arguments. The adapter built in initAdapter carries that
 * header, an empty view that routes back to the home screen, item clicks that open a content
 * detail page, and a subscription button. Each resume, and each time the fragment is shown again,
 * runs a refresh that sets the view model's page index to 1 and replaces the list. Load more
 * raises the index and appends the new page. Both paths keep further loading enabled only when the
 * returned page holds at least 20 items.
 */
package com.quaveza.chirpnews.business.main.mine

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.HomePersonTracker
import com.quaveza.chirpnews.databinding.LayoutEmptyBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandTitleBinding
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.event.Event
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicBoolean

class MineFavoriteFragment :
  RecyclerViewFragment<FeedItem, MineFavoriteViewModel, BaseViewHolder, MineFavoriteAdapter>() {

  override fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): MineFavoriteViewModel {
    // The factory passes the fragment arguments to the view model, which is scoped to this
    // fragment so it and its page index outlive configuration changes.
    return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments))[MineFavoriteViewModel::class.java]
  }

  override fun initAdapter(): MineFavoriteAdapter {
    val adapter = MineFavoriteAdapter(null)
    // Missing arguments or a missing key both give 0, so the header then shows a count of zero.
    val favoriteCount = arguments?.getInt("favoriteCount") ?: 0

    // 头部处理
    adapter.addHeaderView(LayoutItemEvaluateNiumanResultRecommandTitleBinding.inflate(layoutInflater).run {
      tvRecommandTitle.typeface = Typeface.DEFAULT
      tvRecommandTitle.text = SpannableStringBuilder("收藏内容 ").append(SpannableString("${favoriteCount}条").apply {
        // The span covers the count string from 0 to its full length, so the number and its unit
        // are bold while the leading label stays normal.
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      })
      flContainer.background = null
      tvRecommandTitle.background = null
      root
    })

    // 空数据view
    adapter.setEmptyView(DataBindingUtil.inflate<LayoutEmptyBinding>(
        layoutInflater, R.layout.layout_empty, null, false).run {
      btnEmpty.setOnClickListener {
        ARouter.getInstance().build("/main/home")
            .withString("tab", "praise_shares")
            .withParcelable("event", Event(1))
            .navigation()
        // Closes the hosting activity once the home route has been started.
        requireActivity().finish()
      }
      root
    })

    // item点击
    adapter.setOnItemClickListener { adapter, view, position ->
      view.isPressed = true
      val feedItem = adapter.data[position] as FeedItem
      ARouter.getInstance().build("/base/title")
        .withString("title", "牛人说详情")
        .withString("fragmentClass", ContentDetailFragment::class.java.canonicalName)
        .withParcelable("CONTENT_FEED", feedItem)
        .navigation(context)
      HomePersonTracker.contentClick(feedItem.contentId)
      view.isPressed = false
    }

    // 订阅
    adapter.setOnItemChildClickListener { _, view, position ->
      val item = adapter.getItem(position)
      if (view.id == R.id.subscription_btn) {
        item?.apply {
          SubscriptionUtil.subscribeFeedItem(this, requireActivity(), childFragmentManager)
          // Reports the content type, the author and 1 or 0 from isSub(), which is read after the
          // subscription call.
          HomePersonTracker.pageSubscribeClick(type, authorId, if (isSub()) 1 else 0, "home_recommendation")
        }
      }
    }
    return adapter
  }

  override fun initView() {
    recyclerViewFragmentBinding.recyclerView.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    // Every resume reloads from page 1, including the first time the fragment is displayed.
    refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Skips the refresh until the listener is initialized, so a show event that arrives earlier
    // does not touch it.
    if (!hidden && isRefreshLoadMoreListenerAndScrollListenerInitialized()) {
      refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
    }
  }

  override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
    // Resetting the index first makes mineFavorite request the first page.
    recyclerViewModel.pageIndexMutLiveData.value = 1
    recyclerViewModel.mineFavorite(object : BaseObserver<List<FeedItem>>() {
      override fun onStart() {
        super.onStart()
        // The flag stays false while a request is in flight and is set back to true in onComplete.
        atomicBoolean.set(false)
      }

      override fun onNext(result: Result<List<FeedItem>>) {
        super.onNext(result)
        if (result.isSuccess) {
          adapter.setList(result.data)
          result.data?.let {
            // The page size is 20, so a full page of 20 items keeps load more on, while 13 items
            // turns it off; null data also turns it off.
            recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(it.size >= 20)
          } ?: recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
        }
      }

      override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // RxJava does not call onComplete after onError, so it is called here to restore the flag
        // and stop the refresh animation.
        onComplete()
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
      }

      override fun onComplete() {
        super.onComplete()
        atomicBoolean.set(true)
        refreshLayout.apply {
          finishRefresh()
        }
      }
    })
  }

  override fun onLoadMore(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
    val pageIndexMutLiveData = recyclerViewModel.pageIndexMutLiveData
    // After a refresh the index is 1, so this requests page 2; a null index counts as 1.
    pageIndexMutLiveData.value = (recyclerViewModel.pageIndexMutLiveData.value ?: 1) + 1
    recyclerViewModel.mineFavorite(object : BaseObserver<List<FeedItem>>() {
      override fun onStart() {
        super.onStart()
        atomicBoolean.set(false)
      }

      override fun onNext(result: Result<List<FeedItem>>) {
        super.onNext(result)
        if (result.isSuccess) {
          // Appends the page after the existing items, unlike setList in onRefresh, which replaces
          // them.
          adapter.addData(result.data)
          result.data?.let {
            recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(it.size >= 20)
          } ?: recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
        }
      }

      override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Called by hand for the same reason as in onRefresh, here to end the load-more animation.
        onComplete()
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)
      }

      override fun onComplete() {
        super.onComplete()
        atomicBoolean.set(true)
        refreshLayout.apply {
          finishLoadMore()
        }
      }
    })
  }
}
