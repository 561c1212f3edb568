/*
 * Binds each PraiseSharesSearch to a recommendation row showing its name, its description and a
 * checkbox. Toggling the checkbox writes straight back to item.isSelected, so the adapter's list
 * holds the user's current choices.
 */
package com.quaveza.chirpnews.business.stock

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.databinding.LayoutItemSelfStockRecommandBinding
import com.quaveza.chirpnews.entity.PraiseSharesSearch

class SelfStockRecommandRecyclerViewAdapter(dataList: MutableList<PraiseSharesSearch>?) :
    BaseQuickAdapter<PraiseSharesSearch, BaseViewHolder>(R.layout.layout_item_self_stock_recommand, dataList) {

    override fun convert(holder: BaseViewHolder, item: PraiseSharesSearch) {
        // bind returns null if the view is not a data-binding layout, and run then leaves the row
        // unbound.
        val binding = DataBindingUtil.bind<LayoutItemSelfStockRecommandBinding>(holder.itemView)
        binding?.run {
            tvStockName.text = item.stockName
            tvStockDesc.text = item.desc
            // Rows are recycled, so the old listener is removed first. Otherwise setting isChecked
            // would write this item's state into the row's previous item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                item.isSelected = isChecked
            }

        }
    }

}
