/*
 * Builds a discovery screen: a scrolling list of recommended authors that loads page by page, with
 * a search bar pinned above it and four header sections inside the list (a banner carousel, a
 * daily picks strip, a newcomer section and a title for the hot list). The header views and the
 * empty view are built once in initAdapter. initView then wires the ViewModel's LiveData to them,
 * so each emission shows, hides or rebuilds one section. Refresh and load-more ask the ViewModel
 * for data: the three section requests come back through that LiveData, and the hot-list pages are
 * written straight into the adapter. Subscription changes from SubscriptionModel are copied into
 * the ViewModel and into matching adapter rows, so subscribe buttons stay current.
 */
package com.quaveza.chirpnews.business.main.discovery

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.gardavex.base.util.clickWithTrigger
import com.gardavex.base.util.dp
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutEmptyBinding
import com.quaveza.chirpnews.databinding.LayoutItemBannerBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandTitleBinding
import com.quaveza.chirpnews.databinding.LayoutItemFamousRecommendDailyBinding
import com.quaveza.chirpnews.databinding.LayoutItemFamousRecommendDailyItemBinding
import com.quaveza.chirpnews.databinding.LayoutItemFamousRecommendNewlyBinding
import com.quaveza.chirpnews.databinding.LayoutItemSearchBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.Banner
import com.quaveza.chirpnews.entity.RecommendAuthor
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.source
import com.quaveza.chirpnews.store.URLStore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 发现tab页面
 */
