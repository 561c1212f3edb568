/*
 * Gives the list adapter a single row kind for CubeEntity items. Every item maps to type 1, which
 * inflates combined_item_layout.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.commonui.adapter.JCommonItemFactory
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.CubeEntity

class CombinedAdapterFactory(private val mSearchText: MutableLiveData<String>) : JCommonItemFactory<CubeEntity>() {

    override fun layoutOf(type: Int): Int {
        return R.layout.combined_item_layout
    }

    override fun typeOf(t: CubeEntity): Int {
        return 1

    }

    override fun holderOf(view: View, viewType: Int): JViewHolder<CubeEntity> {
        // Each holder gets the same search-text LiveData instance, so all rows read one shared
        // search term.
        return CombinedViewHolder(view, mSearchText)
    }
}
