/*
 * Fills in the comment editor dialog. It sets the hint, focuses the field, shows the keyboard once
 * the dialog is on screen, and wires the send button to the fragment's view model. On send, the
 * text is trimmed and empty input is rejected. The evaluation id is taken from the fragment's live
 * data, and the button stays disabled until the request answers, so one tap posts one comment.
 */
package com.quaveza.chirpnews.business.evaluate

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.entity.EvaluateComment
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.ToastUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * The comment editor at the bottom of an evaluation (layout_item_edit_evaluate_comment): 发送 adds
 * the text as a comment on the shown evaluation, or as a reply under parentId to replyId, then
 * closes the editor and hands the new comment to afterComment.
 */
class CommentEditConvertListener(
    private val hint: String?,
    private val fragment: EvaluateNiumanDetailFragment,
    private val parentId: Number?,
    private val replyId: Number?,
    private val afterComment: (EvaluateComment) -> Unit
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val etComment = holder.getView<AppCompatEditText>(R.id.etEvaluateComment)
        if (hint != null) {
            etComment.hint = hint
        }
        etComment.requestFocus()
        // The keyboard waits for the dialog's show callback, because during convertView the
        // dialog's window is not yet visible.
        dialog.dialog?.setOnShowListener { KeyboardUtils.showSoftInput(etComment) }
        holder.setOnClickListener(R.id.btnSend, View.OnClickListener { view ->
            val content = etComment.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toast(view.context, "请输入评论内容")
                return@OnClickListener
            }
            // If no evaluation is loaded there is nothing to comment on, so the tap is ignored
            // without a message.
            val evaluateDetail = fragment.recyclerViewModel.evaluationDetailLiveData.value ?: return@OnClickListener
            // Disabled until the request ends, so repeated taps cannot post the same comment
            // twice.
            view.isEnabled = false
            fragment.recyclerViewModel.commentAdd(
                evaluateDetail.id.toString(), content, parentId, replyId,
                object : BaseObserver<EvaluateComment>() {
                    override fun onNext(t: Result<EvaluateComment>) {
                        super.onNext(t)
                        // If the answer carries no data, the dialog stays open and the button
                        // stays disabled. Only a comment returned by the server closes the editor
                        // and reaches afterComment.
                        t.data?.also {
                            KeyboardUtils.hideSoftInput(etComment)
                            dialog.dismiss()
                            afterComment(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After a failure the button is enabled again, so the user can retry with
                        // the same text.
                        view.isEnabled = true
                    }
                })
        })
    }
}
