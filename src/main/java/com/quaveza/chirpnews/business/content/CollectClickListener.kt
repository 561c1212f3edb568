/*
 * Handles a tap on the favorite control in the content detail footer. It first logs an interaction
 * event, then acts only through LoginUtil.actionIfLogin. If the footer's collect label is already
 * selected, it asks for confirmation in a dialog before calling fragment.favorite; otherwise it
 * calls fragment.favorite at once. The isCollect flag is fixed when the listener is built: it sets
 * the reported event type and is passed unchanged to favorite. The label's selected state is read
 * fresh on each click.
 */
package com.quaveza.chirpnews.business.content

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailFooterBinding
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.util.LoginUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

@Suppress("SameParameterValue")
class CollectClickListener(
    private val fragment: ContentDetailFragment,
    private val isCollect: Boolean,
    private val binding: LayoutItemContentDetailFooterBinding,
    private val feedDetail: FeedDetail
) : View.OnClickListener {

    /**
     * The report is sent before the login check, so it goes out even for a logged-out user. The
     * content id becomes an empty string when the live data holds no detail.
     */
    override fun onClick(v: View?) {
        ReportUtils.onClick(
            fragment.pageName,
            "interaction_icon_click",
            hashMapOf(
                "content_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.contentId.orEmpty(),
                "type" to if (isCollect) "collection" else "cancel_collection"
            )
        )
        // Everything that changes the favorite state runs inside this Runnable, so it is gated on
        // the login check.
        LoginUtil.actionIfLogin(
            fragment.mContext, Runnable {
                // The branch reads the view's selected state rather than isCollect. A selected
                // label means the item is currently favorited, so removing it needs confirmation,
                // while adding it does not.
                if (binding.tvCollect.isSelected) {
                    //当前已收藏,显示取消收藏对话框
                    NiceDialog.init()
                        .setLayoutId(R.layout.layout_item_subsicribe_dialog)
                        .setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                // A close listener is attached, but the icon is hidden just below.
                                // Together with setOutCancel(false), this leaves the two buttons
                                // as the only way to leave the dialog.
                                holder.setOnClickListener(R.id.ivClose, View.OnClickListener { dialog.dismiss() })

                                val ivClose = holder.getView<AppCompatImageView>(R.id.ivClose)
                                ivClose.visibility = View.GONE

                                val tvDialogContent = holder.getView<AppCompatTextView>(R.id.tvDialogContent)
                                tvDialogContent.visibility = View.GONE

                                val tvTitle = holder.getView<AppCompatTextView>(R.id.tvDialogTitle)
                                // The title text is set in code over the layout's title, and the
                                // typeface is reset to the default one.
                                tvTitle.text = "确定取消收藏吗？"
                                tvTitle.typeface = Typeface.DEFAULT

                                val btnLeft = holder.getView<AppCompatButton>(R.id.btnLeft)
                                btnLeft.text = "取消"
                                // Both buttons get the same color and the same left-button
                                // background, so they look alike.
                                btnLeft.setTextColor(ResourcesCompat.getColor(btnLeft.resources, R.color.color_006cfc, null))
                                btnLeft.setBackgroundResource(R.drawable.bg_dialog_left_button)
                                btnLeft.setOnClickListener(View.OnClickListener { dialog.dismiss() })

                                val btnRight = holder.getView<AppCompatButton>(R.id.btnRight)
                                btnRight.text = "确定"
                                btnRight.setTextColor(ResourcesCompat.getColor(btnRight.resources, R.color.color_006cfc, null))
                                btnRight.setBackgroundResource(R.drawable.bg_dialog_left_button)
                                btnRight.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // The favorite request is sent before the dialog closes,
                                        // and the original isCollect value is passed through.
                                        fragment.favorite(feedDetail.contentId, isCollect)
                                        dialog.dismissAllowingStateLoss()
                                    }
                                })
                            }
                        })
                        .setMargin(44)
                        .setOutCancel(false)
                        .show(fragment.childFragmentManager)
                } else {
                    // Not favorited yet: the change is applied straight away with no dialog.
                    fragment.favorite(feedDetail.contentId, isCollect)
                }
            })
    }
}
