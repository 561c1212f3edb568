/*
 * Models one evaluation row parsed by Gson. As a multi-item list entry, its item_type chooses the
 * row layout, so act, empty, more, space and famous rows reuse this class.
 */
package com.quaveza.chirpnews.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor and fields missing from
 * the JSON keep these values.
 */
data class EvaluateInfo(
    var item_type: Int = ITEMTYPE_EVALUATE,
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("praise_num") var praise_num: Int? = 0,
    @SerializedName("is_high_quality") var is_high_quality: Int? = 0,
    @SerializedName("is_praise") var is_praise: Int? = 0,
    @SerializedName("reply_cnt") var reply_cnt: Int? = 0,
    @SerializedName("publish_time") var createdAt: String? = null
) : MultiItemEntity {
    /**
     * 底部背景
     */
    var bgResId: Int = 0

    /**
     * Body properties are left out of the data class equals, hashCode and copy.
     */
    var lastOne: Boolean = false

    var firstOne: Boolean = false

    var emptyEs: String? = null

    companion object {

        const val ITEMTYPE_ACT = 2
        const val ITEMTYPE_EVALUATE = 3
        const val ITEMTYPE_EMPTY = 4
        const val ITEMTYPE_MORE = 5
        const val ITEMTYPE_SPACE = 6
        const val ITEMTYPE_FAMOUS = 7
    }

    override val itemType: Int get() {
        return item_type
    }

}
