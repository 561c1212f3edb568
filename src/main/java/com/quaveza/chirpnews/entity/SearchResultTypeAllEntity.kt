/*
 * Holds the four sections of a combined search response; Gson leaves any section the response
 * lacks as null.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class SearchResultTypeAllEntity(
    @SerializedName("cube") val cube: List<CubeEntity>?,
    @SerializedName("content") val content: Page<FeedItem>?,
    @SerializedName("author") val author: Page<Author>?,
    @SerializedName("stock") val stock: List<PraiseSharesSearch>?
)
