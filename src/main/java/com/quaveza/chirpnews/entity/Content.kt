/*
 * File record that Gson maps from snake_case keys; @Parcelize generates its Parcelable code so it
 * can travel in Intents.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Content(
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_path")
    val filePath: String,
    @SerializedName("file_type")
    val fileType: String
) : Parcelable
