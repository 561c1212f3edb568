/*
 * Shows a two-level comment list with a footer: first-grade comments span the full row,
 * second-grade comments follow, and a "check more" row closes the list. getItemType maps each node
 * to the view type that picks its provider.
 */
package com.quaveza.chirpnews.business.evaluate

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.entity.EvaluateComment

class EvaluateNiumanDetailAdapter(evaluateNiumanDetailViewModel: EvaluateNiumanDetailViewModel, onNodeClick: ((BaseViewHolder, View, BaseNode, Int, Boolean) -> Unit)?)
    : BaseNodeAdapter() {

    init {
        // Both comment providers share the same view model and optional click callback.
        addFullSpanNodeProvider(FirstGradeCommentProvider(evaluateNiumanDetailViewModel, onNodeClick))
        addNodeProvider(SecondGradeCommentProvider(evaluateNiumanDetailViewModel, onNodeClick))
        addFooterNodeProvider(CheckMoreGradeCommentProvider())
    }

    /**
     * A parentId of 0 marks a top-level comment, e.g. 0 gives type 1 and 42 gives type 2; any
     * other node class gives -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node) {
            is CheckMoreNode -> {
                3
            }
            is EvaluateComment -> {
                if (node.parentId == 0L){
                    1
                }else {
                    2
                }
            }
            else -> {
                -1
            }
        }
    }
}
