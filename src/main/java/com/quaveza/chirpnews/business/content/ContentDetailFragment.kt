/*
 * Shows one content item's detail page as a comment list with the article, author and related
 * cubes as adapter headers, plus a footer for collecting and exporting. Data flows in one chain: a
 * non-null feedItemLiveData triggers loadingPage, which writes feedDetailLiveData. Its observer
 * fills the header, the title bar and the footer, then triggers a refresh. The refresh (onRefresh)
 * loads the first comment page and the related cubes. The fragment also tracks a one-time cover
 * popup, a download-complete receiver that opens a PDF page, and RichText instances, all torn down
 * in onDestroy.
 */
package com.quaveza.chirpnews.business.content

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BaseTitleActivity
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.gardavex.base.util.clickWithTrigger
import com.gardavex.base.util.dp
import com.google.common.base.Joiner
import com.google.gson.JsonObject
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.main.praisePerson.PdfViewFragment
import com.quaveza.chirpnews.business.main.praisePerson.adapter.MultiDraweeGridViewAdapter
import com.quaveza.chirpnews.business.stock.CubeViewModel
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.*
import com.quaveza.chirpnews.entity.*
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.RichTextConfig
import com.zzhoujay.richtext.callback.OnUrlClickListener
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * 牛人说内容详情页
 */
class ContentDetailFragment : RecyclerViewFragment<ContentComment, ContentDetailViewModel, BaseViewHolder, ContentDetailAdapter>() {
    /**
     * Page id sent with every ReportUtils event from this screen, both as the first argument and
     * inside the click payload.
     */
    internal val pageName = "pages/more/detail/detail"

    internal var downloadId: Long = 0

    /**
     * Created in initAdapter. The detail observer and the scroll listeners read it without an
     * initialization check.
     */
    internal lateinit var contentDetailHeaderBinding: LayoutItemContentDetailHeaderBinding
    internal var contentDetailCoverBinding: LayoutItemContentDetailCoverBinding? = null
    /**
     * Set only when the host activity is a BaseTitleActivity, so every use is guarded by
     * isInitialized.
     */
    internal lateinit var contentDetailTitleBinding: LayoutItemContentDetailTitleBinding
    /**
     * Starts GONE and is shown only when keywordRelationCubesLiveData delivers a non-empty list.
     */
    private lateinit var relatedCubesBinding: LayoutItemRelatedCubesBinding


