/*
 * Supplies the static "check more" footer row of the comment tree: view type 3, its own layout,
 * and no data binding.
 */
package com.quaveza.chirpnews.business.evaluate

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R

class CheckMoreGradeCommentProvider : BaseNodeProvider() {

    /**
     * Must match the 3 that EvaluateNiumanDetailAdapter.getItemType returns for CheckMoreNode.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.layout_item_comment_check_more

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // do nothing
    }
}
