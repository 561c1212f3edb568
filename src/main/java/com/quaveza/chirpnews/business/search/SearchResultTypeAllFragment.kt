/*
 * Shows the combined search tab, which renders up to three results each for authors, sayings,
 * stocks and cubes in one scrolling page. The search text lives in an activity-scoped
 * SearchResultViewModel, and every search result is delivered through its
 * searchResultTypeAllEntityLiveData. configContentView builds one empty section per non-All
 * SearchResultType. The entity observer in initView fills those sections, and must run after them
 * because it finds each section by child index. Subscribe, stock and cube actions report back
 * through shared LiveData; the observers patch the current entity and post it again, which redraws
 * the sections.
 */
package com.quaveza.chirpnews.business.search

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavex.base.BundleViewModel
import com.gardavex.base.SmartRefreshFragment
import com.gardavex.base.ViewPager2ViewModel
import com.gardavex.base.util.clickWithTrigger
import com.gardavex.base.util.dp
import com.google.gson.reflect.TypeToken
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.content.ContentDetailFragment
import com.quaveza.chirpnews.business.main.praisePerson.adapter.CombinedViewHolder
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder
import com.quaveza.chirpnews.business.main.search.viewmodel.SearchResultViewModel as OldSearchResultViewModel
import com.quaveza.chirpnews.business.search.praiseshare.adapter.SearchPraiseShareViewHolder
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.EmptyView
import com.quaveza.chirpnews.databinding.CombinedItemLayoutBinding
import com.quaveza.chirpnews.databinding.FeedItemLayoutBinding
import com.quaveza.chirpnews.databinding.FragmentSearchResultTypeAllBinding
import com.quaveza.chirpnews.databinding.LayoutItemGoToDeepSearchBinding
import com.quaveza.chirpnews.databinding.LayoutItemSearchSubTypeBinding
import com.quaveza.chirpnews.databinding.PraisePersonItemLayoutBinding
import com.quaveza.chirpnews.databinding.SearchPraiseShareItemLayoutBinding
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.SearchResultTypeAllEntity
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.InputMethodUtil
import com.quaveza.chirpnews.util.LoginUtil
import com.quaveza.chirpnews.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Pull-to-refresh page whose content view holds one section per result type, with an EmptyView
 * laid over it when there is no result entity.
 */
class SearchResultTypeAllFragment : SmartRefreshFragment(R.layout.fragment_search_result_type_all) {

    private lateinit var searchResultTypeAllBinding: FragmentSearchResultTypeAllBinding
    /**
     * Scoped to the parent fragment, so setting tabPositionLiveData here switches the parent's
     * pager; the posted value is a SearchResultType ordinal.
     */
    lateinit var viewPager2ViewModel: ViewPager2ViewModel<SearchResultType>
    /**
     * Activity-scoped model for stock add/delete; its addResult feeds back into the stock section.
     */
    lateinit var mViewModel: OldSearchResultViewModel

    /**
     * Created in onCreateView and shown only while the result entity is null.
     */
    private lateinit var mEmptyView: EmptyView

    /**
     * Shared with the rest of the activity; holds both the search text and the latest
     * SearchResultTypeAllEntity.
     */
    private lateinit var searchResultViewModel: SearchResultViewModel

    /**
     * Makes sure the author subscribe observer is registered once per fragment, even if initView
     * runs again for a new view.
     */
    private var subscribeObserversAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity and seeded with the activity's intent extras, so every search
        // page shares one instance.
        searchResultViewModel = ViewModelProvider(
            requireActivity(),
            BundleViewModel.BundleViewModelFactory(requireActivity().intent.extras)
        ).get(SearchResultViewModel::class.java)

        // TypeToken's rawType supplies a Class for the generic type, because a class literal
        // cannot carry the SearchResultType argument; the cast is unchecked.
        viewPager2ViewModel = ViewModelProvider(
            requireParentFragment(),
            BundleViewModel.BundleViewModelFactory(requireParentFragment().arguments)
        ).get(object : TypeToken<ViewPager2ViewModel<SearchResultType>>() {}.rawType as Class<ViewPager2ViewModel<SearchResultType>>)

        mViewModel = ViewModelProvider(requireActivity()).get(OldSearchResultViewModel::class.java)