    /**
     * Kept so onDestroy can clear them. They are lateinit because they exist only after a detail
     * arrives, and the title one only if that detail has a title.
     */
    private lateinit var contentRichText: RichText
    private lateinit var contentTitleRichText: RichText
    private lateinit var forwardTitleRichText: RichText
    /**
     * Read by goPdfActivity with the key completeDownloadId.toInt(). A missing key gives null,
     * which is still passed as the extra.
     */
    val pdfMap = lazy { SparseArray<String>() }
    /**
     * Written by DownloadCompleteReceiver from the broadcast. It is -1 when the broadcast carries
     * no id.
     */
    internal var completeDownloadId: Long = 0
    internal var title: String? = null
    /**
     * Opens the generic "/base/title" route hosting PdfViewFragment by canonical class name. The
     * PDF entry from pdfMap goes under a key equal to PdfViewFragment's simple name, so
     * completeDownloadId must be set first.
     */
    fun goPdfActivity() {
        ARouter.getInstance().build("/base/title")
                .withString("title", title)
                .withString(
                        "fragmentClass",
                        PdfViewFragment::class.java.canonicalName
                )
                .withString(PdfViewFragment::class.java.simpleName, pdfMap.value[completeDownloadId.toInt()])
                .navigation(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cache directory is set up before any RichText.fromHtml call made later by the detail
        // observer.
        RichText.initCacheDir(mContext)
        RichText.debugMode = false
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerDownloadReceiver() {
        mDownloadCompleteReceiver = DownloadCompleteReceiver()
        requireActivity().registerReceiver(
                mDownloadCompleteReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }
@SuppressLint("NewApi")
override fun onDestroy() {
    if (::contentRichText.isInitialized) {
        contentRichText.clear()
    }
    if (::contentTitleRichText.isInitialized) {
        contentTitleRichText.clear()
    }
    if (::forwardTitleRichText.isInitialized) {
        forwardTitleRichText.clear()
    }
    RichText.clear(this)
    SubscriptionModel.get()
            .mSubscribeSuccessData
            .removeObservers(this)
    SubscriptionModel.get()
            .mUnSubscribeSuccessData
            .removeObservers(this)


    // A popup still showing is dismissed so its window does not outlive the fragment.
    if (contentCoverPopupWindow != null) {
        if (contentCoverPopupWindow!!.isShowing) {
            contentCoverPopupWindow!!.dismiss()
        }
    }

    // The reference is nulled after unregistering, so the receiver is never unregistered twice.
    if (mDownloadCompleteReceiver != null) {
        requireActivity().unregisterReceiver(mDownloadCompleteReceiver)
        mDownloadCompleteReceiver = null
    }

    super.onDestroy()
}
    inner class DownloadCompleteReceiver : BroadcastReceiver() {
        /**
         * Runs on every DOWNLOAD_COMPLETE broadcast the activity receives. It closes the loading
         * dialog if one is set, then opens the PDF page for the id in the intent.
         */
        override fun onReceive(context: Context, intent: Intent) {
            mBaseNiceDialog?.dismissAllowingStateLoss()
            // "extra_download_id" is the value of DownloadManager.EXTRA_DOWNLOAD_ID.
            completeDownloadId = intent.getLongExtra("extra_download_id", -1)
            goPdfActivity()
        }
    }

    override fun initRecyclerViewModel(arguments: Bundle?, savedInstanceState: Bundle?): ContentDetailViewModel {
        // The factory receives the fragment arguments, so the ViewModel can read its initial data
        // from them. It is scoped to this fragment.
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(ContentDetailViewModel::class.java)
    }

    override fun initAdapter(): ContentDetailAdapter {
        // Builds the adapter with a styled empty view and two header views. The content header is
        // added first and the related-cubes block second, so that is their order above the
        // comments.
        val adapter = ContentDetailAdapter()
        val emptyView = DataBindingUtil.inflate<LayoutEmptyBinding>(layoutInflater, R.layout.layout_empty, null, false)
        emptyView.root.addOnAttachStateChangeListener(EmptyLayoutAttachListener(adapter))
        emptyView.root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // GradientDrawable takes four (x, y) radius pairs, one per corner, so eight floats
            // give all corners the same 8dp rounding.
            cornerRadii = FloatArray(8).apply {
                val cornerRadius = SizeUtils.dp2px(8f).toFloat()
                set(0, cornerRadius)
                set(1, cornerRadius)
                set(2, cornerRadius)
                set(3, cornerRadius)
                set(4, cornerRadius)
                set(5, cornerRadius)
                set(6, cornerRadius)
                set(7, cornerRadius)
            }
        }
        emptyView.tvEmptyText.text = "暂无评论"

        emptyView.tvEmptyText.compoundDrawablePadding = SizeUtils.dp2px(5f)
        emptyView.btnEmpty.visibility = View.GONE
        // With attachToRoot true, the comment title is added to the empty view's ConstraintLayout.
        // The empty state then still shows a titled comments block.
        DataBindingUtil.inflate<LayoutItemEvaluateNiumanResultRecommandTitleBinding>(
                layoutInflater,
                R.layout.layout_item_evaluate_niuman_result_recommand_title,
                emptyView.constraintLayout,
                true
        )?.run {
            tvRecommandTitle.text = "评论"
            tvRecommandTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comments, 0, 0, 0)
            tvRecommandTitle.compoundDrawablePadding = SizeUtils.dp2px(4f)
            tvRecommandTitle.background = null
        }

        adapter.setEmptyView(emptyView.root)

        DataBindingUtil.inflate<LayoutItemContentDetailHeaderBinding>(layoutInflater, R.layout.layout_item_content_detail_header, null, false)
                .apply {
                    // The binding is stored inside apply, before addHeaderView reads it on the
                    // next statement. The global layout listener receives both this binding and
                    // the fragment.
                    contentDetailHeaderBinding = this
                    llcAllContentContainer.viewTreeObserver.addOnGlobalLayoutListener(CoverPopupLayoutListener(this, this@ContentDetailFragment))
                }

        adapter.addHeaderView(contentDetailHeaderBinding.root)

        // Rounded card whose container draws a 0.5dp grey divider before the first row and between
        // rows. It stays GONE until related cubes load.
        relatedCubesBinding = LayoutItemRelatedCubesBinding.inflate(layoutInflater).apply {
            root.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 9.dp().toFloat()
            }

            root.addOnAttachStateChangeListener(ContentMarginAttachListener())
            llcContainer.showDividers = LinearLayoutCompat.SHOW_DIVIDER_BEGINNING or LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            llcContainer.dividerDrawable = GradientDrawable().apply {
                setColor(ResourcesCompat.getColor(resources, R.color.eeeeee, null))
                setSize(0, 0.5.dp())
            }
            root.visibility = View.GONE
        }
        adapter.addHeaderView(relatedCubesBinding.root)
        return adapter
    }

