/*
 * Closes the fragment's cover popup on click, doing nothing when the popup was never created or is
 * already hidden.
 */
package com.quaveza.chirpnews.business.content

import android.view.View

/**
 * 封面 PopupWindow 查看剩余内容按钮点击监听
 *
 * @property fragment ContentDetailFragment
 */
internal class CoverPopupDismissListener(private val fragment: ContentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.contentCoverPopupWindow != null && fragment.contentCoverPopupWindow!!.isShowing) {
            fragment.contentCoverPopupWindow!!.dismiss()
        }
    }
}
