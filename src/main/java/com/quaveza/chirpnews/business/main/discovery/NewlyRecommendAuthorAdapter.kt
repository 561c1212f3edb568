/*
 * Binds a multi-type list of recommended new authors. Type -1 rows inflate a spacer layout. Type 0
 * rows become a card with avatar, source icon, name, reason, coloured tags and a subscribe toggle.
 * Tapping the avatar or name navigates through ARouter to a detail route carrying the authorId.
 * The subscribe button is registered for the library's child click callback and left to the owner.
 */
package com.quaveza.chirpnews.business.main.discovery

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.util.tagColor
import com.facebook.drawee.view.SimpleDraweeView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.entity.RecommendAuthor
import com.quaveza.chirpnews.entity.source

class NewlyRecommendAuthorAdapter :
    BaseMultiItemQuickAdapter<RecommendAuthor, BaseViewHolder>(null) {

    init {
        addChildClickViewIds(R.id.tvSubscription)
        addItemType(-1, R.layout.layout_item_space)
        addItemType(0, R.layout.layout_item_newly_recommend_author_item)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendAuthor) {
        // Only type 0 is bound. Any other itemType, including the spacer, receives no data.
        if (item.itemType == 0) {
            val sdvAvatar = holder.getView<SimpleDraweeView>(R.id.sdvAvatar)
            val ivSource = holder.getView<AppCompatImageView>(R.id.ivFrom)
            val tvAuthorName = holder.getView<AppCompatTextView>(R.id.tvAuthorName)
            val tvSubscription = holder.getView<AppCompatTextView>(R.id.tvSubscription)
            val tvRecommendReason = holder.getView<AppCompatTextView>(R.id.tvRecommendReason)
            val tagContainerLayout = holder.getView<TagContainerLayout>(R.id.tagContainerLayout)
            // Card width is the app screen width minus 90dp. Example: at 1080px wide and density
            // 3, this gives 1080 - 270 = 810px.
            val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(30 * 3f)
            AvatarLoader.get().loadAvatar(sdvAvatar, item.avatar)
            source.value[item.sourceId]?.let { ivSource.setImageResource(it) } ?: ivSource.setImageDrawable(null)
            tvAuthorName.text = item.nickname
            // This text is set without a visibility change, so a null or empty reason leaves an
            // empty but visible view.
            tvRecommendReason.text = item.reason
            // One listener captures this item and is shared by the avatar and the name. It is
            // replaced on each bind of a reused holder.
            val itemClick = View.OnClickListener {
                ARouter.getInstance().build("/niuman/supermandetail")
                    .withString("authorId", item.authorId)
                    .navigation()
            }
            sdvAvatar.setOnClickListener(itemClick)
            tvAuthorName.setOnClickListener(itemClick)
            if (!item.tags.isNullOrEmpty()) {
                tagContainerLayout.visibility = View.VISIBLE
                tagContainerLayout.removeAllTags()
                val tags = arrayListOf<String>()
                for (tag in item.tags) {
                    tags.add(tag.name)
                }
                tagContainerLayout.tags = tags
                // Styling runs after tags are set, because setting them creates the TagView
                // children. Unknown names use the fallback colour, and the 26 prefix forms an
                // #AARRGGBB value for a translucent background.
                for (i in 0 until tagContainerLayout.childCount) {
                    val tagView = tagContainerLayout.getChildAt(i) as TagView
                    val color = tagColor[tagView.text] ?: "81C1D3"
                    tagView.setTagBackgroundColor(Color.parseColor("#26$color"))
                    tagView.setTagTextColor(Color.parseColor("#$color"))
                    tagView.setBorderRadius(6f)
                    tagView.setTypeface(Typeface.DEFAULT_BOLD)
                }
            } else {
                // Tags are cleared as well as hidden, so a reused card keeps none of a previous
                // author's tags.
                tagContainerLayout.removeAllTags()
                tagContainerLayout.visibility = View.GONE
            }
            tvSubscription.isSelected = item.isSub_2
            if (item.isSub_2) {
                tvSubscription.text = tvSubscription.resources.getString(R.string.cancel_subscribe)
                tvSubscription.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                tvSubscription.text = tvSubscription.resources.getString(R.string.subscribe)
                tvSubscription.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_icon_add,
                    0,
                    0,
                    0
                )
            }
        }
    }
}
