/*
 * Shows ContentComment items in a RecyclerView and picks a layout from each item's itemType: 1 is
 * a title with the comment count, 2 is a footer and 0 is a comment row. Each convert call binds
 * data binding to the row's item view and fills it. Comment text goes through
 * PatternUtil.patternStock with this adapter as the listener, so a tapped stock span comes back to
 * onClickSpan. That method parses the stock and opens the web view route with a URL built from the
 * stock's code and type.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateCommentBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandFooterBinding
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandTitleBinding
import com.quaveza.chirpnews.entity.ContentComment
import com.quaveza.chirpnews.entity.Stock
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.PatternUtil

class ContentDetailAdapter : BaseMultiItemQuickAdapter<ContentComment, BaseViewHolder>(null), PatternUtil.OnClickSpanListener {

    /**
     * Keeps a header visible next to the empty view when there are no items, and the addItemType
     * calls tie each itemType to its layout.
     */
    init {
        headerWithEmptyEnable = true
        addItemType(1, R.layout.layout_item_evaluate_niuman_result_recommand_title)
        addItemType(2, R.layout.layout_item_evaluate_niuman_result_recommand_footer)
        addItemType(0, R.layout.layout_item_evaluate_comment)
    }

    override fun convert(holder: BaseViewHolder, item: ContentComment) {
        when (item.itemType) {
            1 -> {
                val bind = DataBindingUtil.bind<LayoutItemEvaluateNiumanResultRecommandTitleBinding>(holder.itemView)
                bind?.run {
                    // The count removes the title and footer rows from the data items. For
                    // example, a title, four comments and a footer give 6 - 2 = 4.
                    tvRecommandTitle.text = "评论(${getDefItemCount() - 2})"
                    tvRecommandTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comments, 0, 0, 0)
                    tvRecommandTitle.compoundDrawablePadding = SizeUtils.dp2px(4f)
                    tvRecommandTitle.background = null
                }
            }
            2 -> {
                val bind = DataBindingUtil.bind<LayoutItemEvaluateNiumanResultRecommandFooterBinding>(holder.itemView)
                bind?.run {
                    // Sets a 12dp bottom margin once the container is attached, and the cast needs
                    // its layout params to be MarginLayoutParams.
                    flContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = SizeUtils.dp2px(12f)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // The listener removes itself on detach, so it does not run again on a
                            // later reattach.
                            v.removeOnAttachStateChangeListener(this)
                        }
                    })
                }
            }
            0 -> {
                val bind = DataBindingUtil.bind<LayoutItemEvaluateCommentBinding>(holder.itemView)
                bind?.run {
                    tvAuthorName.text = item.name
                    tvCommentContent.text = item.content
                    // The stock spans in this text send their clicks to this adapter's
                    // onClickSpan.
                    tvCommentContent.text = PatternUtil.patternStock(item.content, this@ContentDetailAdapter, null)
                    AvatarLoader.get().loadAvatar(sdvAuthorAvatar, item.avatar)
                    // The praise checkbox, disabled and without its drawable, acts as the date
                    // label while tvDate stays hidden.
                    cbPraise.text = item.commentDate
                    cbPraise.setButtonDrawable(null)
                    cbPraise.isEnabled = false
                    cbPraise.textSize = 12f
                    tvDate.visibility = View.GONE
                    vBottomLine.visibility = View.GONE
                    vTopLine.visibility = View.VISIBLE
                    var padding = SizeUtils.dp2px(12f)
                    llcCommentHeader.setPadding(padding, padding, padding, 0)
                }
            }
        }
    }

    override fun onClickSpan(stockName: String) {
        // The !! throws if the span text does not parse to a Stock.
        val stock = Stock.parseFromFeed(stockName)!!
        ARouter.getInstance()
                .build("/common/webview")
                .withString("url", URLStore.getLongBridgeUrl(stock.stockCode, stock.stockType))
                .navigation()
    }

}