    /**
     * Once set, showContentCoverPopupWindow returns early, so the popup appears at most once
     * however far the user scrolls.
     */
    internal val hasCoverPopupWindowShowed = AtomicBoolean(false)

    /**
     * Null until created elsewhere. Every use in this class checks for null first.
     */
    internal var contentCoverPopupWindow: PopupWindow? = null

    /**
     * Shows at most once per fragment instance because of `hasCoverPopupWindowShowed`. Callers
     * must check that the popup exists (it is made by `CoverPopupLayoutListener`), as this reads it
     * with `!!`.
     */
    private fun showContentCoverPopupWindow() {
        if (hasCoverPopupWindowShowed.get()) {
            return
        }

        // Gravity.BOTTOM measures y up from the bottom, so screen height minus the footer's top y
        // puts the popup's bottom edge on the footer's top. Example: screen 2000px, footer top at
        // 1850 gives y = 150.
        val outtLocation = IntArray(2).apply { recyclerViewFragmentBinding.outterFooterConstraintLayout.getLocationInWindow(this) }
        contentCoverPopupWindow!!.showAtLocation(
                recyclerViewFragmentBinding.recyclerView,
                Gravity.BOTTOM,
                0,
                ScreenUtils.getScreenHeight() - outtLocation[1]
        )
        hasCoverPopupWindowShowed.set(true)
        // Auto-dismisses after 5 seconds on the main thread. The handle is kept in disposable.
        disposable = AndroidSchedulers.mainThread().scheduleDirect({
            if (contentCoverPopupWindow != null && contentCoverPopupWindow!!.isShowing) {
                contentCoverPopupWindow!!.dismiss()
            }
        }, 5000, TimeUnit.MILLISECONDS)
    }

    /**
     * A second ViewModel built with the same factory and arguments. It serves only the
     * related-cubes list.
     */
    private val cubeViewModel by lazy { ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(CubeViewModel::class.java) }
    private var disposable: Disposable? = null

