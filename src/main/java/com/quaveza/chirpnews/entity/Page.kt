package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

/**
 * 分页列表
 */
data class Page<out T>(
    @SerializedName("list")
    val list: List<T>?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("current_page")
    val currentPage: Int?
)
