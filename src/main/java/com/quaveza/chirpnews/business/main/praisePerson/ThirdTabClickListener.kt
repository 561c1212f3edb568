/*
 * Handles clicks on the third tab. It collapses the app bar and pins the row after spacePosition
 * to the top, then logs a tab_click event with the third tab's label and the author id.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBinding

class ThirdTabClickListener(
    private val viewBinding: ActivitySupermanDetailBinding,
    private val activity: PraisePersonDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewBinding.appBarLayout.setExpanded(false)
        // Unlike the second tab, this target never depends on viewPoint.
        activity.mLinearLayoutManager.scrollToPositionWithOffset(activity.spacePosition + 1, 0)
        ReportUtils.onClick(
            activity.javaClass.simpleName,
            "tab_click",
            hashMapOf(
                "type" to (viewBinding.superIndicator.getTabAt(2)?.text?.toString().orEmpty()),
                "authorId" to activity.authorIdStr.orEmpty()
            )
        )
    }
}
