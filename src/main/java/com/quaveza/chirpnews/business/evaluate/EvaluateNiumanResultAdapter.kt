/*
 * Shows a list of Author entries in three layouts chosen by itemType: 1 is a title row, 2 is a
 * footer row and 0 is a person row. convert fills in the title text and the person details, and
 * gives type 2 no binding, so the footer shows its layout unchanged. The person row reuses the
 * praise-person layout, hides the parts this list doesn't need and turns its subscription button
 * into a "write evaluation" button. Taps on that button are routed to the adapter's child-click
 * listener.
 */
package com.quaveza.chirpnews.business.evaluate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandTitleBinding
import com.quaveza.chirpnews.databinding.PraisePersonItemLayoutBinding
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.source
import com.quaveza.chirpnews.util.ConvertUtil

class EvaluateNiumanResultAdapter :
    BaseMultiItemQuickAdapter<Author, BaseViewHolder>(null) {

    /**
     * One drawable instance serves the button of every person row, so any change to it restyles
     * all of them at once.
     */
    private val subscriptionBtnBg =
        GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(30f).toFloat()
            setColor(ColorUtils.getColor(R.color.color_006cfc))
        }

    init {
        // Author.itemType must return 0, 1 or 2 to match one of these registrations.
        addItemType(1, R.layout.layout_item_evaluate_niuman_result_recommand_title)
        addItemType(2, R.layout.layout_item_evaluate_niuman_result_recommand_footer)
        addItemType(0, R.layout.praise_person_item_layout)
        // Registers the button so taps on it reach the adapter's child-click listener instead of
        // the row's item click.
        addChildClickViewIds(R.id.subscription_btn)
    }

    override fun convert(holder: BaseViewHolder, item: Author) {
        when (item.itemType) {
            1 -> {
                // bind returns null when the view has no binding, and ?.also then skips the row.
                DataBindingUtil.bind<LayoutItemEvaluateNiumanResultRecommandTitleBinding>(holder.itemView)
                    ?.also {
                        it.tvRecommandTitle.text = "这些牛人也在等待评价哦"
                    }
            }
            0 -> {
                DataBindingUtil.bind<PraisePersonItemLayoutBinding>(holder.itemView)?.also {

                    //  替换背景色
                    it.root.setBackgroundColor(Color.WHITE)
                    // The shared praise-person layout shows a tag area and a description that this
                    // list hides on every bind, since recycled views may hold other state.
                    it.praisePersonTagLayout.visibility = View.GONE
                    it.praisePersonDesc.visibility = View.GONE

                    it.praisePersonName.text = item.nickname
                    AvatarLoader.get().loadAvatar(it.praisePersonAvatar, item.avatar)

                    // A source with no mapped icon shows none, not the icon of the row this view showed before.
                    source.value[item.source]?.also { iconRes ->
                        it.ivFrom.setImageResource(iconRes)
                    } ?: it.ivFrom.setImageDrawable(null)

                    // Fan and subscription counts go through the same number formatter, so large
                    // values appear in its short form.
                    it.praisePersonFans.text = ConvertUtil.convertCommonNumber(item.fansNum)
                    it.praisePersonSubs.text = ConvertUtil.convertCommonNumber(item.subNum)

                    // The button is restyled as white text on the shared blue rounded background
                    // with the label "写评价".
                    with(it.subscriptionBtn) {
                        text = "写评价"
                        setTextColor(Color.WHITE)
                        background = subscriptionBtnBg
                    }
                }
            }
        }
    }

}
