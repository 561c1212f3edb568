/*
 * Shows one evaluation in a header above a cursor-paged list of its comments, with a footer entry
 * for writing a new comment. An observer on the detail LiveData decides by status whether to fill
 * the header and reload comments or to hand the evaluation to the refused fragment through the
 * activity-scoped BaseTitleViewModel. onRefresh resets the cursor and replaces the list, and
 * onLoadMore appends pages from the stored cursor. Both return early until a detail is loaded.
 * initAdapter must run before initView, because it creates the lateinit footer and header bindings
 * that initView and the observers use.
 */
package com.quaveza.chirpnews.business.evaluate

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.BaseTitleViewModel
import com.gardavex.base.BundleViewModel
import com.gardavex.base.RecyclerViewFragment
import com.gardavex.base.util.getTagColor
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.CommentService
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutEmptyBinding
import com.quaveza.chirpnews.databinding.LayoutItemAvatarBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateDetailFooterBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateDetailHeaderBinding
import com.quaveza.chirpnews.entity.CursorPage
import com.quaveza.chirpnews.entity.EvaluateComment
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.EvaluateTag
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.LoginUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shehuan.nicedialog.NiceDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @comment 评价页面
 */
class EvaluateNiumanDetailFragment :
    RecyclerViewFragment<BaseNode, EvaluateNiumanDetailViewModel, BaseViewHolder, EvaluateNiumanDetailAdapter>() {
    /**
     * Activity-scoped, so it is shared with the host. gotoRefused writes to its bundle and
     * fragment class to switch the screen.
     */
    private lateinit var baseTitleViewModel: BaseTitleViewModel
    internal lateinit var evaluateViewModel: EvaluateViewModel
    /**
     * Created once in initAdapter and reused for every detail update. initView adds its root to
     * the outer footer container.
     */
    private lateinit var evaluateDetailFooterBinding: LayoutItemEvaluateDetailFooterBinding
    /**
     * Inflated without a parent and passed to the adapter as a header view.
     * setDetailInfoAndRefresh rewrites its views each time a shown detail arrives.
     */
    private lateinit var evaluateDetailHeaderBinding: LayoutItemEvaluateDetailHeaderBinding
    /**
     * Page name sent with every ReportUtils click event from this screen.
     */
    private val pageName: String = "evaluate_detail_page"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the context to AppCompatActivity, so attaching to any other host throws. The
        // factory receives the activity's intent extras rather than the fragment arguments.
        baseTitleViewModel =
            ViewModelProvider(context as AppCompatActivity, BundleViewModel.BundleViewModelFactory(context.intent.extras)).get(
                BaseTitleViewModel::class.java
            )
    }

    override fun initRecyclerViewModel(
        arguments: Bundle?,
        savedInstanceState: Bundle?
    ): EvaluateNiumanDetailViewModel {
        // Scoped to this fragment and built with the same arguments bundle as the list ViewModel
        // below.
        evaluateViewModel =
            ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(
                EvaluateViewModel::class.java
            )
        return ViewModelProvider(this, BundleViewModel.BundleViewModelFactory(arguments)).get(
            EvaluateNiumanDetailViewModel::class.java
        ).apply {
            // Observes the detail id with EvaluateDetailObserver, which is given the list
            // ViewModel itself.
            evaluationDetailIdLiveData.observe(this@EvaluateNiumanDetailFragment, EvaluateDetailObserver(this))
        }
    }

    /**
     * 重置点赞头像列表
     */
    private fun resetPraiseAvatarContainer(
        headerBinding: LayoutItemEvaluateDetailHeaderBinding,
        evaluateDetail: EvaluateDetail
    ) {
        // Clearing first stops repeated detail updates from stacking old avatars on top of new
        // ones.
        headerBinding.llcEvaluatePraiseContainer.removeAllViews()
        // Shows at most the first 15 avatars. A null list leaves the container empty.
        evaluateDetail.praiseAvatar?.take(15)?.forEach { praiseAvatar ->
            val avatarBinding = DataBindingUtil.inflate<LayoutItemAvatarBinding>(
                layoutInflater,
                R.layout.layout_item_avatar,
                headerBinding.llcEvaluatePraiseContainer,
                false
            )
            // The image is handed to AvatarAttachListener together with the view's attach state
            // instead of being loaded here.
            avatarBinding.sdvAvatar.addOnAttachStateChangeListener(AvatarAttachListener(avatarBinding, praiseAvatar))
            headerBinding.llcEvaluatePraiseContainer.addView(
                avatarBinding.root,
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A -8dp left margin makes each avatar overlap the one before it.
                    setMargins(SizeUtils.dp2px((-8).toFloat()), 0, 0, 0)
                }
            )
        }

        // The first avatar's margin is reset to zero so the row starts flush. For three avatars
        // the margins become 0, -8dp, -8dp. The childCount check skips this when nothing was
        // added.
        if (headerBinding.llcEvaluatePraiseContainer.childCount > 0) {
            val firstChildAvatarLayoutParams =
                headerBinding.llcEvaluatePraiseContainer.getChildAt(0).layoutParams
            (firstChildAvatarLayoutParams as LinearLayoutCompat.LayoutParams).setMargins(0, 0, 0, 0)
        }
    }

    override fun initAdapter(): EvaluateNiumanDetailAdapter {
        return EvaluateNiumanDetailAdapter(recyclerViewModel, this::onNodeClick).apply detailAdapter@{
            // Lets the header stay visible while the empty view is showing, so a detail with no
            // comments still shows its header.
            headerWithEmptyEnable = true
            DataBindingUtil.inflate<LayoutEmptyBinding>(
                layoutInflater,
                R.layout.layout_empty,
                null,
                false
            ).apply {
                // The empty layout's attach and detach events go to EmptyLayoutAttachListener,
                // which holds this adapter and fragment.
                root.addOnAttachStateChangeListener(EmptyLayoutAttachListener(this@detailAdapter, this@EvaluateNiumanDetailFragment))
                tvEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_comment, 0, 0)
                tvEmptyText.text = "快来抢沙发吧"
                tvEmptyText.compoundDrawablePadding = SizeUtils.dp2px(5f)
                // Only the prompt text and icon are shown; the retry button is hidden.
                btnEmpty.visibility = View.GONE
                this@apply.root.also {
                    setEmptyView(it)
                }
            }

            evaluateDetailFooterBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.layout_item_evaluate_detail_footer,
                    null,
                    false
                ) as LayoutItemEvaluateDetailFooterBinding
            // Initial listener: behind a login check it opens the comment dialog and refreshes the
            // list after a comment is posted. setDetailInfoAndRefresh replaces it once a detail is
            // displayed.
            evaluateDetailFooterBinding.tvEvaluateComment.setOnClickListener { view ->
                LoginUtil.actionIfLogin(view.context, Runnable {
                    showCommentEditDialog {
                        refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
                    }
                })
                // The click is reported whether or not the user is logged in. Both ids fall back
                // to empty strings while no detail or id is loaded.
                ReportUtils.onClick(
                    pageName, "page_btn_click", hashMapOf(
                        "type" to "write_reply",
                        "牛人id" to recyclerViewModel.evaluationDetailLiveData.value?.authorId.orEmpty(),
                        "评价id" to recyclerViewModel.evaluationDetailIdLiveData.value?.toString().orEmpty()
                    )
                )
            }

            evaluateDetailHeaderBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.layout_item_evaluate_detail_header,
                    null,
                    false
                ) as LayoutItemEvaluateDetailHeaderBinding

            recyclerViewModel.evaluationDetailLiveData.observe(
                this@EvaluateNiumanDetailFragment,
                androidx.lifecycle.Observer { evaluateDetail ->
                    evaluateDetail ?: return@Observer

                    // Publishes every non-null detail to SubscriptionModel before the status
                    // check, so refused details are published too.
                    SubscriptionModel.get().mEvaluateDetail.value = evaluateDetail

                    // Status 1 is shown only when the current user id matches the evaluation's
                    // user id, and otherwise goes to the refused fragment. Statuses 3, 5 and 9
                    // always go there. Any other status is shown.
                    when (evaluateDetail.status) {
                        1 -> {
                            if (TextUtils.equals(CommonParamsProvider.get().userId, evaluateDetail.userId)) {
                                setDetailInfoAndRefresh(evaluateDetail)
                            } else {
                                gotoRefused(evaluateDetail)
                            }
                        }
                        3, 5, 9 -> {
                            gotoRefused(evaluateDetail)
                        }
                        else -> setDetailInfoAndRefresh(evaluateDetail)
                    }
                })

            // Writes the new count into the current detail object in place, then republishes it so
            // SubscriptionModel holders see the updated commentNum.
            recyclerViewModel.evaluateCommentCountLiveData.observe(this@EvaluateNiumanDetailFragment,
                androidx.lifecycle.Observer { evaluateCommentCount ->
                    if (evaluateCommentCount != null) {
                        recyclerViewModel.evaluationDetailLiveData.value?.also {
                            it.commentNum = evaluateCommentCount.commentCount
                        }
                        SubscriptionModel.get().mEvaluateDetail.value = recyclerViewModel.evaluationDetailLiveData.value
                    }
                })

            //评论总数
            recyclerViewModel.evaluateCommentCountLiveData.observe(
                this@EvaluateNiumanDetailFragment,
                androidx.lifecycle.Observer { evaluateCommentCount ->
                    evaluateCommentCount ?: return@Observer
                    // The count is appended only when it is above zero: 12 gives the label
                    // followed by (12), while 0 gives the bare label.
                    evaluateDetailHeaderBinding.tvEvaluateCommentTotal.text =
                        if (evaluateCommentCount.commentCount > 0) "评论(${evaluateCommentCount.commentCount})" else "评论"
                })

            // Registered as a header only after the observers, which capture the same binding.
            addHeaderView(evaluateDetailHeaderBinding.root)
        }
    }

    /**
     * Fills every header field from the detail and wires its praise, delete and tag views. It then
     * replaces the footer listener and finally triggers a comment refresh.
     */
    private fun setDetailInfoAndRefresh(evaluateDetail: EvaluateDetail) {
        evaluateDetailHeaderBinding.tvEvaluateContent.text =
            if (TextUtils.isEmpty(evaluateDetail.content)) "该粉丝没有填写评价～" else evaluateDetail.content
        evaluateDetailHeaderBinding.tvAuthorName.text = evaluateDetail.nickname
        evaluateDetailHeaderBinding.tvEvaluateDate.text = evaluateDetail.publishTime // 评价日期
        evaluateDetailHeaderBinding.tvEvaluateToWho.text = "对「${evaluateDetail.authorNickname}」的评价"
        evaluateDetailHeaderBinding.tvRatingPredicateAbility.text = "预测能力:${evaluateDetail.scoreAbility}"
        evaluateDetailHeaderBinding.tvRatingSolutionTransfer.text = "方法传授:${evaluateDetail.scoreWay}"
        evaluateDetailHeaderBinding.tvRatingInteractionAbility.text = "互动性:${evaluateDetail.scoreInteract}"
        evaluateDetailHeaderBinding.tvRatingReadableAbility.text = "易读性:${evaluateDetail.scoreReadable}"
        // Any non-zero isHighQuality value shows the indicator.
        evaluateDetailHeaderBinding.ivGoodEvaluateIndicator.visibility =
            if (evaluateDetail.isHighQuality != 0) View.VISIBLE else View.GONE


        // 点赞数
        evaluateDetailHeaderBinding.cbEvaluatePraise.text =
            if (evaluateDetail.praiseNum > 0) evaluateDetail.praiseNum.toString() else "快来抢首赞吧～"

        // 是否点过赞
        evaluateDetailHeaderBinding.cbEvaluatePraise.isChecked = evaluateDetail.isPraise > 0
        // Set after isChecked, so on first display assigning the initial state does not go through
        // CommentUpCheckedListener.
        evaluateDetailHeaderBinding.cbEvaluatePraise.setOnCheckedChangeListener(
            CommentUpCheckedListener(
                evaluateDetail,
                this@EvaluateNiumanDetailFragment
            )
        )
        // Loads the author avatar through the shared AvatarLoader.
        AvatarLoader.get().loadAvatar(evaluateDetailHeaderBinding.sdvAuthorAvatar, evaluateDetail.avatar)

        // Only the evaluation's own user sees the delete button.
        evaluateDetailHeaderBinding.ivDeleteEvaluate.visibility =
            if (TextUtils.equals(CommonParamsProvider.get().userId, evaluateDetail.userId)) View.VISIBLE else View.GONE
        // Deletion runs through DeleteEvaluateRunnable and only after LoginUtil's login check.
        evaluateDetailHeaderBinding.ivDeleteEvaluate.setOnClickListener { view ->
            LoginUtil.actionIfLogin(view.context, DeleteEvaluateRunnable(this@EvaluateNiumanDetailFragment, evaluateDetail))
        }
        // 标签
        evaluateDetailHeaderBinding.tagFlowLayout.adapter =
            object : TagAdapter<EvaluateTag>(evaluateDetail.tags) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: EvaluateTag
                ): View {
                    // Each tag is built in code as a small bold text view padded 4dp horizontally
                    // and 2dp vertically.
                    return AppCompatTextView(mContext).apply {
                        text = t.name
                        textSize = 10f
                        typeface = Typeface.DEFAULT_BOLD
                        val horizontal = SizeUtils.dp2px(4f)
                        val vertical = SizeUtils.dp2px(2f)
                        setPadding(horizontal, vertical, horizontal, vertical)
                        // Type 4 tags use a fixed muted color. Other tags look up their name in
                        // getTagColor and use 006CFC when the name is missing. If parsing throws,
                        // for example on a malformed stored value, the catch block uses the same
                        // fallback.
                        val textColor = if (t.type != 4){
                            try {
                                val tagColor = getTagColor()[t.name]
                                Color.parseColor("#${tagColor ?: "006CFC"}")
                            } catch (e: Exception) {
                                Color.parseColor("#006CFC")
                            }
                        }else{
                            Color.argb(255, 192, 147, 147)
                        }
                        setTextColor(textColor)
                        // The background reuses the text color at alpha 48 of 255, giving a light
                        // tint. Its corner radius equals the 2dp vertical padding.
                        val backgroundDrawable = GradientDrawable().also {
                            it.shape = GradientDrawable.RECTANGLE
                            it.cornerRadius = vertical.toFloat()
                            it.setColor(textColor)
                            it.alpha = 48
                        }
                        background = backgroundDrawable
                    }
                }
            }

        // Rebuilt on every detail update, so the avatar row follows the latest praiseAvatar list.
        resetPraiseAvatarContainer(evaluateDetailHeaderBinding, evaluateDetail)

        // 设置评论框Listener
        evaluateDetailFooterBinding.tvEvaluateComment.setOnClickListener { view ->
            LoginUtil.actionIfLogin(mContext, CommentEditRunnable(this@EvaluateNiumanDetailFragment))
            // This listener replaces the one set in initAdapter. It opens the dialog through
            // CommentEditRunnable and reports the same click event with the same ids.
            ReportUtils.onClick(
                pageName, "page_btn_click", hashMapOf(
                    "type" to "write_reply",
                    "牛人id" to recyclerViewModel.evaluationDetailLiveData.value?.authorId.orEmpty(),
                    "评价id" to recyclerViewModel.evaluationDetailIdLiveData.value?.toString().orEmpty()
                )
            )
        }

        // Runs last, after the header is filled. By now evaluationDetailLiveData holds the detail,
        // so onRefresh does not take its early-return path.
        refreshLoadMoreListenerAndScrollListener.onRefresh(recyclerViewFragmentBinding.smartRefreshLayout)
    }

    private fun gotoRefused(evaluateDetail: EvaluateDetail) {
        // The bundle is filled before the fragment class value is set, so the detail is already
        // stored when that change is observed.
        baseTitleViewModel.bundle.putParcelable("evaluateDetail", evaluateDetail)
        baseTitleViewModel.fragmentClassMutableLiveData.value = EvaluateNiumanDetailRefusedFragment::class.java
    }


    override fun initView() {
        // Relies on evaluateDetailFooterBinding already being created in initAdapter; otherwise
        // the lateinit access throws.
        recyclerViewFragmentBinding.outterFooterConstraintLayout.addView(evaluateDetailFooterBinding.root)

        // The flag is cleared before the simulated click, so the dialog opens automatically only
        // once even if initView runs again.
        if (recyclerViewModel.commentTheEvaluate) {
            recyclerViewModel.commentTheEvaluate = false
            evaluateDetailFooterBinding.tvEvaluateComment.performClick()
        }
    }

    private fun onNodeClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int, isFirstGrade: Boolean) {
        // Every clicked node is cast to EvaluateComment; any other node type throws here.
        data as EvaluateComment
        LoginUtil.actionIfLogin(view.context, Runnable {
            // A top-level comment becomes the parent and no reply id is sent. For a nested comment
            // its parentId becomes the parent and its own id becomes the reply id. Comment 7 under
            // parent 3 sends parent 3 and reply 7.
            showCommentEditDialog(
                "回复 @${data.nickname}:",
                if (isFirstGrade) data.commentId else data.parentId,
                if (isFirstGrade) null else data.commentId,
                RefreshOnNodeClick(this)
            )
        })
        // Reports the reply click with the comment's bizId and commentId, whether or not the user
        // is logged in.
        ReportUtils.onClick(
            pageName, "page_btn_click", hashMapOf(
                "type" to "reply_list",
                "评价id" to data.bizId,
                "回复id" to data.commentId.toString()
            )
        )
    }

    internal fun showCommentEditDialog(
        hint: String? = null,
        parentId: Number? = null,
        replyId: Number? = null,
        afterComment: ((EvaluateComment) -> Unit)
    ) {
        // Opens a bottom-anchored dialog that closes on an outside tap. It is hosted in
        // childFragmentManager, so it is tied to this fragment's lifecycle.
        NiceDialog.init()
            .setLayoutId(R.layout.layout_item_edit_evaluate_comment)
            .setConvertListener(CommentEditConvertListener(hint, this@EvaluateNiumanDetailFragment, parentId, replyId, afterComment))
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .show(childFragmentManager)
    }

    override fun onRefresh(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        // Without a loaded detail there is nothing to query, so the spinner is stopped and nothing
        // is requested.
        val evaluationDetail = recyclerViewModel.evaluationDetailLiveData.value ?: return run {
            refreshLayout.finishRefresh()
        }
        // deepCopy keeps the shared CommentService parameters from gaining this evaluation's
        // biz_id.
        val requestParams = CommentService.commentRequestParams.deepCopy().apply {
            addProperty("biz_id", evaluationDetail.id.toString())
        }
        recyclerViewModel.commentCount(requestParams)
        // An empty cursor restarts paging from the first page before the list request is made.
        recyclerViewModel.cursorLiveData.value = ""
        recyclerViewModel.commentList(
            evaluationDetail.id.toString(),
            recyclerViewModel.cursorLiveData.value,
            baseObserver = object : BaseObserver<CursorPage<EvaluateComment>>() {
                override fun onNext(result: Result<CursorPage<EvaluateComment>>) {
                    super.onNext(result)
                    result.data?.let { cursorPage ->
                        recyclerViewModel.cursorLiveData.value = cursorPage.cursor
                        // Load-more stays enabled only while the server reports more pages.
                        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(cursorPage.hasMore)
                        // Replaces the whole list. Every comment is marked expanded so its child
                        // nodes show at once.
                        adapter.setList(cursorPage.list?.map {
                            it.isExpanded = true
                            it
                        })
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors are routed to onComplete so the refresh spinner stops on failure too.
                    onComplete()
                }

                override fun onComplete() {
                    super.onComplete()
                    // finishRefresh is called only if the layout is still refreshing, which avoids
                    // finishing a refresh that has already ended.
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    }
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout, atomicBoolean: AtomicBoolean) {
        val evaluationDetail = recyclerViewModel.evaluationDetailLiveData.value ?: return run {
            refreshLayout.finishLoadMore()
        }
        // Continues from the cursor saved by the previous page, which onRefresh resets and each
        // successful page updates.
        recyclerViewModel.commentList(
            evaluationDetail.id.toString(),
            recyclerViewModel.cursorLiveData.value,
            baseObserver = object : BaseObserver<CursorPage<EvaluateComment>>() {
                override fun onNext(result: Result<CursorPage<EvaluateComment>>) {
                    super.onNext(result)
                    result.data?.let { cursorPage ->
                        recyclerViewModel.cursorLiveData.value = cursorPage.cursor
                        recyclerViewFragmentBinding.smartRefreshLayout.setEnableLoadMore(cursorPage.hasMore)
                        // Appends to the existing comments. A null page list leaves the adapter
                        // unchanged while still updating the cursor and the load-more flag.
                        cursorPage.list?.apply {
                            adapter.addData(this.map {
                                it.isExpanded = true
                                it
                            })
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors are routed to onComplete so the load-more footer stops on failure
                    // too.
                    onComplete()
                }

                override fun onComplete() {
                    super.onComplete()
                    // finishLoadMore is called only while loading is in progress, matching the
                    // refresh handling above.
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore()
                    }
                }
            })
    }
}
