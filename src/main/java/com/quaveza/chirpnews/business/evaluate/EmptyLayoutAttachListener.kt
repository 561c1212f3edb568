/*
 * When the view attaches, stretches the adapter's empty-state view to fill the list height left
 * after the header and footer, with a floor of 210dp, and unregisters on the first detach.
 */
package com.quaveza.chirpnews.business.evaluate

import android.view.View
import com.blankj.utilcode.util.SizeUtils

class EmptyLayoutAttachListener : View.OnAttachStateChangeListener {

    private val adapter: EvaluateNiumanDetailAdapter
    private val fragment: EvaluateNiumanDetailFragment

    constructor(adapter: EvaluateNiumanDetailAdapter, fragment: EvaluateNiumanDetailFragment) {
        this.adapter = adapter
        this.fragment = fragment
    }

    override fun onViewAttachedToWindow(v: View) {
        // 空布局占满列表除头尾之外的高度，最少210dp
        val emptyLayout = adapter.emptyLayout
        if (emptyLayout != null) {
            val layoutParams = emptyLayout.layoutParams
            // For example, a 1500px list with a 600px header and a 100px footer leaves 800px. With
            // a 1200px header and a 300px footer the result is 0, so the 210dp minimum applies.
            val length =
                fragment.recyclerViewFragmentBinding.recyclerView.height - (adapter.headerLayout?.height ?: 0) - (adapter.footerLayout?.height ?: 0)
            layoutParams.height = Math.max(
                length,
                SizeUtils.dp2px(210f)
            )
        }

    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }
}
