/*
 * Shows reply (second-grade) comment rows with the parent's binding and like handling, under view
 * type 2 and indented by 36dp.
 */
package com.quaveza.chirpnews.business.evaluate

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R

class SecondGradeCommentProvider(
    evaluateNiumanDetailViewModel: EvaluateNiumanDetailViewModel,
    onNodeClick: ((BaseViewHolder, View, BaseNode, Int, Boolean) -> Unit)?
) : FirstGradeCommentProvider(evaluateNiumanDetailViewModel, onNodeClick) {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.layout_item_evaluate_comment

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Set on every bind: the left padding is 36dp and the other sides are zero, which replaces
        // any padding from the layout.
        helper.itemView.setPadding(SizeUtils.dp2px(36f), 0, 0, 0)
        super.convert(helper, item)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Passes false so the callback can tell a reply tap from a top-level one.
        onNodeClick?.invoke(helper, view, data, position, false)
    }

    /**
     * Reply nodes get no footer.
     */
    override val footerNode: BaseNode?
        get() = null
}
