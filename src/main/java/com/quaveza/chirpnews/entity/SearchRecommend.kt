/*
 * Search recommendations, holding optional paged results for cubes and for authors, each wrapped
 * in `Page`.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class SearchRecommend(
        @SerializedName("cube")
        val cube: Page<CubeEntity>?,
        @SerializedName("author")
        val author: Page<Author2>?
)
