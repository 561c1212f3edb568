/*
 * Holds two integer subscription flags for a user; each may be null, and Kotlin callers get 1 and
 * 0 by default.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class UserStatus(
    //	是否真实订阅，1非免费订阅
    @SerializedName("has_real_sub")
    val has_real_sub: Int? = 1,
    //	是否是当前登录用户订阅的作者，1是，0否
    @SerializedName("is_sub_author")
    val is_sub_author: Int? = 0
)
