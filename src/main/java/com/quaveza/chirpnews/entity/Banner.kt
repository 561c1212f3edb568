/*
 * Immutable banner record that Gson fills from JSON, with image_path mapped to imagePath.
 */
package com.quaveza.chirpnews.entity

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_path")
    val imagePath: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
)
