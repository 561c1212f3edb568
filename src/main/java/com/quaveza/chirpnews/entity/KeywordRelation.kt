/*
 * Groups related keywords, stocks and cubes parsed by Gson. Any list stays null if its key is
 * absent.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class KeywordRelation(
    @SerializedName("keywords") val keywords: List<Keyword>?,
    @SerializedName("stock") val relationStocks: List<RelationStock>?,
    @SerializedName("cubes") val cubes: List<CubeEntity>?

)
