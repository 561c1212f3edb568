/*
 * Serves as a comment click callback: it ignores which comment was clicked and refreshes the whole
 * list through the fragment's refresh listener.
 */
package com.quaveza.chirpnews.business.evaluate

import com.quaveza.chirpnews.entity.EvaluateComment

class RefreshOnNodeClick(private val fragment: EvaluateNiumanDetailFragment) :
    (EvaluateComment) -> Unit {
    override fun invoke(comment: EvaluateComment) {
        fragment.refreshLoadMoreListenerAndScrollListener.onRefresh(
            fragment.recyclerViewFragmentBinding
                .smartRefreshLayout
        )
    }
}
