/*
 * Gson model of three counts. Each is nullable, so a missing JSON key yields null, not zero.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class ItemInfo(
    @SerializedName("footprint_cnt") val footprint_cnt: Int?,
    @SerializedName("pub_cnt") val pub_cnt: Int?,
    @SerializedName("total_cnt") val total_cnt: Int?
)
