/*
 * Handles clicks on the second tab. It collapses the app bar and pins a list row to the top. It
 * then logs a tab_click event with the second tab's label and the author id.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBinding

class SecondTabClickListener(
    private val viewBinding: ActivitySupermanDetailBinding,
    private val activity: PraisePersonDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewBinding.appBarLayout.setExpanded(false)
        // A null viewPoint targets the row after spacePosition; otherwise the fixed row 1 is used.
        // Both scroll with zero offset.
        if (activity.viewPoint == null) {
            activity.mLinearLayoutManager.scrollToPositionWithOffset(activity.spacePosition + 1, 0)
        } else {
            activity.mLinearLayoutManager.scrollToPositionWithOffset(1, 0)
        }
        ReportUtils.onClick(
            activity.javaClass.simpleName,
            "tab_click",
            hashMapOf(
                "type" to (viewBinding.superIndicator.getTabAt(1)?.text?.toString().orEmpty()),
                "authorId" to activity.authorIdStr.orEmpty()
            )
        )
    }
}
