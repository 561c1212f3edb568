/*
 * Handles clicks on the first tab. It logs a tab_click event carrying that tab's label and the
 * author id, then collapses the app bar and jumps the list to the top.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBinding

class FirstTabClickListener(
    private val activity: PraisePersonDetailActivity,
    private val viewBinding: ActivitySupermanDetailBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ReportUtils.onClick(
            activity.javaClass.simpleName,
            "tab_click",
            hashMapOf(
                "type" to (viewBinding.superIndicator.getTabAt(0)?.text?.toString().orEmpty()),

                "authorId" to activity.authorIdStr.orEmpty()
            )
        )
        // Collapsing first lets the list scroll to row 0 without the header still taking space.
        viewBinding.appBarLayout.setExpanded(false)
        viewBinding.rvList.smoothScrollToPosition(0)
    }
}
