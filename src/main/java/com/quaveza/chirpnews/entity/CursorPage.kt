package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

/**
 * @param cursor string 下次查询的游标
 * @param hasMore boolean 是否有下一页
 * @param list 列表
 */
data class CursorPage<T>(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("list")
    val list: List<T>?,
    @SerializedName("total_count")
    val totalCount: Long
)
