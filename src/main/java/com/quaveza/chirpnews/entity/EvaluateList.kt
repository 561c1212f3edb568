/*
 * A page of evaluations: the server's total count and the entries, either possibly null.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class EvaluateList(
        @SerializedName("total") val total: Int?,
        @SerializedName("list") val list: List<EvaluateInfo>?
)
