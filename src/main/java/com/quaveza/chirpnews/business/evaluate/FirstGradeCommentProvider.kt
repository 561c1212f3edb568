/*
 * Binds a top-level evaluation comment row in a node-based list and handles its like button.
 * convert binds the row's data-binding object, resets the node's expanded flag and fills in the
 * author, content, avatar, date and like count. The like toggle is attached only once the detail
 * view model holds the evaluation. It requires login, sends a praise request carrying the
 * evaluation and comment ids, and then updates the comment's count on success or restores the
 * checkbox on failure. Row taps go to the supplied callback with the flag true.
 */
package com.quaveza.chirpnews.business.evaluate

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.api.CommentService
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateCommentBinding
import com.quaveza.chirpnews.entity.EvaluateComment
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.LoginUtil

/**
 * onNodeClick receives the holder, view, node, position and a flag, which this class sets to true
 * and the second-grade subclass sets to false.
 */
open class FirstGradeCommentProvider(
    val evaluateNiumanDetailViewModel: EvaluateNiumanDetailViewModel,
    val onNodeClick: ((BaseViewHolder, View, BaseNode, Int, Boolean) -> Unit)?
) : BaseNodeProvider(), NodeFooterImp {

    /**
     * Type 1 keeps these rows apart from the subclass's type 2, which reuses the same layout.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.layout_item_evaluate_comment

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // bind returns null when the view has no binding, and then the row is left as it is.
        val evaluateCommentBinding = DataBindingUtil.bind<LayoutItemEvaluateCommentBinding>(helper.itemView)
        evaluateCommentBinding?.apply {
            // The cast throws if the node is not an EvaluateComment. The expanded flag is cleared
            // on every bind.
            item as EvaluateComment
            item.isExpanded = false
            bindComment(this, item)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        onNodeClick?.invoke(helper, view, data, position, true)
    }

    /**
     * Each read returns a new CheckMoreNode; the subclass returns null instead.
     */
    override val footerNode: BaseNode?
        get() = CheckMoreNode()

    private fun bindComment(
        evaluateCommentBinding: LayoutItemEvaluateCommentBinding,
        item: EvaluateComment
    ) {
        evaluateCommentBinding.tvAuthorName.text = item.nickname
        // Example: a reply to "Ann" with content "ok" gives the reply label, then " @Ann: " in
        // bold across its whole length, then "ok". With no reply, only the content is shown.
        evaluateCommentBinding.tvCommentContent.text = item.reply?.run {
            SpannableStringBuilder("回复").append(SpannableString(" @$nickname: ").apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }).append(item.content)
        } ?: item.content
        // The text carries no stock link here, so a tap on it goes to the row (a reply).
        evaluateCommentBinding.tvCommentContent.isClickable = false
        AvatarLoader.get().loadAvatar(evaluateCommentBinding.sdvAuthorAvatar, item.avatar)
        // Cleared on every bind so a recycled row drops the sub-comment views of an earlier
        // comment; nothing is added back here.
        evaluateCommentBinding.llcSubCommentContainer.removeAllViews()
        evaluateCommentBinding.tvDate.text = item.createTimeStr
        // A count of zero or less shows empty text instead of a number.
        evaluateCommentBinding.cbPraise.text =
            if (item.likeCount > 0) "${item.likeCount}" else ""
        // A recycled row still holds the previous comment's listener, which must not fire for this one.
        evaluateCommentBinding.cbPraise.setOnCheckedChangeListener(null)
        evaluateCommentBinding.cbPraise.isChecked = item.likeStatus != 0
        // The tag ties the button to the comment it shows now. The error path compares it by
        // identity before restoring the state, so a late reply for a recycled row leaves the new
        // comment alone.
        evaluateCommentBinding.cbPraise.tag = item
        // If the evaluation detail has not loaded yet, no listener is attached, and toggling only
        // changes the button's look.
        evaluateNiumanDetailViewModel.evaluationDetailLiveData.value?.let { evaluateDetail ->
            evaluateCommentBinding.cbPraise.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                // Kept so onError can attach this same listener again after silencing it.
                val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener = this

                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    LoginUtil.actionIfLogin(buttonView.context, object : Runnable {
                        override fun run() {
                            // deepCopy leaves the base request params untouched while this request
                            // adds its two ids.
                            CommentService.commentRequestParams.deepCopy().apply {
                                addProperty("biz_id", evaluateDetail.id.toString())
                                addProperty("comment_id", item.commentId)
                            }.apply {
                                // Passes the checked state the user just toggled to, together with
                                // the params.
                                evaluateNiumanDetailViewModel.commentPraise(
                                    isChecked, this, object :
                                        BaseObserver<JsonObject>() {
                                        override fun onNext(value: Result<JsonObject>) {
                                            super.onNext(value)
                                            value.data?.run {
                                                // If like_count is absent, this line throws.
                                                item.likeCount = getAsJsonPrimitive("like_count").asLong
                                                item.likeStatus = if (isChecked)
                                                    1
                                                else
                                                    0
                                                buttonView.run {
                                                    text = item.likeCount.run {
                                                        if (this > 0) this.toString() else ""
                                                    }
                                                }
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            // Revert the check state without triggering this listener again
                                            if (buttonView.tag === item) buttonView.apply {
                                                setOnCheckedChangeListener(null)
                                                this.isChecked = item.likeStatus != 0
                                                setOnCheckedChangeListener(onCheckedChangeListener)
                                            }
                                        }
                                    })
                            }
                        }
                    })
                    // When the user is not logged in, the toggle is undone so the button shows its
                    // previous state again.
                    if (!UserModelWrapper.get().isLogin)
                        buttonView.toggle()
                }
            })
        }
    }
}
