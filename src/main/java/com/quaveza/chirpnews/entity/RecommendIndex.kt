/*
 * Ranking data for a recommendation, with both values kept as nullable strings straight from JSON.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class RecommendIndex(
    @SerializedName("rank")
    val rank: String?,
    @SerializedName("comment_cnt_last_month")
    val comment_cnt_last_month: String?
)
