/*
 * Shows one author's feed in a pull-to-refresh list that pages in more rows as the user scrolls.
 * RecommendViewModel's paged LiveData drives the screen: each emitted list goes to the adapter,
 * load-more states are mapped onto the adapter footer, and refresh states are mapped onto the
 * refresh layout. A single ILoadMoreDelegate is shared by the scroll listener and the footer's
 * retry tap, so both paths request the next page the same way. Subscribe and unsubscribe events
 * from SubscriptionModel are passed on to the view model, and the first load starts only after
 * every observer is attached.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.main.praisePerson.adapter.FeedAdapterFactory
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.RecommendViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper.LoadMoreState
import com.quaveza.chirpnews.commonui.RefreshState
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener
import com.quaveza.chirpnews.databinding.ActivityMomentBinding
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.router.RouterConstant

/**
 * All moments of one author ("/niuman/moment" with authorId), opened from the commentator page:
 * the author's feed through RecommendViewModel.doFeed (pull to refresh) and loadMoreFeed (scrolling).
 */
@Route(path = RouterConstant.ROUTER_PATH_PRAISEMANMOMENT)
class MomentActivity : BaseLightImmersiveActivity() {
    /**
     * Assigned in onCreate before any list callback can run; the load-more delegate reads it
     * lazily, so it can be declared first.
     */
    private lateinit var mAdapter: JMultiTypeLAdapter<FeedItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind = ActivityMomentBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // May be null when the extra is absent; it is passed unchanged to every doFeed and
        // loadMoreFeed call.
        val authorId = intent.getStringExtra(PraisePersonDetailActivity.AUTHOR_ID)
        // Scoped to this activity, so the same view model and its loaded pages survive a
        // configuration change.
        val viewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)
        val loadMoreDelegate = object : ILoadMoreDelegate {
            override fun canLoadMore() = mAdapter.canLoadMore()

            // Puts the adapter into the state the LOADING observer also uses, then asks the view
            // model for the next page of the same author.
            override fun onLoadMore() {
                mAdapter.onLoadMore()
                viewModel.loadMoreFeed(authorId)
            }
        }
        // The first lambda binds feed rows, and the second binds the load-more footer row.
        mAdapter = JMultiTypeLAdapter(FeedAdapterFactory(null), { holder, item, _ ->
            holder.itemView.setOnClickListener {
                // A row tap opens ContentDetailFragment inside the generic "/base/title" host,
                // passing the whole feed item as a parcelable.
                ARouter.getInstance().build("/base/title")
                    .withString("title", "牛人说详情")
                    .withString("fragmentClass", ContentDetailFragment::class.java.canonicalName)
                    .withParcelable("CONTENT_FEED", item)
                    .navigation(this)
            }
            (holder as FeedViewHolder).mSubscriptionBtn.setOnClickListener {
                SubscriptionUtil.subscribeFeedItem(item, this, supportFragmentManager)
            }
        }, { holder: com.quaveza.chirpnews.commonui.adapter.JViewHolder<LoadMoreBean>, content: LoadMoreBean ->
            holder.itemView.setOnClickListener {
                // The footer only retries after a failed page and while the adapter still allows
                // paging, so tapping a loading or finished footer does nothing.
                if (content.state == LoadMoreBean.LoadingMoreState.LOADED_ERROR && loadMoreDelegate.canLoadMore()) {
                    loadMoreDelegate.onLoadMore()
                }
            }
        })
        bind.ivBack.setOnClickListener { finish() }
        bind.pushFeedRecycler.layoutManager = LinearLayoutManager(this)
        // Scrolling near the end calls the same delegate as the footer retry.
        bind.pushFeedRecycler.addOnScrollListener(LoadMoreScrollListener(loadMoreDelegate))
        bind.pushFeedRecycler.adapter = mAdapter
        bind.pushFeedRefreshLayout.setOnRefreshListener { viewModel.doFeed(authorId) }

        // The view model publishes the full list on each change, and each list is handed to
        // addRefreshData.
        viewModel.mFeedLiveData.mAllLiveData.observe(this) { mAdapter.addRefreshData(it) }
        // Translates each paging state into the adapter's matching footer call; unknown states are
        // ignored.
        viewModel.mFeedLiveData.mLoadMoreState.observe(this) { state ->
            when (state) {
                LoadMoreState.NONE -> mAdapter.clearFinishFlag()
                LoadMoreState.LOADING -> mAdapter.onLoadMore()
                LoadMoreState.NO_MORE -> mAdapter.noMore()
                LoadMoreState.LOAD_ERROR -> mAdapter.loadError()
                LoadMoreState.FINISH -> mAdapter.finishLoadMore()
                LoadMoreState.DISABLE -> mAdapter.disableLoadMore()
                else -> {}
            }
        }
        viewModel.mFeedLiveData.mRefreshLiveData.observe(this) { state ->
            bind.pushFeedRefreshLayout.setEnableRefresh(state != RefreshState.DISABLE)
            when (state) {
                // An empty result still ends the refresh as successful, and only ERROR reports
                // failure.
                RefreshState.SUCCESS, RefreshState.EMPTY -> bind.pushFeedRefreshLayout.finishRefresh(true)
                RefreshState.ERROR -> bind.pushFeedRefreshLayout.finishRefresh(false)
                else -> {}
            }
        }
        // The second element of each subscription event is forwarded so the loaded items can
        // reflect it; a null event is skipped.
        SubscriptionModel.get().mSubscribeSuccessData.observe(this) { it?.let { viewModel.subscribeSuccess(it.second) } }
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(this) { it?.let { viewModel.ubSubscribeSuccess(it.second) } }
        // The first load starts last, after all observers are registered.
        viewModel.doFeed(authorId)
    }
}