    override fun initView() {
        // Refresh stays disabled until the detail observer sees a non-null detail, and load-more
        // is never turned on here.
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(false)
        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(false)

        (requireActivity() as? BaseTitleActivity)?.run {
            contentDetailTitleBinding = DataBindingUtil.inflate<LayoutItemContentDetailTitleBinding>(layoutInflater,
                    R.layout.layout_item_content_detail_title,
                    baseTitleBinding.clTitleLayout,
                    true
            )

            // The set is cloned after the title view is inflated into clTitleLayout, so the new
            // view is part of it. Width 0 means match constraints. The view runs from 12dp after
            // the back button and is centred vertically by its top and bottom links to the parent.
            ConstraintSet().apply {
                clone(baseTitleBinding.clTitleLayout)
                constrainWidth(contentDetailTitleBinding.llcCommentHeader.id, 0)
                connect(contentDetailTitleBinding.llcCommentHeader.id, ConstraintSet.START, baseTitleBinding.ivBack.id, ConstraintSet.END, SizeUtils.dp2px(12f))
                connect(contentDetailTitleBinding.llcCommentHeader.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(contentDetailTitleBinding.llcCommentHeader.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }.applyTo(baseTitleBinding.clTitleLayout)

            recyclerViewFragmentBinding.recyclerView.addOnScrollListener(object : ScrollDistanceListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Once the scrolled distance passes the bottom of the header's comment-header
                    // row, the plain title is swapped for the author bar with its own subscribe
                    // button. Scrolling back above it reverses the swap.
                    if (scrollDistance.y >= contentDetailHeaderBinding.llcCommentHeader.bottom) {
                        baseTitleBinding.tvTitle.visibility = View.GONE
                        if (this@ContentDetailFragment::contentDetailTitleBinding.isInitialized) {
                            contentDetailTitleBinding.root.visibility = View.VISIBLE
                        }
                    } else {
                        baseTitleBinding.tvTitle.visibility = View.VISIBLE
                        if (this@ContentDetailFragment::contentDetailTitleBinding.isInitialized) {
                            contentDetailTitleBinding.root.visibility = View.GONE
                        }
                    }
                }
            })
        }

        recyclerViewFragmentBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The empty view keeps default offsets and the header container gets 12dp below it.
            // Everything else, including comment rows, is inset 16dp on both sides.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (view == adapter.emptyLayout) {
                    super.getItemOffsets(outRect, view, parent, state)
                } else if (view == adapter.headerLayout) {
                    outRect.bottom = SizeUtils.dp2px(12f)
                } else {
                    outRect.right = SizeUtils.dp2px(16f)
                    outRect.left = outRect.right
                }
            }
        })

        contentDetailFooterBinding = DataBindingUtil.inflate<LayoutItemContentDetailFooterBinding>(layoutInflater,
                R.layout.layout_item_content_detail_footer,
                recyclerViewFragmentBinding.outterFooterConstraintLayout,
                true
        ).apply {
            // A 0.5dp grey line is added after the inflated footer inside the same outer footer
            // layout.
            recyclerViewFragmentBinding.outterFooterConstraintLayout.addView(View(mContext).apply { setBackgroundColor(Color.parseColor("#FFEEEEEE")) },
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f)))
        }

        // Show the cover popup after half a screen of scrolling, hide it again after one and a half screens
        recyclerViewFragmentBinding.recyclerView.addOnScrollListener(object : ScrollDistanceListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with a 2000px screen the popup shows once scrolling reaches 1000px and
                // is dismissed at 3000px. Because of hasCoverPopupWindowShowed it does not come
                // back after either dismissal.
                if (scrollDistance.y >= ScreenUtils.getScreenHeight() * 0.5f && contentCoverPopupWindow != null) {
                    if (!contentCoverPopupWindow!!.isShowing) {
                        showContentCoverPopupWindow()
                    }
                }

                if (scrollDistance.y >= ScreenUtils.getScreenHeight() * 1.5f && contentCoverPopupWindow != null) {
                    if (contentCoverPopupWindow!!.isShowing) {
                        contentCoverPopupWindow!!.dismiss()
                    }
                }
            }
        })

        // Subscription changes act on the detail shown. Observed once, before any detail, so the
        // last events (replayed to a new observer) never reach a detail loaded after them.
        SubscriptionModel.get().mSubscribeSuccessData.observe(this@ContentDetailFragment) { pair ->
            recyclerViewModel.feedDetailLiveData.value?.let { SubscribeStateObserver(it, this@ContentDetailFragment).onChanged(pair) }
        }
        SubscriptionModel.get().mUnSubscribeSuccessData.observe(this@ContentDetailFragment) { pair ->
            recyclerViewModel.feedDetailLiveData.value?.let { UnsubscribeStateObserver(it, this@ContentDetailFragment).onChanged(pair) }
        }

        // A null item is ignored. Otherwise the detail is fetched for that item's contentId.
        recyclerViewModel.feedItemLiveData.observe(this@ContentDetailFragment, {
            if (it == null) {
                return@observe
            }
            loadingPage()
        })

        recyclerViewModel.feedDetailLiveData.observe(this@ContentDetailFragment, {
            // Pull-to-refresh is tied to whether a detail exists, so onRefresh normally runs with
            // data.
            recyclerViewFragmentBinding.smartRefreshLayout.setEnableRefresh(it != null)
            if (it == null) {
                return@observe
            }
            ReportUtils.onShow(pageName, "view_page", hashMapOf("author_id" to it.authorId))
            contentDetailHeaderBinding.run {
                // checkSubscribeBtn derives text and icon from isSelected, so isSelected is set
                // first. Both buttons share one FollowClickListener bound to this detail.
                btnSubscribe.isSelected = it.isSubFlag
                checkSubscribeBtn(btnSubscribe)

                if (this@ContentDetailFragment::contentDetailTitleBinding.isInitialized) {
                    contentDetailTitleBinding.btnSubscribe.isSelected = it.isSubFlag
                    checkSubscribeBtn(contentDetailTitleBinding.btnSubscribe)
                }

                val subscribeClickListener = FollowClickListener(this@ContentDetailFragment, it)
                btnSubscribe.setOnClickListener(subscribeClickListener)

                if (this@ContentDetailFragment::contentDetailTitleBinding.isInitialized) {
                    contentDetailTitleBinding.btnSubscribe.setOnClickListener(subscribeClickListener)
                }
            }

            // Calls the base refresh listener directly, so comments and related cubes reload for
            // every new detail without a pull gesture.
            refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)

            if (this@ContentDetailFragment::contentDetailTitleBinding.isInitialized) {
                contentDetailTitleBinding.run {
                    tvAuthorName.text = it.nickname
                    AvatarLoader.get().loadAvatar(sdvAuthorAvatar, it.avatar)

                    // The source icon is set only when the source id has an entry. Otherwise the
                    // image view keeps whatever it showed before.
                    getSource().value[it.sourceId]?.let { ivFrom.setImageResource(it) }

                    val authorClickListener: View.OnClickListener = AuthorNameClickListener(it)
                    sdvAuthorAvatar.setOnClickListener(authorClickListener)
                    tvAuthorName.setOnClickListener(authorClickListener)
                }
            }

            contentDetailHeaderBinding.run {
                tvAuthorName.text = it.nickname
                AvatarLoader.get().loadAvatar(sdvAuthorAvatar, it.avatar)

                getSource().value[it.sourceId]?.let { ivFrom.setImageResource(it) }

                val authorClickListener: View.OnClickListener = AuthorNameClickListener(it)
                sdvAuthorAvatar.setOnClickListener(authorClickListener)
                tvAuthorName.setOnClickListener(authorClickListener)

                tvDate.text = it.pubTime

                val sourceUrl = it.extend?.sourceUrl

                // TextUtils.isEmpty is true for null, so in the else branch sourceUrl is non-null.
                // That branch appends a blue clickable link span to the notice.
                tvContentTips.text = if (TextUtils.isEmpty(sourceUrl)) {
                    "以下内容来源于第三方平台，如涉及内容版权问题，请第一时间与客服联系。"
                } else {
                    val noticeContentSpannableStringBuilder = SpannableStringBuilder("以下内容来源于第三方平台，跳转阅读原文点击")
                    val linkSpannableStringBuilder = SpannableStringBuilder("这里>")
                    linkSpannableStringBuilder.setSpan(SourceLinkSpan(this@ContentDetailFragment, sourceUrl!!), 0, linkSpannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    linkSpannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF006CFC")), 0, linkSpannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    noticeContentSpannableStringBuilder.append(linkSpannableStringBuilder)
                }

                // Without a movement method the link span in tvContentTips would not receive taps.
                tvContentTips.movementMethod = LinkMovementMethod.getInstance()

                val source = it.content
                // Only these four exact spellings of the br tag are removed. Upper-case or other
                // variants are rendered as usual. Example: "a<br />b" becomes "ab".
                val processedSource = source
                        .replace("<br>", "")
                        .replace("<br/>", "")
                        .replace("<br >", "")
                        .replace("<br />", "")

                contentRichText = RichText.fromHtml(processedSource)
                        .configRichText()
                        .into(tvContent)



                val contentTitle = it.extend?.title
                // Null or empty titles hide the view and leave contentTitleRichText unassigned.
                if (TextUtils.isEmpty(contentTitle)) {
                    tvContentTitle.visibility = View.GONE
                } else {
                    contentTitleRichText = RichText.fromHtml(contentTitle)
                            .configRichText()
                            .into(tvContentTitle)
                    tvContentTitle.visibility = View.VISIBLE
                }

                // The forward title is rendered even for non-forwarded items but stays hidden. An
                // empty value falls back to a fixed label.
                forwardTitleRichText = RichText.fromHtml(if (TextUtils.isEmpty(it.forwardTitle)) "转发" else it.forwardTitle)
                        .configRichText()
                        .into(tvForwardTitle)

                // Forwarded content is boxed with 12dp padding and a background. Otherwise both
                // are reset, and resource 0 removes the background, because the same views are
                // reused across details.
                if (it.isForwardFlag) {
                    tvForwardTitle.visibility = View.VISIBLE
                    val padding = SizeUtils.dp2px(12f)
                    llcContentContainer.setPadding(padding, padding, padding, padding)
                    llcContentContainer.setBackgroundResource(R.drawable.bg_content_detail_content)
                } else {
                    tvForwardTitle.visibility = View.GONE
                    llcContentContainer.setPadding(0, 0, 0, 0)
                    llcContentContainer.setBackgroundResource(0)
                }

                // A null extend counts as false. The grid is also hidden when the image adapter
                // turns out empty.
                if (it.extend?.isNineShow_2() == true) {
                    val adapter = MultiDraweeGridViewAdapter().apply {
                        setData(it.imagesOrigin)
                    }
                    multiGridView.adapter = adapter
                    multiGridView.setOnItemClickListener(ImagePreviewItemClickListener(it))
                    multiGridView.visibility = if (adapter.isEmpty) View.GONE else View.VISIBLE
                } else {
                    multiGridView.visibility = View.GONE
                }
            }

            contentDetailFooterBinding.run {
                // isFavorite == 0 means not yet collected, so isCollect names the action a tap
                // will perform. The label and selected state reflect that, and the same flag goes
                // to CollectClickListener and then favorite().
                val isCollect = it.isFavorite == 0
                tvCollect.text = if (isCollect) "收藏" else "已收藏"
                tvCollect.isSelected = !isCollect
                flCollect.setOnClickListener(CollectClickListener(this@ContentDetailFragment, isCollect, this, it))
                // ExportPdfAction receives the current detail, with 1200 ms passed to
                // clickWithTrigger.
                flExport.clickWithTrigger(1200L, ExportPdfAction(this@ContentDetailFragment, it))
            }
        })


        cubeViewModel.keywordRelationCubesLiveData.observe(this@ContentDetailFragment, {
            // A null or empty list hides the block. Otherwise old rows are removed first, so each
            // emission rebuilds the rows instead of appending to them.
            if (CollectionUtils.isEmpty(it)) {
                relatedCubesBinding.root.visibility = View.GONE
            } else {
                relatedCubesBinding.root.visibility = View.VISIBLE
                relatedCubesBinding.llcContainer.removeAllViews()
                it.forEach { cubeEntity ->
                    LayoutItemRelatedCubesItemBinding.inflate(layoutInflater, relatedCubesBinding.llcContainer, true).run {
                        tvCubeName.text = cubeEntity.cubeName
                        // Example: stock list ["A", "B"] shows "A、B" after the prefix. A null list
                        // shows the prefix alone.
                        tvRelatedStocks.text = "仓位包含：${Joiner.on("、").join(cubeEntity.stockList ?: emptyList<String>())}"
                        val spanWhite = ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.color_f44242_red, null))
                        // Null gain values become empty strings, so only the label shows. The red
                        // span covers just the value part.
                        tvTotalGain.text = SpannableStringBuilder("总收益").append(SpannableString(cubeEntity.totalGain ?: "").apply { setSpan(spanWhite, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) })
                        tvDailyGain.text = SpannableStringBuilder("日收益").append(SpannableString(cubeEntity.dailyGain ?: "").apply { setSpan(spanWhite, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) })
                        tvSubscription.isSelected = cubeEntity.isSub()

                        // The cancel text drops the icon, while the subscribe text shows an add
                        // icon.
                        if (cubeEntity.isSub()) {
                            tvSubscription.text = tvSubscription.resources.getString(R.string.cancel_subscribe)
                            tvSubscription.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            tvSubscription.text = tvSubscription.resources.getString(R.string.subscribe)
                            tvSubscription.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0)
                        }
                        root.setOnClickListener(CubeDetailClickListener(cubeEntity, this@ContentDetailFragment))
                        tvSubscription.setOnClickListener(CubeSubscribeClickListener(this@ContentDetailFragment, cubeEntity))
                    }
                }
            }
        })

        SubscriptionModel
                .get()
                .mCubeSubscribeResult
                .observe(this@ContentDetailFragment, {
                    // Any cube subscription change re-fetches the related cubes for the current
                    // content, so their subscribe states update.
                    recyclerViewModel.feedDetailLiveData.value?.let {
                        cubeViewModel.keywordRelationCubes(it.contentId)
                    }

                    // The toast shows only for results still marked from 0. Setting from to 1 on
                    // the same object stops a repeat delivery of that object from toasting again.
                    if (it != null
                            && it.has("isSubscribe")
                            && it.optInt("from", 0) == 0) {
                        if (it.optBoolean("isSubscribe")) {
                            ToastUtil.toast(mContext, "订阅成功")
                        } else {
                            ToastUtil.toast(mContext, "取消成功")
                        }
                        it.put("from", 1)
                    }
                })

    }

    /**
     * Shared setup for all three RichText renders. Binding to the fragment is what lets
     * RichText.clear(this) in onDestroy release them.
     */
    private fun RichTextConfig.RichTextConfigBuild.configRichText(): RichTextConfig.RichTextConfigBuild {
        return bind(this@ContentDetailFragment)
                .autoFix(true)
                .autoPlay(true)
                .sync(false)
                .resetSize(false)
                .fix(object : SimpleImageFixCallback() {
                    override fun onFailure(holder: ImageHolder, e: Exception?) {
                        // A failed image is hidden and sized 0×0 so it leaves no gap in the text.
                        e?.printStackTrace();
                        holder.setShow(false)
                        holder.setSize(0, 0)
                    }

                    override fun onSizeReady(holder: ImageHolder, imageWidth: Int, imageHeight: Int, sizeHolder: ImageHolder.SizeHolder) {
                        // Only images at least half as wide as tvContent are auto-fitted. Example:
                        // with tvContent 1000px wide, a 600px image is fitted and a 400px one
                        // keeps its size. The title renders use the same tvContent width.
                        holder.setAutoFix(imageWidth >= contentDetailHeaderBinding.tvContent.width / 2);
                    }

                    override fun onImageReady(holder: ImageHolder, width: Int, height: Int) {
                    }

                })
                .scaleType(ImageHolder.ScaleType.fit_xy)
                .urlClick(object : OnUrlClickListener {
                    override fun urlClicked(s: String?): Boolean {
                        // Links are read as stock links through the stock_code and stock_type
                        // query parameters. Only when both are non-empty does the web view open,
                        // and a parse failure or missing value shows an error toast. Returning
                        // true means RichText does no default handling of any link.
                        try {
                            Uri.parse(s)?.let { uri ->
                                val stockCode = uri.getQueryParameter("stock_code")
                                val stockType = uri.getQueryParameter("stock_type")
                                // The click is reported before validation, so links without a
                                // stock id are reported too, with an empty id.
                                ReportUtils.onClick(pageName, "page_btn_click", hashMapOf(
                                        "page" to pageName,
                                        "type" to "related_stocks",
                                        "股票id" to stockCode.orEmpty(),
                                        "author_id" to recyclerViewModel.feedDetailLiveData.value?.authorId.orEmpty()
                                ))

                                if (stockCode != null && stockType != null
                                        && !TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(stockType)) {
                                    ARouter
                                            .getInstance()
                                            .build("/common/webview")
                                            .withString("url", URLStore.getLongBridgeUrl(stockCode, stockType))
                                            .navigation(mContext)
                                    // This exits only the let block, so control still reaches the
                                    // final return true.
                                    return@let
                                } else {
                                    ToastUtil.toast(mContext, "数据错误，请稍后重试")
                                }
                            }
                        } catch (e: Exception) {
                            ToastUtil.toast(mContext, "数据错误，请稍后重试")
                        }
                        return true
                    }
                })
                .imageClick { _, _ -> true }
                .linkFix { holder -> holder.setUnderLine(false) }
    }


    override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        // Without a detail the refresh just finishes. Otherwise the page index is reset to 1
        // before the request, so the comment list always restarts at the first page.
        recyclerViewModel.feedDetailLiveData.value?.let {
            cubeViewModel.keywordRelationCubes(it.contentId)
            recyclerViewModel.pageIndexMutLiveData.value = 1
            recyclerViewModel.commentList(it.contentId, it.sourceId, recyclerViewModel.pageIndexMutLiveData.value
                    ?: 1, object : BaseObserver<MutableList<ContentComment>>() {


                override fun onNext(t: Result<MutableList<ContentComment>>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // A non-empty page is wrapped with the title sentinel at the front and the
                        // footer sentinel at the end. An empty list is left as is, so the adapter
                        // shows its empty view.
                        adapter.setList(t.data?.let { list ->
                            if (!list.isNullOrEmpty()) {
                                list.add(0, ContentComment.ContentComment_TITLE)
                                list.add(ContentComment.ContentComment_FOOTER)
                            }
                            list
                        })
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors also go through onComplete, so the refresh spinner stops whether the
                    // request succeeds or fails.
                    onComplete()
                }

                override fun onComplete() {
                    super.onComplete()
                    refreshLayout.finishRefresh()
                }
            })
        } ?: refreshLayout.finishRefresh()
    }

    /**
     * On success the whole detail is reloaded through loadingPage. The new feedDetailLiveData
     * value then redraws the footer with the new collected state.
     */
    fun favorite(contentId: String, isCollect: Boolean) {
        recyclerViewModel.favorite(contentId, isCollect, object : BaseObserver<JsonObject>() {
            override fun onNext(t: Result<JsonObject>) {
                super.onNext(t)
                if (t.isSuccess) {
                    ToastUtil.toast(mContext, if (isCollect) "收藏成功" else "取消收藏成功")
                    loadingPage()
                }
            }
        })
    }

    /**
     * A 90×90 loading dialog with no dimming. It is returned so a caller can keep it and dismiss
     * it later.
     */
    fun showLoadDialog(): BaseNiceDialog {
        return NiceDialog
                .init()
                .setLayoutId(R.layout.loading_layout)
                .setWidth(90)
                .setHeight(90)
                .setDimAmount(0.0f)
                .show(requireActivity().supportFragmentManager)
    }

    /**
     * registerForActivityResult must run before the fragment is created, which a field initializer
     * guarantees.
     */
    internal val permission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Any denied permission shows the settings tip
        for (v in it.values) {
            if (!v) {
                doPerssionTips()
                return@registerForActivityResult
            }
        }
    }

    /**
     * A two-button dialog with the close icon and body text hidden. The left button dismisses it,
     * and the right one is handled by PermissionSettingsListener.
     */
    fun doPerssionTips(): BaseNiceDialog {
        return NiceDialog
                .init()
                .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.getView<View>(R.id.ivClose).visibility = View.GONE
                        holder.getView<View>(R.id.tvDialogContent).visibility = View.GONE
                        holder.getView<AppCompatTextView>(R.id.tvDialogTitle).apply {
                            text = getString(R.string.str_perssion)
                            typeface = Typeface.DEFAULT
                        }
                        holder.getView<AppCompatButton>(R.id.btnLeft).apply {
                            text = "取消"
                            setOnClickListener(PermissionDialogDismissListener(dialog))
                        }
                        holder.getView<AppCompatButton>(R.id.btnRight).apply {
                            text = "去开启"
                            setOnClickListener(PermissionSettingsListener(this@ContentDetailFragment))
                        }
                    }
                })
                .setMargin(30).show(requireActivity().supportFragmentManager)
    }

    /**
     * Removes every character listed in the class, including slashes, backslash, hyphen, dot,
     * space and several full-width marks. Example: "My Report-1.pdf" becomes "MyReport1pdf". Null
     * input returns null.
     */
    fun dealWithStr(target: String?): String? {
        val filterPattern = "[\\\\/:*?¥$^!，/\\-。.：_『』#【】=';、% ~`@&()+ 《》{}\"<>|]"
        return target?.let {
            Pattern.compile(filterPattern).matcher(target).replaceAll("")
        }
    }

    private fun loadingPage() {
        recyclerViewModel.run {
            // With no feed item, an empty id is sent. A successful response replaces
            // feedDetailLiveData, which triggers the detail observer in initView.
            loadingPage(feedItemLiveData.value?.contentId
                    ?: "", object : BaseObserver<FeedDetail>() {
                override fun onNext(t: Result<FeedDetail>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        feedDetailLiveData.value = t.data
                    }
                }
            })
        }
    }

    internal var mDownloadCompleteReceiver: DownloadCompleteReceiver? = null
    private lateinit var contentDetailFooterBinding: LayoutItemContentDetailFooterBinding

    /**
     * Dismissed with dismissAllowingStateLoss when a download completes, which also works after
     * the activity has saved its state.
     */
    internal var mBaseNiceDialog: BaseNiceDialog? = null

    /**
     * The caller sets isSelected first. This only maps that state to the matching text, icon and
     * icon padding.
     */
    fun checkSubscribeBtn(btnSubscribe: AppCompatButton) {
        if (btnSubscribe.isSelected) {
            btnSubscribe.text = "已订阅"
            btnSubscribe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            btnSubscribe.compoundDrawablePadding = 0
        } else {
            btnSubscribe.text = "订阅"
            btnSubscribe.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_baseline_add_24, 0, 0, 0)
            btnSubscribe.compoundDrawablePadding = SizeUtils.dp2px(3f)
        }
    }
}
