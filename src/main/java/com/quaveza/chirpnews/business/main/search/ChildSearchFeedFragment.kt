/*
 * Shows feed search results as a paged list, backed by a SearchResultViewModel taken from the
 * host's ViewModelStore so that sibling fragments on the same host share its search text and
 * results. When the search text changes, searchFeed is called, and scrolling to the end calls
 * historySearchFeed through a load-more delegate. The view model's result list and load-more state
 * LiveData drive the adapter and the empty view. Subscription outcomes from SubscriptionModel are
 * passed on to the view model. The view model must be set in onAttach, before onCreate observes
 * it.
 */
package com.quaveza.chirpnews.business.main.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.gardavex.base.BaseFragment
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.main.praisePerson.adapter.FeedAdapterFactory
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener
import com.quaveza.chirpnews.entity.FeedItem
import com.quaveza.chirpnews.store.URLStore

class ChildSearchFeedFragment : BaseFragment(R.layout.search_result_feed_fragment) {

    private lateinit var mAdapter: JMultiTypeLAdapter<FeedItem>
    private lateinit var mViewModel: SearchResultViewModel
    private lateinit var mEmptyView: EmptyView
    private lateinit var recyclerView: RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement ViewModelStoreOwner, or this cast throws
        // ClassCastException; getting the view model here, before onCreate, is what lets onCreate
        // read mViewModel.
        mViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(SearchResultViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer is tied to the fragment lifecycle, not the view lifecycle, so it survives
        // view recreation; LiveData replays the current text when the observer becomes active,
        // which can start a search for text that is already set.
        mViewModel.mSearchText.observe(this, {
            mViewModel.searchFeed()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.search_result_feed_recycler)
        mEmptyView = view.findViewById(R.id.common_empty_view)
        // The empty view starts hidden, and the LiveData observers below decide when to show it.
        mEmptyView.visibility = View.GONE
        mEmptyView.showEmptyBtn(
            R.drawable.ic_empty_search,
            getString(R.string.feed_back),
            getString(R.string.cant_find_related_result)
        ) { QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl()) }
        val loadMoreDelegate = object : ILoadMoreDelegate {
            override fun canLoadMore(): Boolean {
                // TextUtils.isEmpty is true for both null and "", so paging never starts for a
                // blank query even if the adapter would allow it.
                return mAdapter.canLoadMore() && !TextUtils.isEmpty(mViewModel.mSearchText.value)
            }

            override fun onLoadMore() {
                // The adapter is put in its loading state before the next page is requested, so
                // repeated scroll callbacks see canLoadMore change while the request is in flight.
                mAdapter.onLoadMore()
                mViewModel.historySearchFeed()
            }
        }
        val itemFactory = FeedAdapterFactory(mViewModel.mSearchText)
        val viewHolderDelegate: JMultiTypeHFLAdapter.ViewHolderDelegate<FeedItem>? =
            object : JMultiTypeHFLAdapter.ViewHolderDelegate<FeedItem> {
                override fun invoker(holder: JViewHolder<FeedItem>, item: FeedItem, viewType: Int) {
                    (holder as FeedViewHolder).run {
                        // A tap on the row opens the content detail screen and passes the whole
                        // FeedItem as a Parcelable.
                        itemView.setOnClickListener {
                            ARouter.getInstance()
                                .build("/base/title")
                                .withString("title", "牛人说详情")
                                .withString("fragmentClass", ContentDetailFragment::class.java.canonicalName)
                                .withParcelable("CONTENT_FEED", item)
                                .navigation()
                        }
                        // Taps on the content, forwarded block and title are sent to the row's
                        // click listener, with the row marked pressed while that listener runs.
                        mFeedContent.setOnClickListener {
                            itemView.isPressed = true
                            itemView.performClick()
                            itemView.isPressed = false
                        }
                        forwardContent.setOnClickListener {
                            itemView.isPressed = true
                            itemView.performClick()
                            itemView.isPressed = false
                        }
                        tvContentTitle.setOnClickListener {
                            itemView.isPressed = true
                            itemView.performClick()
                            itemView.isPressed = false
                        }
                        // Avatar and name taps both open the author detail route with the item's
                        // authorId.
                        mAvatar.setOnClickListener {
                            ARouter.getInstance().build("/niuman/supermandetail")
                                .withString("authorId", item.authorId)
                                .navigation()
                        }
                        mName.setOnClickListener {
                            ARouter.getInstance().build("/niuman/supermandetail")
                                .withString("authorId", item.authorId)
                                .navigation()
                        }
                        mSubscriptionBtn.setOnClickListener {
                            // The result is not handled here; it comes back through the
                            // SubscriptionModel observers at the end of onViewCreated.
                            SubscriptionUtil.subscribeFeedItem(item, requireActivity(), childFragmentManager)
                        }
                    }
                }
            }

        val loadMoreViewHolderDelegate: JMultiTypeHFLAdapter.LoadMoreViewHolderDelegate =
            SearchLoadMoreViewHolderDelegate(loadMoreDelegate)
        // The load-more delegate reads mAdapter only when it is invoked, so assigning it here,
        // before the scroll listener is attached, keeps the lateinit access valid.
        mAdapter = JMultiTypeLAdapter(itemFactory, viewHolderDelegate, loadMoreViewHolderDelegate)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChildSearchFeedFragment.context)
            addOnScrollListener(LoadMoreScrollListener(loadMoreDelegate))
            adapter = mAdapter
            addItemDecoration(SearchFeedItemDecoration())
        }
        // Each emission replaces the list through addRefreshData. A null or empty list shows the
        // empty view but leaves recyclerView's visibility as it was. A non-empty list hides the
        // empty view and shows the list.
        mViewModel.mFeedLiveData.mAllLiveData.observe(viewLifecycleOwner, {
            mAdapter.addRefreshData(it)
            if (CollectionUtils.isEmpty(it)) {
                mEmptyView.visibility = View.VISIBLE
            } else {
                mEmptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        })
        mViewModel.mFeedLiveData.mLoadMoreState.observe(viewLifecycleOwner, { state ->
            when (state) {
                // NONE clears the adapter's finish flag and shows the empty view.
                PagedLiveDataWrapper.LoadMoreState.NONE -> {
                    mAdapter.clearFinishFlag()
                    mEmptyView.visibility = View.VISIBLE
                }
                PagedLiveDataWrapper.LoadMoreState.NO_MORE -> mAdapter.noMore()
                PagedLiveDataWrapper.LoadMoreState.DISABLE -> mAdapter.disableLoadMore()
                PagedLiveDataWrapper.LoadMoreState.LOADING -> mAdapter.onLoadMore()
                PagedLiveDataWrapper.LoadMoreState.FINISH -> mAdapter.finishLoadMore()
                // A load error only reveals the empty view; the adapter's load-more state is left
                // unchanged.
                PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR -> mEmptyView.visibility = View.VISIBLE
                else -> {
                }
            }
        })


        // Only the second element of the emitted pair reaches the view model, and it is null when
        // the emission itself is null; the three observers below follow the same pattern for the
        // other outcomes.
        SubscriptionModel.get().mSubscribeSuccessData.observe(viewLifecycleOwner, {
            mViewModel.subscribeSuccess(it?.second)
        })
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(viewLifecycleOwner, {
            mViewModel.ubSubscribeSuccess(it?.second)
        })
        SubscriptionModel.get().mSubscribeFailedData.observe(viewLifecycleOwner, {
            mViewModel.subscribeFailed(it?.second)

        })
        SubscriptionModel.get().mUnSubscribeFailedData.observe(viewLifecycleOwner, {
            mViewModel.unSubscribeFailed(it?.second)

        })
    }
}