class DiscoveryFragment :
    RecyclerViewFragment<RecommendAuthor, DiscoveryViewModel, BaseViewHolder, DiscoveryAdapter>() {

    /**
     * 轮播的banner
     */
    private lateinit var layoutItemBannerBinding: LayoutItemBannerBinding

    /**
     * 每日推荐
     */
    private lateinit var layoutItemFamousRecommendDailyBinding: LayoutItemFamousRecommendDailyBinding

    /**
     * 新锐榜
     */
    private lateinit var layoutItemFamousRecommendNewlyBinding: LayoutItemFamousRecommendNewlyBinding
    /**
     * Passed as the page key to every ReportUtils call in this class, so all show and click events
     * from this screen are grouped under one value.
     */
    val page: String = "main/discovery"
    /**
     * Creates the ViewModel through ViewModelProvider with this fragment as owner, so the same
     * instance is returned while the fragment lives, and the factory gets the fragment arguments.
     */
    override fun initRecyclerViewModel(
        arguments: Bundle?,
        savedInstanceState: Bundle?,
    ): DiscoveryViewModel {
        return ViewModelProvider(
            this,
            BundleViewModel.BundleViewModelFactory(arguments)
        )[DiscoveryViewModel::class.java]
    }

    /**
     * Runs setup in a fixed order: a page-view report, the pinned search bar, the item decoration,
     * the LiveData observers and then the first refresh. The observers use the lateinit header
     * bindings, which only initAdapter assigns, so initAdapter must have run before any of them
     * fires.
     */
    override fun initView() {
        ReportUtils.onShow(page, "page_view", hashMapOf("os" to CommonParamsProvider.get().getOs()))
        // Top padding equal to the status bar height pushes the search bar and list below the
        // status bar.
        recyclerViewFragmentBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        //搜索栏
        val layoutItemSearchBinding = LayoutItemSearchBinding.inflate(
            layoutInflater,
            recyclerViewFragmentBinding.outterHeaderConstraintLayout,
            true
        )
        // The search bar is inflated into the outer header container, not into the list, so it
        // stays in place while the list scrolls.
        layoutItemSearchBinding.root.setBackgroundColor(Color.WHITE)
        layoutItemSearchBinding.lifecycleOwner = this
        // Tapping the search field only opens the search route; no text is passed along.
        layoutItemSearchBinding.tvSearch.clickWithTrigger {
            ARouter.getInstance().build("/search/result").navigation(activity)
        }

        // Every item starts with 16dp left and right insets, and the when block then adjusts them
        // by view identity.
        recyclerViewFragmentBinding.recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                outRect.left = 16.dp()
                outRect.right = 16.dp()
                // The match is by view equality against the adapter's empty container and header
                // container, so all header sections share one branch and only hot-list rows fall
                // to else.
                when (view) {
                    adapter.emptyLayout -> outRect.bottom = 16.dp()
                    adapter.headerLayout -> {
                        outRect.top = 8.dp()
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                    else -> {
                        // Hot-list rows replace the 16dp insets with 5dp on each side. For
                        // example, a row ends with left 5dp, right 5dp and no top or bottom
                        // offset.
                        outRect.left = 5.dp()
                        outRect.right = 5.dp()
                    }
                }
            }
        })
        //初始化 轮播banner
        recyclerViewModel.famousBannerLiveData.observe(this) { list ->
            if (CollectionUtils.isEmpty(list)) {
                // A null or empty list hides the whole banner section and returns before the
                // carousel is touched, so the previous adapter stays attached but is not shown.
                layoutItemBannerBinding.root.visibility = View.GONE
                return@observe
            } else {
                layoutItemBannerBinding.root.visibility = View.VISIBLE
            }
            layoutItemBannerBinding.banner.apply {
                // Each emission registers this fragment as the banner's lifecycle owner again and
                // sets a new indicator, before the adapter is replaced.
                addBannerLifecycleObserver(this@DiscoveryFragment)
                indicator = RectangleIndicator(context)
                // A new adapter is built for every non-empty emission and holds that emission's
                // list, so a refresh replaces the pages and does not add to them.
                adapter = object : BannerAdapter<Banner, BaseViewHolder>(list) {
                    override fun onCreateHolder(
                        parent: ViewGroup?,
                        viewType: Int,
                    ): BaseViewHolder {
                        // Each page is a SimpleDraweeView that fills the banner and is created in
                        // code, not inflated.
                        val view = SimpleDraweeView(context)
                        view.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                        // Images are center-cropped, so banners of any aspect ratio fill the page
                        // without letterboxing.
                        return BaseViewHolder(view)
                    }

                    override fun onBindView(
                        holder: BaseViewHolder,
                        data: Banner,
                        position: Int,
                        size: Int,
                    ) {
                        (holder.itemView as SimpleDraweeView).apply {
                            // The listener captures this bind's data, so a recycled holder always
                            // opens the URL of the banner it currently shows.
                            setOnClickListener {
                                ReportUtils.onClick(
                                    page,
                                    "banner_click",
                                    hashMapOf(
                                        "os" to CommonParamsProvider.get().getOs(),
                                        "type" to "Hall_of_fame"
                                    )
                                )
                                ARouter.getInstance()
                                    .build("/common/webview")
                                    .withString("url", data.url)
                                    .navigation(mContext)
                            }
                            // A hierarchy is built only when the view has none. Recycled holders
                            // keep theirs, but placeholder and failure images are set again on
                            // every bind.
                            if (!hasHierarchy()) {
                                hierarchy =
                                    GenericDraweeHierarchyBuilder(resources).build()
                            }
                            hierarchy.setPlaceholderImage(R.drawable.ic_place_holder)
                            hierarchy.setFailureImage(R.drawable.ic_place_holder)
                            // Loading begins with the placeholder visible. If the path is empty or
                            // fails to load, the same placeholder drawable remains as the failure
                            // image.
                            setImageURI(data.imagePath)
                        }
                    }
                }
            }
        }
        //初始化每日推荐
        recyclerViewModel.famousDailyRecommendLiveData.observe(this) { list ->
            if (CollectionUtils.isEmpty(list)) {
                // An empty daily list hides the section and leaves its old rows in the container
                // until data arrives again.
                layoutItemFamousRecommendDailyBinding.root.visibility = View.GONE
                return@observe
            } else {
                layoutItemFamousRecommendDailyBinding.root.visibility = View.VISIBLE
            }
            // Clearing the container first means each emission, such as one per refresh, rebuilds
            // the rows and does not append duplicates below the old ones.
            layoutItemFamousRecommendDailyBinding.llcContainer.removeAllViews()
            // At most as many authors as there are background colours are shown (three). For
            // example, five authors give rows for indices 0 to 2 only, and two authors give two
            // rows.
            list.take(recommendDailyBackgroundColors.size)
                .forEachIndexed { index, recommendAuthor ->
                    val binding: LayoutItemFamousRecommendDailyItemBinding =
                        LayoutItemFamousRecommendDailyItemBinding.inflate(
                            layoutInflater,
                            layoutItemFamousRecommendDailyBinding.llcContainer,
                            true
                        )
                    // Row index picks the colour, so the first row always gets the first colour in
                    // recommendDailyBackgroundColors.
                    binding.root.setBackgroundColor(recommendDailyBackgroundColors[index])
                    AvatarLoader.get().loadAvatar(binding.sdvAvatar, recommendAuthor.avatar)
                    // The source icon comes from a lookup by sourceId. An id with no entry leaves
                    // the icon the layout already shows.
                    source.value[recommendAuthor.sourceId]?.let {
                        binding.ivFrom.setImageResource(it)
                    }
                    // Tapping the row reports the event and opens the author detail route with
                    // this author's id.
                    binding.root.setOnClickListener {
                        ReportUtils.onClick(
                            page,
                            "page_btn_click",
                            hashMapOf(
                                "os" to CommonParamsProvider.get().getOs(),
                                "type" to "today_author"
                            )
                        )
                        ARouter.getInstance().build("/niuman/supermandetail")
                            .withString("authorId", recommendAuthor.authorId).navigation()
                    }
                    binding.tvAuthorName.text = recommendAuthor.nickname
                    binding.tvRecommendReason.text = recommendAuthor.reason
                    // Button state, text and icon all come from isSub(). A subscribed author gets
                    // the selected state, the cancel text and no icon; otherwise the subscribe
                    // text with a leading add icon.
                    binding.btnSubscribe.isSelected = recommendAuthor.isSub()
                    if (recommendAuthor.isSub()) {
                        binding.btnSubscribe.text =
                            binding.btnSubscribe.resources.getString(R.string.cancel_subscribe)
                        binding.btnSubscribe.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.btnSubscribe.text =
                            binding.btnSubscribe.resources.getString(R.string.subscribe)
                        binding.btnSubscribe.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_icon_add,
                            0,
                            0,
                            0
                        )
                    }
                    // The reported status is the state before the tap: "1" if subscribed, "0" if
                    // not. The row is not redrawn here; its button changes only when this observer
                    // runs again with new data.
                    binding.btnSubscribe.setOnClickListener {
                        ReportUtils.onClick(
                            page,
                            "page_btn_click",
                            hashMapOf(
                                "os" to CommonParamsProvider.get().getOs(),
                                "type" to "today_author_dingyue",
                                "status" to if (recommendAuthor.isSub()) "1" else "0"
                            )
                        )
                        // subscribeAuthor gets an Author copied field by field from the
                        // recommendation, with sourceId stored as source.
                        SubscriptionUtil.subscribeAuthor(
                            Author().apply {
                                this.authorId = recommendAuthor.authorId
                                this.nickname = recommendAuthor.nickname
                                this.avatar = recommendAuthor.avatar
                                this.isSub = recommendAuthor.isSub
                                this.fansNum = recommendAuthor.fansNum
                                this.source = recommendAuthor.sourceId
                                this.subNum = recommendAuthor.subNum
                            },
                            requireActivity(),
                            childFragmentManager
                        )
                    }
                }
        }

        //初始化新锐榜
        recyclerViewModel.famousNewAuthorLiveData.observe(
            this
        ) { list ->
            if (CollectionUtils.isEmpty(list)) {
                // The newcomer section only toggles visibility here; no entries are bound into it
                // by this observer.
                layoutItemFamousRecommendNewlyBinding.root.visibility = View.GONE
                return@observe
            } else {
                layoutItemFamousRecommendNewlyBinding.root.visibility = View.VISIBLE
            }
        }
        // A subscribe success carries the author id in second. It is pushed to the ViewModel and
        // to the hot-list rows with state 1. A null pair is ignored.
        SubscriptionModel.get().mSubscribeSuccessData.observe(viewLifecycleOwner) { pair ->
            if (pair == null) {
                return@observe
            }
            recyclerViewModel.subscribeResult(pair.second, 1)
            subscribeResult(adapter, pair.second, 1)
        }
        // Same path as the subscribe observer, but state 0 marks the author as unsubscribed in
        // both places.
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(viewLifecycleOwner) { pair ->
            if (pair == null) {
                return@observe
            }
            recyclerViewModel.subscribeResult(pair.second, 0)
            subscribeResult(adapter, pair.second, 0)
        }
        // 首次加载数据
        refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
    }

    /**
     * Showing the fragment again, for example on returning to this tab, triggers a full refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The initialized check stops the refresh listener from being used when the fragment
        // becomes visible before initView has set it up.
        if (!hidden && isRefreshLoadMoreListenerAndScrollListenerInitialized()) {
            refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
        }
    }

    /**
     * Builds the adapter together with its empty view, four header sections in index order 0 to 3,
     * the header dividers and the row click handlers. It also assigns the three lateinit section
     * bindings that initView's observers depend on.
     */
    override fun initAdapter(): DiscoveryAdapter {
        val adapter: DiscoveryAdapter = DiscoveryAdapter()
        // The empty view is inflated with no parent, so its root has no layout params yet. That is
        // why its height is fixed in an attach listener and not here.
        val emptyViewBinding =
            DataBindingUtil.inflate<LayoutEmptyBinding>(
                layoutInflater,
                R.layout.layout_empty,
                null,
                false
            )
        //固定空布局高度
        emptyViewBinding.root.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            // On attach, the adapter's empty container, not v, is forced to 400dp tall, so an
            // empty hot list still leaves a fixed block below the headers.
            override fun onViewAttachedToWindow(v: View) {
                adapter.emptyLayout?.let {
                    it.layoutParams.height = SizeUtils.dp2px(400F)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself on the first detach, so the height is fixed only
                // from the first attach.
                v.removeOnAttachStateChangeListener(this)
            }

        })

        // White fill with an 8dp radius on every corner. cornerRadii takes eight values, an x and
        // y radius for each of the four corners.
        emptyViewBinding.root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            val radius = SizeUtils.dp2px(8F).toFloat()
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius,
                radius)
        }
        emptyViewBinding.tvEmptyText.text = "暂无推荐"
        emptyViewBinding.tvEmptyText.compoundDrawablePadding = SizeUtils.dp2px(5F)
        // The empty view's button is hidden, so the empty state shows only its text.
        emptyViewBinding.btnEmpty.visibility = View.GONE
        adapter.setEmptyView(emptyViewBinding.root)

        //把各个banner添加进recyclerView Header
        layoutItemBannerBinding = LayoutItemBannerBinding.inflate(layoutInflater)
        // Inflating without a parent leaves layoutParams null. The header container supplies
        // margin-capable params when the view is added, so margins are set only after
        // addHeaderView. The same order is kept for the other headers.
        adapter.addHeaderView(layoutItemBannerBinding.root, 0)
        (layoutItemBannerBinding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            16.dp(),
            8.dp(),
            16.dp(),
            0
        )

        //每日推荐
        layoutItemFamousRecommendDailyBinding =
            LayoutItemFamousRecommendDailyBinding.inflate(layoutInflater)
        // Index 1 places the daily section directly under the banner inside the header container.
        adapter.addHeaderView(layoutItemFamousRecommendDailyBinding.root, 1)
        (layoutItemFamousRecommendDailyBinding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            16.dp(), 0, 16.dp(), 0
        )
        val paddingBottom2px = SizeUtils.dp2px(12F)
        // The title row gets 12dp top, right and bottom padding and no left padding.
        layoutItemFamousRecommendDailyBinding.includedTitle.flContainer.setPadding(
            0,
            paddingBottom2px,
            paddingBottom2px,
            paddingBottom2px
        )
        // The shared title layout is stripped of background and text, and the left drawable alone
        // acts as the section title.
        layoutItemFamousRecommendDailyBinding.includedTitle.flContainer.background = null
        layoutItemFamousRecommendDailyBinding.includedTitle.tvRecommandTitle.text = null
        layoutItemFamousRecommendDailyBinding.includedTitle.tvRecommandTitle.background = null
        layoutItemFamousRecommendDailyBinding.includedTitle.tvRecommandTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_discovery_recommand_daily,
            0,
            0,
            0
        )

        // 新锐榜
        layoutItemFamousRecommendNewlyBinding =
            LayoutItemFamousRecommendNewlyBinding.inflate(layoutInflater)
        // Index 2 places the newcomer section after the daily section. Its own root margins are
        // left unset, and only the title container below gets a 16dp left margin.
        adapter.addHeaderView(layoutItemFamousRecommendNewlyBinding.root, 2)
        val paddingTop2px = SizeUtils.dp2px(12F)

        (layoutItemFamousRecommendNewlyBinding.includedTitle.flContainer.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            16.dp(), 0, 0, 0
        )
        layoutItemFamousRecommendNewlyBinding.includedTitle.flContainer.setPadding(
            0,
            paddingTop2px,
            paddingTop2px,
            paddingTop2px
        )
        layoutItemFamousRecommendNewlyBinding.includedTitle.flContainer.background = null
        layoutItemFamousRecommendNewlyBinding.includedTitle.tvRecommandTitle.text = null
        layoutItemFamousRecommendNewlyBinding.includedTitle.tvRecommandTitle.background = null
        // 3dp separates the left title image from the right badge image, since the text between
        // them is null.
        layoutItemFamousRecommendNewlyBinding.includedTitle.tvRecommandTitle.compoundDrawablePadding =
            3.dp()
        layoutItemFamousRecommendNewlyBinding.includedTitle.tvRecommandTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_discovery_recommand_new,
            0,
            R.drawable.ic_resource_new,
            0
        )

        // The "more" link is hidden by default in this title layout and is shown only for this
        // section, where it opens the rank page in the web view route.
        layoutItemFamousRecommendNewlyBinding.includedTitle.tvMoreTitle.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                ReportUtils.onClick(
                    page,
                    "page_btn_click",
                    hashMapOf(
                        "os" to CommonParamsProvider.get().getOs(),
                        "type" to "view_xinrui_list"
                    )
                )
                ARouter.getInstance()
                    .build("/common/webview")
                    .withString("url", URLStore.getNewRankUrl())
                    .navigation(mContext)
            }
        }

        //HOT推荐
        val includedTitle = LayoutItemEvaluateNiumanResultRecommandTitleBinding.inflate(
            layoutInflater
        )

        // The hot-list title uses the same 12dp top, right and bottom padding with no left
        // padding, like the daily title.
        val paddingLeft2px = SizeUtils.dp2px(12F)
        includedTitle.flContainer.setPadding(0, paddingLeft2px, paddingLeft2px, paddingLeft2px)
        includedTitle.flContainer.background = null
        includedTitle.tvRecommandTitle.text = null
        includedTitle.tvRecommandTitle.background = null
        includedTitle.tvRecommandTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_discovery_recommand_hot,
            0,
            0,
            0
        )
        // Index 3 makes the hot-list title the last header, directly above the first data row.
        adapter.addHeaderView(includedTitle.root, 3)
        (includedTitle.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            16.dp(), 0, 16.dp(), 0
        )

        // The divider is a shape with no colour and an intrinsic height of 18dp, so it draws
        // nothing visible and only adds space.
        adapter.headerLayout?.let {
            it.dividerDrawable = GradientDrawable().apply {
                setSize(0, 18.dp())
            }
        }
        adapter.headerLayout?.let {
            // Middle dividers put an 18dp gap only between header sections, not above the first or
            // below the last.
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }


        // Only the subscription button is handled; clicks on other child views are ignored. The
        // position is used directly with getItem to find the row's author.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // As with the daily picks, the reported status is the state before the tap, and the
            // row updates only when a subscription result arrives through the observers in
            // initView.
            if (view.id == R.id.subscription_btn) {
                ReportUtils.onClick(
                    page,
                    "page_btn_click",
                    hashMapOf(
                        "os" to CommonParamsProvider.get().getOs(),
                        "type" to "hot_author",
                        "status" to if (item.isSub()) "1" else "0"
                    )
                )
                SubscriptionUtil.subscribeAuthor(
                    Author().apply {
                        this.authorId = item.authorId
                        this.nickname = item.nickname
                        this.avatar = item.avatar
                        this.isSub = item.isSub
                        this.fansNum = item.fansNum
                        this.source = item.sourceId
                        this.subNum = item.subNum
                    },
                    requireActivity(),
                    childFragmentManager
                )
            }
        }
        // A tap on a hot-list row reports the author id and opens that author's detail route.
        adapter.setOnItemClickListener { _, _, position ->
            val authorId = adapter.getItem(position).authorId
            ReportUtils.onClick(
                page,
                "page_btn_click", hashMapOf(
                    "os" to CommonParamsProvider.get().getOs(),
                    "type" to "hot_author",
                    "author_id" to authorId,

                    )
            )
            ARouter.getInstance().build("/niuman/supermandetail").withString("authorId", authorId)
                .navigation()
        }

        return adapter
    }

    /**
     * A refresh starts all four requests together. The banner, daily and newcomer results arrive
     * through the LiveData observers, while the hot list is written straight into the adapter. The
     * atomicBoolean argument is not read.
     */
    override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        with(recyclerViewModel) {
            famousBanner()
            famousDailyRecommend()
            famousNewAuthor()
            // The page index goes back to 1 before the hot-list request starts, and onLoadMore
            // counts up from this value.
            pageIndexMutLiveData.value = 1
            famousHotRecommend(object : BaseObserver<List<RecommendAuthor>>() {
                override fun onNext(result: Result<List<RecommendAuthor>>) {
                    super.onNext(result)
                    if (result.isSuccess) {
                        // setList replaces the whole hot list, so rows from earlier pages are
                        // dropped on refresh. On a non-success result the adapter keeps its old
                        // rows.
                        adapter.setList(result.data)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // onComplete is called by hand on error so the refresh indicator still stops
                    // when the request fails.
                    onComplete()
                }

                override fun onComplete() {
                    super.onComplete()
                    // finishRefresh runs only while the layout is still refreshing, so a call that
                    // arrives when no refresh is running does nothing.
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                }

            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        with(recyclerViewModel) {
            // The index is raised before the request. A null index counts as 1, so the first
            // load-more after a refresh asks for page 2.
            pageIndexMutLiveData.value = (pageIndexMutLiveData.value ?: 1) + 1
            famousHotRecommend(object : BaseObserver<List<RecommendAuthor>>() {
                override fun onNext(result: Result<List<RecommendAuthor>>) {
                    super.onNext(result)
                    if (result.isSuccess) {
                        // addData appends the page below the current rows; a non-success result
                        // adds nothing.
                        adapter.addData(result.data)
                    }
                }

                // For example, if page 3 fails, the index drops back to 2 and the next load-more
                // asks for 3 again. A null index falls back to 2 and ends at 1.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed page (an error or a non-success result) ends the load-more state
                    // and steps the page index back, so the next load-more asks for it again.
                    pageIndexMutLiveData.value = (pageIndexMutLiveData.value ?: 2) - 1
                    onComplete()
                }

                override fun onComplete() {
                    super.onComplete()
                    // finishLoadMore runs only while the layout is still loading, so a call that
                    // arrives when no load is running does nothing.
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }

            })
        }
    }

    /**
     * Sets the subscription state on every hot-list row whose author id matches. Duplicates of one
     * author are all updated, and rows already in that state are not redrawn.
     */
    private fun subscribeResult(adapter: DiscoveryAdapter, authorId: String, isSub: Int) {
        for ((k, v) in adapter.data.withIndex()) {
            // TextUtils.equals treats two nulls as equal and a null and a non-null as different,
            // so a null id cannot crash the scan.
            if (TextUtils.equals(authorId, v.authorId)) {
                if (v.isSub != isSub) {
                    v.isSub = isSub
                    // The offset of one accounts for the single header row ahead of the data,
                    // since all headers share one container. For example, data index 0 is redrawn
                    // at adapter position 1.
                    adapter.notifyItemRangeChanged(k + 1, 1)
                }
            }
        }
    }


    /**
     * 每日推荐背景色集合
     */
    val recommendDailyBackgroundColors = listOf(
        0xFFFFFBF5.toInt(),
        0xFFFCF6F2.toInt(),
        0xFFFCF0E9.toInt()
    )
}
