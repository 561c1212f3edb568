/*
 * Watches the layout of the detail header and, once the full content is taller than 1.5 screens,
 * inflates the cover layout and builds a popup from it, storing both on the fragment. The block
 * runs only while the fragment has no popup and its shown flag is unset, so repeated layout passes
 * do not rebuild it. Nothing here shows the popup. The popup's two buttons use
 * CoverPopupDismissListener and ReadOriginClickListener, which both close this same popup field.
 */
package com.quaveza.chirpnews.business.content

import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailHeaderBinding
import com.quaveza.chirpnews.entity.getSourceName

/**
 * 内容高度超过屏幕 1.5 倍时创建长文封面 PopupWindow
 *
 * @property binding LayoutItemContentDetailHeaderBinding
 * @property fragment ContentDetailFragment
 */
internal class CoverPopupLayoutListener(
    private val binding: LayoutItemContentDetailHeaderBinding,
    private val fragment: ContentDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Example: on a 2000px-tall screen the container must exceed 3000px; a popup that already
        // exists or has already been shown skips the whole block.
        if (binding.llcAllContentContainer.height > ScreenUtils.getScreenHeight() * 1.5f && fragment.contentCoverPopupWindow == null && !fragment.hasCoverPopupWindowShowed.get()) {
            fragment.contentDetailCoverBinding = DataBindingUtil.inflate(
                fragment.layoutInflater, R.layout.layout_item_content_detail_cover, null, false
            )
            // A null feed, null sourceId or missing map entry leaves sourceText null, which falls
            // through to the plain label below.
            val sourceText = fragment.recyclerViewModel.feedDetailLiveData.value?.sourceId?.let {
                getSourceName().value[it]
            }
            if (TextUtils.isEmpty(sourceText)) {
                fragment.contentDetailCoverBinding!!.btnReadOrigin.text = "阅读原文"
            } else {
                fragment.contentDetailCoverBinding!!.btnReadOrigin.text = "打开「$sourceText」阅读原文"
            }
            fragment.contentDetailCoverBinding!!.tvContentRemain.setOnClickListener(
                CoverPopupDismissListener(fragment)
            )
            fragment.contentDetailCoverBinding!!.btnReadOrigin.setOnClickListener(
                ReadOriginClickListener(
                    fragment,
                    fragment.recyclerViewModel.feedDetailLiveData.value
                )
            )
            val root = fragment.contentDetailCoverBinding!!.root
            // Full width, wrap-content height, not focusable.
            fragment.contentCoverPopupWindow = PopupWindow(
                root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false
            )
        }
    }

}
