/*
 * Supplies the header and item layouts and view holders for the stock search results list. Every
 * item reports type 1 and gets the same layout, so the list has one item kind besides the header.
 * Each item holder gets the same search-text LiveData, so all rows read one keyword.
 */
package com.quaveza.chirpnews.business.search.praiseshare.adapter

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.adapter.CommonBean
import com.quaveza.chirpnews.commonui.adapter.JCommonItemFactory
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.PraiseSharesSearch

/**
 * 搜索结果采纳建议列表adapter factory
 */
class SearchPraiseShareResultAdapterFactory(private val mSearchText: MutableLiveData<String>?) :
    JCommonItemFactory<PraiseSharesSearch>() {

    override fun headLayoutOf(viewType: Int): Int {
        return R.layout.search_praise_share_header_layout
    }

    override fun headHolderOf(view: View, viewType: Int): JViewHolder<CommonBean> {
        return SearchPraiseShareResultHeaderViewHolder(view)
    }

    override fun layoutOf(type: Int): Int = R.layout.search_praise_share_item_layout

    override fun typeOf(praiseSharesSearch: PraiseSharesSearch): Int = 1

    override fun holderOf(view: View, viewType: Int): JViewHolder<PraiseSharesSearch> =
        SearchPraiseShareViewHolder(view, mSearchText)
}
