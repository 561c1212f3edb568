/*
 * A related stock keyword with its id, score and `is_sub` flag, decoded by Gson from JSON keys.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class RelationStock(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_sub")
    val isSub: Int,
    @SerializedName("keyword")
    val keyword: String,
    @SerializedName("score")
    val score: Int
)
