/*
 * Binds each recommended author to a card row with avatar, source icon, name, fan and subscription
 * counts, an optional reason, coloured tags and a subscribe toggle. Rows are reused, so every
 * optional part is set in both branches. Subscribe taps reach the owner through the library's
 * child click callback.
 */
package com.quaveza.chirpnews.business.main.discovery

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavex.base.util.tagColor
import com.facebook.drawee.view.SimpleDraweeView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.entity.RecommendAuthor
import com.quaveza.chirpnews.entity.source
import com.quaveza.chirpnews.util.ConvertUtil

class DiscoveryAdapter :
    BaseQuickAdapter<RecommendAuthor, BaseViewHolder>(R.layout.praise_person_item_layout, null) {

    /**
     * Keeps a header visible while the empty view shows. It also registers the subscribe button
     * for child clicks, so subscribing is handled by the owner rather than in convert.
     */
    init {
        headerWithEmptyEnable = true
        addChildClickViewIds(R.id.subscription_btn)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendAuthor) {
        val mAvatar = holder.getView<SimpleDraweeView>(R.id.praise_person_avatar)
        val mSourceIcon = holder.getView<AppCompatImageView>(R.id.iv_from)
        val mName = holder.getView<AppCompatTextView>(R.id.praise_person_name)
        val mDesc = holder.getView<AppCompatTextView>(R.id.praise_person_desc)
        val mFans = holder.getView<AppCompatTextView>(R.id.praise_person_fans)
        val mSubs = holder.getView<AppCompatTextView>(R.id.praise_person_subs)
        val mSub = holder.getView<AppCompatTextView>(R.id.subscription_btn)
        val mTagContainer = holder.getView<TagContainerLayout>(R.id.praise_person_tag_layout)

        AvatarLoader.get().loadAvatar(mAvatar, item.avatar)
        // Looks up the icon for sourceId. A missing entry clears the image, so a reused row keeps
        // no previous icon.
        source.value[item.sourceId]?.let { mSourceIcon.setImageResource(it) } ?: mSourceIcon.setImageDrawable(null)
        mName.text = item.nickname
        mFans.text = ConvertUtil.convertCommonNumber(item.fansNum)
        mSubs.text = ConvertUtil.convertCommonNumber(item.subNum)
        // Visibility is set in both branches because holders are reused. A null or empty reason
        // hides the line.
        if (item.reason.isNullOrEmpty()) {
            mDesc.visibility = View.GONE
        } else {
            mDesc.visibility = View.VISIBLE
            mDesc.text = item.reason
        }
        if (item.tags.isNullOrEmpty()) {
            mTagContainer.visibility = View.GONE
        } else {
            mTagContainer.visibility = View.VISIBLE
            mTagContainer.removeAllTags()
            val tags = arrayListOf<String>()
            for (tag in item.tags) {
                tags.add(tag.name)
            }
            mTagContainer.tags = tags
            // Setting tags creates the TagView children, so styling runs after it, and each child
            // is cast to TagView. Names missing from tagColor use a fixed fallback colour. The 26
            // prefix gives parseColor an #AARRGGBB string, so the background is the text hue with
            // a fixed alpha. A value that is not six hex digits makes parseColor throw.
            for (i in 0 until mTagContainer.childCount) {
                val tagView = mTagContainer.getChildAt(i) as TagView
                val color = tagColor[tagView.text] ?: "81C1D3"
                tagView.setTagBackgroundColor(Color.parseColor("#26$color"))
                tagView.setTagTextColor(Color.parseColor("#$color"))
                tagView.setBorderRadius(6f)
                tagView.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        // Label and selected state follow isSub_2. The add icon is cleared when subscribed, since
        // the view may be reused.
        mSub.isSelected = item.isSub_2
        if (item.isSub_2) {
            mSub.text = mSub.resources.getString(R.string.cancel_subscribe)
            mSub.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            mSub.text = mSub.resources.getString(R.string.subscribe)
            mSub.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0)
        }
    }
}
