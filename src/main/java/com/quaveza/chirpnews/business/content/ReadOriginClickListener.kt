/*
 * Handles the read-original button: reports the click, opens the source URL through the
 * /common/webview route when the feed has extend data, otherwise shows an error toast, and then
 * closes the cover popup if it is showing.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.util.ToastUtil

/**
 * 阅读原文按钮点击监听
 *
 * @property fragment ContentDetailFragment
 * @property feedDetail FeedDetail?
 */
internal class ReadOriginClickListener(private val fragment: ContentDetailFragment,
                                       private val feedDetail: FeedDetail?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Report values come from the fragment's live feed data, not the constructor's feedDetail;
        // a missing feed or sourceId is reported as the string "null".
        ReportUtils.onClick(fragment.pageName, "page_btn_click", hashMapOf(
            "content_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.contentId.orEmpty(),
            "sourcesid" to fragment.recyclerViewModel.feedDetailLiveData.value?.sourceId.toString(),
            "author_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.authorId.orEmpty()
        ))
        val feedExtend = feedDetail?.extend
        if (feedExtend != null) {
            ARouter.getInstance()
                .build("/common/webview")
                .withString("url", feedExtend.sourceUrl)
                .navigation(fragment.mContext)
        }
        if (feedExtend == null) {
            ToastUtil.toast(fragment.mContext, "数据错误，请稍后重试")
        }
        // Runs after either the navigation or the toast, so the popup closes on both paths.
        if (fragment.contentCoverPopupWindow != null && fragment.contentCoverPopupWindow!!.isShowing) {
            fragment.contentCoverPopupWindow!!.dismiss()
        }
    }
}
