/*
 * Opens the fragment's comment edit dialog and passes it a callback that refreshes the list
 * through the same listener the pull-to-refresh layout uses.
 */
package com.quaveza.chirpnews.business.evaluate

class CommentEditRunnable internal constructor(private val fragment: EvaluateNiumanDetailFragment) :
    Runnable {
    override fun run() {
        fragment.showCommentEditDialog {
            fragment.refreshLoadMoreListenerAndScrollListener.onRefresh(
                fragment.recyclerViewFragmentBinding
                    .smartRefreshLayout
            )
        }
    }
}
