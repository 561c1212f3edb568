/*
 * Fills one list row from an Author: avatar, nickname with search highlighting, optional
 * description, fan and subscription counts, tag chips, the subscribe button and a source icon.
 * bindViewHolder does all of this and calls initTag right after setTags, because initTag styles
 * the TagView children that setTags creates. The search text is read once per bind, so a later
 * change to it shows only after the row is bound again.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.gardavex.base.util.dp
import com.gardavex.base.util.getTagColor
import com.facebook.drawee.view.SimpleDraweeView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.AvatarLoader
import com.quaveza.chirpnews.commonui.DingAlternateTextView
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.getSource
import com.quaveza.chirpnews.util.ConvertUtil
import com.quaveza.chirpnews.util.PatternUtil

/**
 * showRealTag and the author's isReal() must both be true for the badge beside the name to appear.
 */
class AuthorViewHolder(
  itemView: View,
  val mSearchText: MutableLiveData<String>?,
  val showRealTag: Boolean
) : JViewHolder<Author>(itemView) {

  /**
   * Looked up by author.source in initSoure to pick the icon resource for mIvFrom.
   */
  val source = getSource()
  val mAvatar: SimpleDraweeView = itemView.findViewById(R.id.praise_person_avatar)
  private val mIvFrom: AppCompatImageView = itemView.findViewById(R.id.iv_from)
  private val mName: AppCompatTextView = itemView.findViewById(R.id.praise_person_name)
  private val mDesc: AppCompatTextView = itemView.findViewById(R.id.praise_person_desc)
  private val mFans: DingAlternateTextView = itemView.findViewById(R.id.praise_person_fans)
  private val mSubs: DingAlternateTextView = itemView.findViewById(R.id.praise_person_subs)
  @JvmField
  val mTagLayout: TagContainerLayout = itemView.findViewById(R.id.praise_person_tag_layout)
  @JvmField
  val mSubscriptionBtn: AppCompatTextView = itemView.findViewById(R.id.subscription_btn)

  /**
   * Built on the first initTag call and then reused for every later bind of this holder.
   */
  private val colorsStrMap by lazy { getTagColor() }

  override fun bindViewHolder(data: Author?, delegate: JMultiTypeHFLAdapter.ViewHolderDelegate<Author>?) {
    super.bindViewHolder(data, delegate)
    data?.apply {

      AvatarLoader.get().loadAvatar(mAvatar, avatar)

      // A null nickname becomes empty text, and parts that match the current search value are
      // colored #ff722d.
      mName.text = PatternUtil.patternStock(nickname.orEmpty(), null, mSearchText?.value, "#ff722d")

      if (desc.isNullOrEmpty()) {
        mDesc.visibility = View.GONE
      } else {
        mDesc.visibility = View.VISIBLE
        mDesc.text = desc
      }

      var mDrawRealTag: Drawable? = if (isReal() && showRealTag) {
          AppCompatResources.getDrawable(mName.context, R.drawable.icon_real_tag)
      } else null

      // setCompoundDrawables draws with the drawable's own bounds, so the badge gets 28x14 dp
      // here; passing null on the next line clears a badge left over from a recycled row.
      mDrawRealTag?.setBounds(0, 0, 28.dp(), 14.dp())
      mName.setCompoundDrawables(null, null, mDrawRealTag, null)
      mName.compoundDrawablePadding = 6.dp()

      mFans.text = ConvertUtil.convertCommonNumber(fansNum)
      mSubs.text = ConvertUtil.convertCommonNumber(subNum)

      if (tags == null || tags.isNullOrEmpty()) {
        mTagLayout.visibility = View.GONE
      } else {
        mTagLayout.visibility = View.VISIBLE
        mTagLayout.setTags(*tags)
        initTag()
      }

      // is_sub_cube takes precedence over the generic subscription flag when present
      val isSubed = if (is_sub_cube != null) {
        // Only 1 counts as subscribed, so a non-null 0 overrides a true isSub().
        is_sub_cube == 1
      } else {
        isSub()
      }

      mSubscriptionBtn.isSelected = isSubed

      if (isSubed){
        mSubscriptionBtn.text = itemView.resources.getString(R.string.cancel_subscribe)
        mSubscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
      }else{
        mSubscriptionBtn.text = itemView.resources.getString(R.string.subscribe)
        mSubscriptionBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_add, 0, 0, 0)
      }

      initSoure(this)
    }
  }

  private fun initSoure(author: Author) {
    // Hidden first so a recycled row does not keep an earlier icon when this source has no entry.
    mIvFrom.visibility = View.GONE
    source.value[author.source]?.let {
      mIvFrom.visibility = View.VISIBLE
      mIvFrom.setBackgroundResource(it)
    }
  }

  private fun initTag() {
    var child = mTagLayout.childCount
    if (child > 0) {
      for (index in 0 until child) {
        val tagView = mTagLayout.getChildAt(index) as TagView
        // Map values are hex digits without '#', with 81C1D3 used when a tag has no entry.
        val color = colorsStrMap[tagView.text] ?: "81C1D3"
        // The 26 prefix is the alpha byte, about 15% opacity, so 81C1D3 gives a background of
        // #2681C1D3 and text of #81C1D3.
        tagView.setTagBackgroundColor(Color.parseColor("#26$color"))
        tagView.setTagTextColor(Color.parseColor("#$color"))
        tagView.setBorderRadius(6f)
        tagView.setTypeface(Typeface.DEFAULT_BOLD)
      }
    }
  }
}
