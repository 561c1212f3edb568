/*
 * Clickable text span for the source link: it is drawn without underline, and on click it reports
 * a viewsources event, opens sourceUrl through the webview route, then closes the cover popup if
 * it is showing.
 */
package com.quaveza.chirpnews.business.content

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.business.tracker.ReportUtils

/**
 * 查看原文点击
 *
 * @property fragment ContentDetailFragment
 * @property sourceUrl String
 */
class SourceLinkSpan internal constructor(private val fragment: ContentDetailFragment, private val sourceUrl: String) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies link color and underline first; clearing the underline afterwards
        // keeps the color but drops the line.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        ReportUtils.onClick(fragment.pageName, "interaction_icon_click",
            hashMapOf("content_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.contentId.orEmpty(),
                "type" to "viewsources"))
        ARouter.getInstance()
            .build("/common/webview")
            .withString("url", sourceUrl)
            .navigation(fragment.mContext)
        if (fragment.contentCoverPopupWindow != null) {
            if (fragment.contentCoverPopupWindow!!.isShowing) {
                fragment.contentCoverPopupWindow!!.dismiss()
            }
        }
    }
}
