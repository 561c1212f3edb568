/*
 * A row holder that is itself a LiveData observer, passing each value to whatever callback the
 * adapter last assigned.
 */
package com.quaveza.chirpnews.business.search

import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaveza.chirpnews.entity.SearchPraisePersonCategory

class DeepSearchCategoryViewHolder(view: View) : BaseViewHolder(view),
    Observer<SearchPraisePersonCategory?> {
    /**
     * Null until the first bind; values delivered before then are ignored.
     */
    var _onChanged: ((SearchPraisePersonCategory?) -> Unit)? = null
    override fun onChanged(t: SearchPraisePersonCategory?) {
        _onChanged?.invoke(t)
    }
}
