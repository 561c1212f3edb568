/*
 * Gson model of one keyword with its id, score and integer subscription state.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class Keyword(
    @SerializedName("id") val id: Int,
    @SerializedName("is_sub") val isSub: Int,
    @SerializedName("keyword") val keyword: String,
    @SerializedName("score") val score: Int
)
