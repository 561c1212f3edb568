/*
 * Maps every FeedItem to row type 1, inflates feed_item_layout for it, and creates FeedViewHolder
 * rows. All rows share the given search-text LiveData, which may be null.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder
import com.quaveza.chirpnews.commonui.adapter.JCommonItemFactory
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.FeedItem

/**
 * The class is open, so a subclass can change the layout, type or holder choice.
 */
open class FeedAdapterFactory(private val mSearchText:MutableLiveData<String>?) : JCommonItemFactory<FeedItem>() {

    override fun layoutOf(type: Int): Int {
        return R.layout.feed_item_layout
    }

    override fun typeOf(feedItem: FeedItem): Int {
        return 1

    }

    override fun holderOf(view: View, viewType: Int): JViewHolder<FeedItem> {
        return FeedViewHolder(view,mSearchText)
    }
}
