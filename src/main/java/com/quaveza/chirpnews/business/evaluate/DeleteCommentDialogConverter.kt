/*
 * Fills in a shared confirm dialog for deleting the user's own evaluation: the close icon and body
 * text are hidden, the left button only dismisses, and the right button sends the delete request.
 * On a successful reply it marks the detail deleted and refreshes its comment count. It then
 * publishes the detail through the subscription model's shared value so other screens can see the
 * change, dismisses the dialog and closes the hosting activity.
 */
package com.quaveza.chirpnews.business.evaluate

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.ToastUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * 删除自己评价的确认弹窗
 */
class DeleteCommentDialogConverter(
    private val fragment: EvaluateNiumanDetailFragment,
    private val evaluateDetail: EvaluateDetail
) :
    ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        // The close icon gets a dismiss handler but is hidden right after, so only the two buttons
        // stay usable.
        holder.setOnClickListener(R.id.ivClose) { dialog.dismiss() }
        (holder.getView(R.id.ivClose) as AppCompatImageView).visibility =
            View.GONE

        (holder.getView(R.id.tvDialogContent) as AppCompatTextView).visibility = View.GONE
        (holder.getView(R.id.tvDialogTitle) as AppCompatTextView).text = "确定删除该评论？"
        val btnLeft =
            holder.getView(R.id.btnLeft) as AppCompatButton
        btnLeft.text = "取消"
        // Both buttons use the same text color and the same background resource.
        btnLeft.setTextColor(
            ResourcesCompat.getColor(
                btnLeft.resources,
                R.color.color_006cfc,
                null
            )
        )
        btnLeft.setBackgroundResource(R.drawable.bg_dialog_left_button)

        btnLeft.setOnClickListener { dialog.dismiss() }

        val btnRight =
            holder.getView(R.id.btnRight) as AppCompatButton
        btnRight.text = "确定"
        btnRight.setTextColor(
            ResourcesCompat.getColor(
                btnRight.resources,
                R.color.color_006cfc,
                null
            )
        )
        btnRight.setBackgroundResource(R.drawable.bg_dialog_left_button)

        btnRight.setOnClickListener {
            // The dialog stays open while the request runs, and a reply with null data leaves it
            // open with no message.
            fragment.evaluateViewModel.evaluateDelete(
                evaluateDetail.id,
                object : BaseObserver<JsonObject>() {
                    override fun onNext(t: Result<JsonObject>) {
                        super.onNext(t)

                        val data: JsonObject? = t.data
                        if (data != null) {
                            // A status of false shows a network error toast and keeps the dialog
                            // open, so the user can try again.
                            if (data.getAsJsonPrimitive("status").asBoolean) {
                                ToastUtils.showShort("删除自己的评价成功")
                                evaluateDetail.is_delete = true
                                // The count falls back to 0 when the comment count has not loaded.
                                evaluateDetail.commentNum =
                                    (fragment.recyclerViewModel.evaluateCommentCountLiveData.value?.commentCount
                                        ?: 0).toLong()
                                // The value is published before the activity finishes, so
                                // observers of the shared value receive the deleted state.
                                SubscriptionModel.get().mEvaluateDetail.value =
                                    evaluateDetail
                                dialog.dismiss()
                                fragment.requireActivity().finish()
                            } else {
                                ToastUtil.toast(Utils.getApp(), "网络错误，请稍后重试")
                            }
                        }
                    }
                })
        }
    }
}
