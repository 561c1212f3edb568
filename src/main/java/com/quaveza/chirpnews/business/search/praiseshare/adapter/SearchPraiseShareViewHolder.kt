/*
 * Binds one stock search result row: the type text, the name and code passed through
 * PatternUtil.patternStock with the current search text, and an add or delete icon.
 */
package com.quaveza.chirpnews.business.search.praiseshare.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.PraiseSharesSearch
import com.quaveza.chirpnews.util.PatternUtil

/**
 * 搜索结果采纳建议viewHolder
 */
class SearchPraiseShareViewHolder(itemView: View, val mSearchText: MutableLiveData<String>?) :
    JViewHolder<PraiseSharesSearch>(itemView) {

    val mStockType: TextView = itemView.findViewById(R.id.praise_share_type)
    val mStockCode: TextView = itemView.findViewById(R.id.praise_share_code)
    val mStockName: TextView = itemView.findViewById(R.id.praise_share_name)
    @JvmField
    val mAddBtn: ImageView = itemView.findViewById(R.id.praise_share_add)

    override fun bindViewHolder(
        data: PraiseSharesSearch,
        delegate: JMultiTypeHFLAdapter.ViewHolderDelegate<PraiseSharesSearch>?
    ) {
        super.bindViewHolder(data, delegate)
        mStockType.text = data.stockType
        // The keyword is read at bind time, so a later change to the search text shows only after
        // the row is bound again. A null name becomes an empty string, and a null LiveData gives a
        // null keyword.
        mStockName.text = PatternUtil.patternStock(
            data.stockName ?: "",
            null,
            mSearchText?.value,
            "#ff722d"
        )
        mStockCode.text = PatternUtil.patternStock(
            data.stockCode,
            null,
            mSearchText?.value,
            "#ff722d"
        )
        // Rows already added show the delete icon, and all others show the add icon.
        mAddBtn.setImageResource(if (data.hasAdd) R.drawable.ic_delete_stock else R.drawable.ic_add_stock)
    }
}
