/*
 * Supplies the common list adapter with a single row kind: each Author gets type 1, the
 * praise-person item layout and an AuthorViewHolder that receives the search-text LiveData and the
 * showRealTag flag.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.AuthorViewHolder
import com.quaveza.chirpnews.commonui.adapter.JCommonItemFactory
import com.quaveza.chirpnews.commonui.adapter.JViewHolder
import com.quaveza.chirpnews.entity.Author

class PraisePersonAdapterFactory
    (var mSearchText: MutableLiveData<String>?, val showRealTag: Boolean) : JCommonItemFactory<Author>() {
    override fun holderOf(view: View, viewType: Int): JViewHolder<Author> = AuthorViewHolder(view, mSearchText, showRealTag)

    override fun typeOf(item: Author): Int = 1

    override fun layoutOf(type: Int): Int = R.layout.praise_person_item_layout

}