        // Observed with the fragment as owner, so it survives view recreation; an empty or null
        // text starts no search.
        searchResultViewModel.searchTextLiveData.observe(this) {
            if (TextUtils.isEmpty(it)) return@observe
            searchResultViewModel.searchAll(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Added as a full-size child of clContentContainer so it covers the sections when visible;
        // it starts hidden until the first null entity arrives.
        mEmptyView = EmptyView(smartRefreshBinding.clContentContainer.context)
        mEmptyView.visibility = View.GONE
        mEmptyView.showEmptyBtn(
            R.drawable.ic_empty_search,
            "深度搜索牛人",
            getString(R.string.cant_find_related_result)
        ) {
            // Switches the parent pager to the author tab, then asks the parent to run a deep
            // search; the cast fails if the parent is not a SearchResultFragment.
            viewPager2ViewModel.tabPositionLiveData.postValue(SearchResultType.SearchResultTypeNiuman.ordinal)
            (requireParentFragment() as SearchResultFragment).deepSearch()
        }
        smartRefreshBinding.clContentContainer.addView(
            mEmptyView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        return rootView
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A null search text becomes an empty string, so a refresh still sends a request.
        val text = searchResultViewModel.searchTextLiveData.value?: ""
        searchResultViewModel.searchAll(text, object : BaseObserver<SearchResultTypeAllEntity>() {
            override fun onNext(result: Result<SearchResultTypeAllEntity>) {
                super.onNext(result)
                // Posting the data, even null, reaches the entity observer in initView, which then
                // shows either the sections or the empty view.
                searchResultViewModel.searchResultTypeAllEntityLiveData.postValue(result.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // An error ends the stream without onComplete, so it is called here to stop the
                // refresh spinner.
                onComplete()
            }

            override fun onComplete() {
                super.onComplete()
                // The guard avoids finishing a refresh that is no longer running.
                if (refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
            }
        })
    }

    override fun configContentView(contentView: View) {
        searchResultTypeAllBinding = FragmentSearchResultTypeAllBinding.bind(contentView)

        // Dividers go only between sections, not before the first or after the last.
        searchResultTypeAllBinding.llcAllContentContainer.showDividers =
            LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        GradientDrawable().let {
            it.setColor(ResourcesCompat.getColor(resources, R.color.color_f8f8f8, null))
            // The drawable's height sets the gap between sections; its width is 0.
            it.setSize(0, dp(8))
            searchResultTypeAllBinding.llcAllContentContainer.dividerDrawable = it
        }

        // Sections are inflated in enum order, skipping SearchResultTypeAll, so a type's section
        // sits at child index ordinal − 1 only while SearchResultTypeAll is the first constant.
        // initView relies on that mapping.
        SearchResultType.values().forEach { searchResultType ->
            if (searchResultType != SearchResultType.SearchResultTypeAll) {
                // Inflated with attachToRoot true, so each binding's root is appended to the
                // container in loop order.
                LayoutItemSearchSubTypeBinding.inflate(
                    layoutInflater,
                    searchResultTypeAllBinding.llcAllContentContainer,
                    true
                ).run {
                    root.setBackgroundColor(Color.WHITE)
                    llcContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    llcContainer.dividerDrawable =
                        resources.getDrawable(R.drawable.divider_search_all, null)
                    includedTitle.tvRecommandTitle.text = searchResultType.typeName
                    includedTitle.tvRecommandTitle.background = null
                    includedTitle.tvMoreTitle.visibility = View.VISIBLE
                    includedTitle.tvMoreTitle.setOnClickListener {
                        // The pager tab for a type is taken to be its ordinal, so "more" jumps
                        // straight to that type's own tab.
                        viewPager2ViewModel.tabPositionLiveData.postValue(searchResultType.ordinal)
                        ReportUtils.onClick(
                            "/pages/more/newsearchresult/index",
                            "page_btn_click",
                            hashMapOf("type" to searchResultType.typeValue)
                        )
                    }
                }
            }
        }
    }

    override fun initView() {
        // Refresh is enabled only if a search text exists when the view is set up; a later text
        // change does not update this.
        smartRefreshBinding.smartRefreshLayout.setEnableRefresh(
            !TextUtils.isEmpty(
                searchResultViewModel.searchTextLiveData.value
            )
        )

        // Observed with the fragment as owner. A null entity only shows the empty view on top and
        // leaves the sections' old rows in place.
        searchResultViewModel.searchResultTypeAllEntityLiveData.observe(this) { searchResultTypeAllEntity ->
            if (searchResultTypeAllEntity == null) {
                //空界面
                mEmptyView.visibility = View.VISIBLE
            } else {
                // Each section is fetched by getChildAt(ordinal − 1); getChildAt returns null for
                // an index outside the children, which is why every block checks for null.
                mEmptyView.visibility = View.GONE
                //1. 牛人
                searchResultTypeAllBinding.llcAllContentContainer.getChildAt(SearchResultType.SearchResultTypeNiuman.ordinal - 1)
                    .apply {
                        if (this == null) return@apply
                        val llcContainer = this.findViewById<LinearLayoutCompat>(R.id.llcContainer)
                        val tvMoreTitle = this.findViewById<TextView>(R.id.tvMoreTitle)
                        // The author section is cleared first and is never hidden. With no authors
                        // it shows a deep-search prompt instead of disappearing like the other
                        // sections.
                        llcContainer.removeAllViews()
                        searchResultTypeAllEntity.author?.list?.apply {
                            // An empty list and a null list (the let branch below) both show the
                            // deep-search prompt and hide "more".
                            if (this.isEmpty()) {
                                tvMoreTitle.visibility = View.GONE
                                LayoutItemGoToDeepSearchBinding.inflate(
                                    layoutInflater,
                                    llcContainer,
                                    true
                                ).run {
                                    btnDeepSearch.setOnClickListener {
                                        viewPager2ViewModel.tabPositionLiveData.postValue(
                                            SearchResultType.SearchResultTypeNiuman.ordinal
                                        )
                                        (requireParentFragment() as SearchResultFragment).deepSearch()
                                    }
                                }
                                return@apply
                            }
                            // "More" appears only when rows are cut off: 5 authors show 3 rows
                            // with "more", and 3 authors show 3 rows without it.
                            tvMoreTitle.visibility = if (this.size > 3) View.VISIBLE else View.GONE
                            this.take(3).forEach { author ->
                                PraisePersonItemLayoutBinding.inflate(
                                    layoutInflater,
                                    llcContainer,
                                    true
                                ).apply {
                                    // Each row reuses the list adapter's holder; it gets the
                                    // search text LiveData, which the holder may use to mark the
                                    // match.
                                    val viewHolder =
                                        AuthorViewHolder(
                                            root,
                                            searchResultViewModel.searchTextLiveData,
                                            true
                                        )
                                    viewHolder.bindViewHolder(author, null)
                                    // Whole-row click opens the author page and reports a "niuren"
                                    // click.
                                    viewHolder.itemView.setOnClickListener {
                                        ARouter.getInstance()
                                            .build("/niuman/supermandetail")
                                            .withString("authorId", author.authorId)
                                            .navigation()
                                        ReportUtils.onClick(
                                            "/pages/more/newsearchresult/index",
                                            "page_btn_click",
                                            hashMapOf("type" to "niuren")
                                        )
                                    }
                                    viewHolder.mSubscriptionBtn.setOnClickListener {
                                        // Subscribing happens only after login. The click is
                                        // reported even when the login gate does not run the
                                        // subscription.
                                        LoginUtil.actionIfLogin(mContext) {
                                            SubscriptionUtil.subscribeAuthor(
                                                author,
                                                requireActivity(),
                                                childFragmentManager
                                            )
                                        }
                                        ReportUtils.onClick(
                                            "/pages/more/newsearchresult/index",
                                            "page_btn_click",
                                            hashMapOf(
                                                "type" to "niuren_dingyue",
                                                "author_id" to author.authorId
                                            )
                                        )
                                    }
                                    // The row's own bottom line is hidden because the section's
                                    // divider drawable already separates rows.
                                    vLine.visibility = View.GONE
                                }
                            }
                        } ?: let {
                            // The author list is null here, so the same deep-search prompt is
                            // shown as for an empty list.
                            tvMoreTitle.visibility = View.GONE
                            LayoutItemGoToDeepSearchBinding.inflate(
                                layoutInflater,
                                llcContainer,
                                true
                            ).run {
                                btnDeepSearch.setOnClickListener {
                                    viewPager2ViewModel.tabPositionLiveData.postValue(
                                        SearchResultType.SearchResultTypeNiuman.ordinal
                                    )
                                    (requireParentFragment() as SearchResultFragment).deepSearch()
                                }
                            }
                            return@apply
                        }
                    }

                // 2. 牛人说
                searchResultTypeAllBinding.llcAllContentContainer.getChildAt(SearchResultType.SearchResultTypeSaying.ordinal - 1)
                    .apply sectionView@{
                        if (this == null) return@sectionView
                        val llcContainer = this.findViewById<LinearLayoutCompat>(R.id.llcContainer)
                        val tvMoreTitle = this.findViewById<TextView>(R.id.tvMoreTitle)
                        // A null or empty list hides the whole section. Rows are cleared only
                        // after a non-empty list is found, so a hidden section keeps its old rows.
                        searchResultTypeAllEntity?.content?.list?.apply {
                            if (this.isEmpty()) {
                                this@sectionView.visibility = View.GONE
                                return@apply
                            } else {
                                this@sectionView.visibility = View.VISIBLE
                            }
                            tvMoreTitle.visibility = if (this.size > 3) View.VISIBLE else View.GONE
                            llcContainer.removeAllViews()
                            // At most three feed rows are shown, each with a FeedViewHolder bound
                            // to the item.
                            this.take(3).forEach { item ->
                                FeedItemLayoutBinding.inflate(layoutInflater, llcContainer, true)
                                    .run {
                                        val feedItemViewHolder =
                                            FeedViewHolder(
                                                root,
                                                searchResultViewModel.searchTextLiveData
                                            )
                                        feedItemViewHolder.bindViewHolder(item, null)
                                        // Opens a generic titled page that hosts
                                        // ContentDetailFragment, passing the feed item as a
                                        // Parcelable.
                                        feedItemViewHolder.itemView.setOnClickListener {
                                            ARouter.getInstance()
                                                .build("/base/title")
                                                .withString("title", "牛人说详情")
                                                .withString(
                                                    "fragmentClass",
                                                    ContentDetailFragment::class.java.canonicalName
                                                )
                                                .withParcelable("CONTENT_FEED", item)
                                                .navigation()
                                            ReportUtils.onClick(
                                                "/pages/more/newsearchresult/index",
                                                "page_btn_click",
                                                hashMapOf("type" to "niurenshuo")
                                            )
                                        }
                                        // Clicks on the text, forwarded content or title are sent
                                        // to the row's own click, with pressed state set briefly
                                        // so the row gives the same touch feedback.
                                        val onClickListener = View.OnClickListener {
                                            feedItemViewHolder.itemView.isPressed = true
                                            feedItemViewHolder.itemView.performClick()
                                            feedItemViewHolder.itemView.isPressed = false
                                        }
                                        feedItemViewHolder.mFeedContent.setOnClickListener(
                                            onClickListener
                                        )
                                        feedItemViewHolder.forwardContent.setOnClickListener(
                                            onClickListener
                                        )
                                        feedItemViewHolder.tvContentTitle.setOnClickListener(
                                            onClickListener
                                        )
                                        // Avatar and name both open the author page for the item's
                                        // authorId, without a report.
                                        feedItemViewHolder.mAvatar.setOnClickListener {
                                            ARouter.getInstance()
                                                .build("/niuman/supermandetail")
                                                .withString("authorId", item.authorId)
                                                .navigation()
                                        }
                                        feedItemViewHolder.mName.setOnClickListener {
                                            ARouter.getInstance()
                                                .build("/niuman/supermandetail")
                                                .withString("authorId", item.authorId)
                                                .navigation()
                                        }
                                        // Subscribes to the feed item's author after login; the
                                        // result comes back through the subscribe success LiveData
                                        // handled at the end of initView.
                                        feedItemViewHolder.mSubscriptionBtn.setOnClickListener {
                                            LoginUtil.actionIfLogin(mContext) {
                                                SubscriptionUtil.subscribeFeedItem(
                                                    item,
                                                    requireActivity(),
                                                    childFragmentManager
                                                )
                                            }
                                            ReportUtils.onClick(
                                                "/pages/more/newsearchresult/index",
                                                "page_btn_click",
                                                hashMapOf(
                                                    "type" to "niuren_dingyue",
                                                    "author_id" to item.authorId
                                                )
                                            )
                                        }
                                    }
                            }
                        } ?: let {
                            this.visibility = View.GONE
                        }
                    }

                //3. 股票
                searchResultTypeAllBinding.llcAllContentContainer.getChildAt(SearchResultType.SearchResultTypeStock.ordinal - 1)
                    .apply sectionView@{
                        if (this == null) return@sectionView
                        val llcContainer = this.findViewById<LinearLayoutCompat>(R.id.llcContainer)
                        val tvMoreTitle = this.findViewById<TextView>(R.id.tvMoreTitle)
                        // Same hide rules as the sayings section: a null or empty stock list hides
                        // the section, and up to three rows are shown otherwise.
                        searchResultTypeAllEntity?.stock?.apply {
                            if (this.isEmpty()) {
                                this@sectionView.visibility = View.GONE
                                return@apply
                            } else {
                                this@sectionView.visibility = View.VISIBLE
                            }
                            tvMoreTitle.visibility = if (this.size > 3) View.VISIBLE else View.GONE
                            llcContainer.removeAllViews()
                            this.take(3).forEach { item ->
                                val viewHolder =
                                    SearchPraiseShareViewHolder(
                                        SearchPraiseShareItemLayoutBinding.inflate(
                                            layoutInflater,
                                            llcContainer,
                                            true
                                        ).root,
                                        searchResultViewModel.searchTextLiveData
                                    )
                                // The stock holder is built on the inflated row root directly; the
                                // button is wired after binding so it uses the item's current
                                // hasAdd.
                                viewHolder.bindViewHolder(item, null)
                                // The button toggles by hasAdd. The outcome comes back through
                                // mViewModel.addResult, which sets hasAdd and redraws this
                                // section.
                                viewHolder.mAddBtn.setOnClickListener {
                                    LoginUtil.actionIfLogin(mContext) {
                                        if (item.hasAdd) {
                                            mViewModel.deleteStock(item.stockCode)
                                        } else {
                                            mViewModel.addStock(item)
                                        }
                                    }
                                }
                            }
                        } ?: let {
                            this.visibility = View.GONE
                        }
                    }

                //4. 组合
                searchResultTypeAllBinding.llcAllContentContainer.getChildAt(SearchResultType.SearchResultTypeCube.ordinal - 1)
                    .apply sectionView@{
                        // The cube section follows the same pattern: hidden when the list is null
                        // or empty, otherwise up to three rows.
                        if (this == null) return@sectionView
                        val llcContainer = this.findViewById<LinearLayoutCompat>(R.id.llcContainer)
                        val tvMoreTitle = this.findViewById<TextView>(R.id.tvMoreTitle)
                        searchResultTypeAllEntity?.cube?.apply {
                            if (this.isEmpty()) {
                                this@sectionView.visibility = View.GONE
                                return@apply
                            } else {
                                this@sectionView.visibility = View.VISIBLE
                            }
                            tvMoreTitle.visibility = if (this.size > 3) View.VISIBLE else View.GONE
                            llcContainer.removeAllViews()
                            this.take(3).forEach { item ->
                                CombinedItemLayoutBinding.inflate(layoutInflater, llcContainer, true)
                                    .apply {
                                        val viewHolder =
                                            CombinedViewHolder(
                                                root,
                                                searchResultViewModel.searchTextLiveData
                                            )
                                        viewHolder.bindViewHolder(item, null)
                                        // Row line hidden for the same reason as in the author
                                        // rows.
                                        vLine.visibility = View.GONE

                                        // Hides the keyboard first; the cast assumes the fragment
                                        // is attached to an activity.
                                        viewHolder.subscriptionBtn.clickWithTrigger {
                                            InputMethodUtil.hideSoftKeyboard(activity as Activity)
                                            LoginUtil.actionIfLogin(mContext) {
                                                // The current isSub is sent with the request. The
                                                // new state arrives through mCubeSubscribeResult,
                                                // whose observer updates isSub and redraws this
                                                // section.
                                                SubscriptionModel.get()
                                                    .cubeSubscribe(
                                                        item.id,
                                                        item.isSub,
                                                        item.authorId ?: ""
                                                    )
                                                ReportUtils.onClick(
                                                    "/pages/more/newsearchresult/index",
                                                    "page_btn_click",
                                                    hashMapOf(
                                                        "type" to "zuhe_dingyue",
                                                        "zuhe_id" to item.id.toString()
                                                    )
                                                )
                                            }
                                        }
                                        // Opens the cube detail web page built from the cube id
                                        // and reports a "zuhe" click.
                                        viewHolder.itemView.clickWithTrigger {
                                            InputMethodUtil.hideSoftKeyboard(activity as Activity)
                                            ARouter.getInstance().build(
                                                "/common/webview"
                                            ).withString(
                                                "url",
                                                URLStore.getCubeDetailUrl(item.id)
                                            ).navigation(mContext)
                                            ReportUtils.onClick(
                                                "/pages/more/newsearchresult/index",
                                                "page_btn_click",
                                                hashMapOf("type" to "zuhe")
                                            )
                                        }
                                    }
                            }
                        } ?: let {
                            this.visibility = View.GONE
                        }
                    }
            }
        }

        // Tied to the view's lifecycle, unlike the other observers, so it is removed with the view
        // and added again on the next initView.
        mViewModel.addResult.observe(viewLifecycleOwner, {
            // A null result means the item state is unknown, so the whole search is run again with
            // the current text.
            if (it == null) {
                val text = searchResultViewModel.searchTextLiveData.value
                searchResultViewModel.searchAll(text ?: "")
            } else {
                // The pair carries the stock code and the string resource of the outcome message.
                val stockCode = it.first
                val stringResId = it.second
                // Only success messages set hasAdd, for every stock with an equal code.
                // Posting the entity again redraws the stock section.
                if (stringResId == R.string.add_success || stringResId == R.string.delete_success) {
                    // Nothing is patched if no entity has been loaded yet.
                    searchResultViewModel.searchResultTypeAllEntityLiveData.value?.copy()?.let {
                        it.stock?.forEach {
                            if (TextUtils.equals(stockCode, it.stockCode)) {
                                it.hasAdd = stringResId == R.string.add_success
                            }
                        }
                        searchResultViewModel.searchResultTypeAllEntityLiveData.postValue(it)
                    }
                }
            }
        })

        // Fed with a JSONObject from the shared SubscriptionModel; an object without "isSubscribe"
        // is ignored.
        SubscriptionModel.get().mCubeSubscribeResult.observe(this) { json ->
            if (json == null || !json.has("isSubscribe")) {
                return@observe
            }
            // The boolean becomes the 1/0 form stored in cube.isSub.
            val isSub = if (json.optBoolean("isSubscribe")) 1 else 0
            // A missing "cubeId" reads as 0, which then matches only a cube whose id is 0.
            val cubeId = json.optLong("cubeId")

            // Every cube with the matching id is updated, then the entity is posted again so the
            // cube section redraws its button.
            searchResultViewModel.searchResultTypeAllEntityLiveData.value?.copy()
                ?.let { searchResultTypeAllEntity ->
                    searchResultTypeAllEntity.cube?.forEach { cube ->
                        if (cubeId == cube.id) {
                            cube.isSub = isSub
                        }
                    }
                    searchResultViewModel.searchResultTypeAllEntityLiveData.postValue(
                        searchResultTypeAllEntity
                    )
                }

            // The toast is shown only while "from" is absent or 0. Setting it to 1 below marks the
            // object as handled, so a repeated delivery of the same object does not show the toast
            // again. Example: {"isSubscribe":true,"cubeId":42} updates cube 42 to isSub 1, shows
            // the success toast, and gains "from":1.
            if (json.optInt("from", 0) == 0) {
                //表明未受理过
                if (isSub != 0) {
                    ToastUtil.toast(mContext, "订阅成功")
                } else {
                    ToastUtil.toast(mContext, "取消成功")
                }
                json.put("from", 1)
            }
        }

        (Observer<androidx.core.util.Pair<String, String>> {
            // A null pair triggers a full re-search, as for stock results.
            if (it == null) {
                val text = searchResultViewModel.searchTextLiveData.value
                searchResultViewModel.searchAll(text ?: "")
            } else {
                // The pair's second value is compared with authorId in both the author list and
                // the sayings list, so the author's rows in both sections change together.
                searchResultViewModel.searchResultTypeAllEntityLiveData.value?.copy()
                    ?.let { searchResultTypeAllEntity ->
                        searchResultTypeAllEntity.author?.list?.forEach { item ->
                            if (TextUtils.equals(item.authorId, it.second)) {
                                // The state is flipped rather than set, because one observer
                                // handles both the subscribe and the unsubscribe LiveData.
                                // Example: isSub 1 becomes 0, and a second delivery for the same
                                // author flips it back to 1.
                                item.isSub = if (item.isSub()) 0 else 1
                            }
                        }
                        searchResultTypeAllEntity.content?.list?.forEach { item ->
                            if (TextUtils.equals(item.authorId, it.second)) {
                                item.isSub = if (item.isSub()) 0 else 1
                            }
                        }
                        searchResultViewModel.searchResultTypeAllEntityLiveData.postValue(
                            searchResultTypeAllEntity
                        )
                    }
            }
        }).apply {
            // Only the first call registers the observer. Both LiveData use the fragment as owner,
            // so a new view does not add a second observer.
            if (subscribeObserversAdded) return@apply
            subscribeObserversAdded = true
            // The same Observer instance is registered on both LiveData.
            SubscriptionModel.get().mSubscribeSuccessData.observe(this@SearchResultTypeAllFragment, this)
            SubscriptionModel.get().mUnSubscribeSuccessData.observe(this@SearchResultTypeAllFragment, this)

        }

    }
}
