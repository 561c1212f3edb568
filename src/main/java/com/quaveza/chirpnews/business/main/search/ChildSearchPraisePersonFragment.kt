/*
 * Shows author search results in a list fed by two sources. One is the older view model's paged
 * authors, rerun whenever its search text changes. The other is the activity-scoped deep-search
 * authors. Whichever source last delivered a non-empty list sets deepSearchIndicatorLiveData, and
 * that flag decides which list subscription events edit and whether the delayed toast appears.
 * Each non-empty delivery builds a fresh adapter. Subscribe and unsubscribe broadcasts from
 * SubscriptionModel then flip the matching author's isSub and redraw its row.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.gardavex.base.BaseFragment
import com.gardavex.base.BundleViewModel
import com.norvarel.qu.open.QWebViewActivity
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PraisePersonAdapterFactory
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel as OldSearchResultViewModel
import com.quaveza.chirpnews.business.search.SearchResultFragment
import com.quaveza.chirpnews.business.search.SearchResultViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.CollectionUtil
import com.quaveza.chirpnews.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ChildSearchPraisePersonFragment : BaseFragment(R.layout.search_praise_person_fragment) {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: EmptyView
    private lateinit var mAdapter: JMultiTypeAdapter<Author>
    private lateinit var searchResultViewModel: SearchResultViewModel
    private lateinit var mViewModel: OldSearchResultViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity and built from the launching intent's extras, so it shares the
        // deep-search LiveData with the parent SearchResultFragment.
        searchResultViewModel = ViewModelProvider(requireActivity(),
            BundleViewModel.BundleViewModelFactory(requireActivity().intent.extras))[SearchResultViewModel::class.java]

        // The host context is cast to ViewModelStoreOwner, so attaching to a host that is not one
        // throws ClassCastException.
        mViewModel = ViewModelProvider(context as ViewModelStoreOwner)[OldSearchResultViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment rather than its view, so each search text change triggers
        // onSearchPraisePerson even when no view exists; it relies on mViewModel being set in
        // onAttach first.
        mViewModel.mSearchText.observe(this) { mViewModel.onSearchPraisePerson() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
        initListener()
    }

    private fun initializeViews(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.search_category_author_list)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mEmptyView = contentView.findViewById(R.id.common_empty_view)
        // Hidden until one of the two result sources reports an empty or null list.
        mEmptyView.visibility = View.GONE
        // The button asks the parent for a deep search, so this fragment must be hosted by
        // SearchResultFragment or the cast throws.
        mEmptyView.showEmptyBtn(R.drawable.ic_empty_search, "深度搜索牛人", getString(R.string.cant_find_related_result)) {
            (requireParentFragment() as SearchResultFragment).deepSearch()
        }
    }

    private fun initListener() {
        // Shared by both adapters. The subscribe call passes this class's simple name, which comes
        // back as the first value of mSubscribeSuccessData so the toast check can tell
        // subscriptions started here.
        val onViewBindListener: (JViewHolder<Author>, Author, Int) -> Unit = { holder, data, _ ->
            val viewHolder = holder as AuthorViewHolder
            viewHolder.itemView.setOnClickListener { v: View? ->
                ARouter.getInstance().build("/niuman/supermandetail")
                    .withString("authorId", data.authorId)
                    .navigation()
            }
            viewHolder.mSubscriptionBtn.setOnClickListener { v: View? ->
                SubscriptionUtil.subscribeAuthor(data, requireActivity(), childFragmentManager, javaClass.simpleName)
                ReportUtils.onClick("/pages/more/newsearchresult/index", "page_btn_click",
                    hashMapOf("type" to "niuren_dingyue", "author_id" to data.authorId))
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mViewModel.mCurrentPagedAuthor.mLiveData.observe(viewLifecycleOwner) { authorList: List<Author>? ->
            if (CollectionUtil.isEmpty(authorList)) {
                mEmptyView.visibility = View.VISIBLE
            } else {
                mEmptyView.visibility = View.GONE
                // Normal results pair the factory with mSearchText, while deep results use
                // deepSearchTextLiveData.
                val adapterFactory = PraisePersonAdapterFactory(mViewModel.mSearchText, true)
                mAdapter = JMultiTypeAdapter(adapterFactory, onViewBindListener)
                mRecyclerView.adapter = mAdapter
                mAdapter.addRefreshData(authorList)

                // False marks the paged list as the one hasChange edits.
                searchResultViewModel.deepSearchIndicatorLiveData.value = false
            }
        }
        SubscriptionModel.get().mSubscribeSuccessData.observe(viewLifecycleOwner) {
            // A null event carries no author id, so it is ignored.
            if (it == null) return@observe

            // Shown only when deep results are on screen and the subscription came from this
            // fragment. The message is posted one second later on the main thread.
            if (searchResultViewModel.deepSearchIndicatorLiveData.value == true
                && TextUtils.equals(it.first, javaClass.simpleName)
            ) {
                AndroidSchedulers.mainThread().scheduleDirect({
                    ToastUtil.toast(mContext, "牛人数据更新中，预计需要五分钟，请稍后再来看吧")
                }, 1, TimeUnit.SECONDS)
            }
            // Runs for every subscription event, whatever fragment started it.
            hasChange(it.second)
        }
        // Unsubscribes have no tag check, so any unsubscribe updates the shown list; a null event
        // passes a null id.
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(viewLifecycleOwner) { hasChange(it?.second) }

        searchResultViewModel.deepSearchAuthorsLiveData.observe(viewLifecycleOwner) { authorList ->
            if (CollectionUtils.isEmpty(authorList)) {
                mEmptyView.visibility = View.VISIBLE
                // After an empty deep search, the empty-view button opens the bug report page in a
                // web view instead of offering another deep search.
                mEmptyView.showEmptyBtn(R.drawable.ic_empty_search, getString(R.string.feed_back),
                    getString(R.string.cant_find_related_result)
                ) { QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl()) }
                // A null list only shows the empty view, while an empty list also shows a toast.
                if (authorList != null && authorList.isEmpty()) {
                    ToastUtil.toast(mContext, "没有搜索到相关内容")
                }
            } else {
                mEmptyView.visibility = View.GONE
                val adapterFactory = PraisePersonAdapterFactory(searchResultViewModel.deepSearchTextLiveData, true)
                mAdapter = JMultiTypeAdapter(adapterFactory, onViewBindListener)
                mRecyclerView.adapter = mAdapter
                mAdapter.addRefreshData(authorList)

                // True routes later subscription changes to the deep-search list.
                searchResultViewModel.deepSearchIndicatorLiveData.value = true
            }
        }
    }

    // Flips the subscription state of the matching author in the list currently shown
    private fun hasChange(authorId: String?) {
        // The flag picks the list. For example, with deep results [A, B] and an event for B, B's
        // isSub goes 0 to 1, index becomes 1 and row 1 is redrawn. With no match, index stays -1
        // and nothing is redrawn.
        var index = -1
        if (searchResultViewModel.deepSearchIndicatorLiveData.value == true) {
            searchResultViewModel.deepSearchAuthorsLiveData.value?.forEachIndexed { i, data ->
                if (TextUtils.equals(data.authorId, authorId)) {
                    data.isSub = if (!data.isSub()) 1 else 0
                    index = i
                }
            }
            if (index >= 0) {
                mAdapter.notifyItemChanged(index)
            }
        } else {
            mViewModel.mCurrentPagedAuthor.mLiveData.value?.forEachIndexed { i, data ->
                if (TextUtils.equals(data.authorId, authorId)) {
                    data.isSub = if (!data.isSub()) 1 else 0
                    index = i
                }
            }
            if (index >= 0) {
                mAdapter.notifyItemChanged(index)
            }
        }
    }
}
