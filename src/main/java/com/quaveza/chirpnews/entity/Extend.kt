/*
 * Carries extra article details from JSON, namely the grid display flag, send time, source link
 * and title, and moves them between Android components as a Parcelable.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 扩展信息
 */
data class Extend(
    /**
     * 九宫格显示样式（0不显示，1显示）
     */
    @SerializedName("is_nine_show")
    val isNineShow: Int,
    @SerializedName("send_time")
    val sendTime: String,
    @SerializedName("source_url")
    val sourceUrl: String,
    @SerializedName("title")
    val title: String
) : Parcelable {

    /**
     * Any nonzero flag counts as shown: 1 or 2 give true, and only 0 gives false.
     */
    fun isNineShow_2(): Boolean = isNineShow != 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: an int, then three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isNineShow)
        parcel.writeString(sendTime)
        parcel.writeString(sourceUrl)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extend> = object : Parcelable.Creator<Extend> {
            // Null strings from the parcel come back as empty strings.
            override fun createFromParcel(parcel: Parcel): Extend {
                return Extend(
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<Extend?> {
                return arrayOfNulls(size)
            }
        }
    }

}
