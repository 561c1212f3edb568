/*
 * Gson-mapped author record usable as a multi-type list item; source is read from the JSON key
 * source_id.
 */
package com.quaveza.chirpnews.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class Author2(
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("author_id")
    var authorId: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("source_id")
    var source: Int?
) : MultiItemEntity {
    /**
     * Always 0, so every author gets the same view type.
     */
    override val itemType: Int get() {
        return 0
    }
}
