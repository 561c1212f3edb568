/*
 * Models one comment in a news item's comment list, read from JSON through Gson field names and
 * passed between Android components as a Parcelable. As a MultiItemEntity it reports a view type
 * for a multi-type adapter. Two shared placeholder instances in the companion stand for the title
 * row and the footer row, and itemType picks TITLE or FOOTER only for a comment equal to one of
 * them. Parcel writing and reading must keep the same field order.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ContentComment(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("comment_date")
    val commentDate: String,
    @SerializedName("comment_flag")
    val commentFlag: Int,
    @SerializedName("comment_id")
    val commentId: String,
    @SerializedName("comment_img")
    val commentImg: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("is_zan")
    val isZan: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("source_id")
    val sourceId: Int,
    @SerializedName("zan_num")
    val zanNum: String
) : Parcelable, MultiItemEntity {
    /**
     * This relies on data-class equality, so every field must match a placeholder. The two
     * placeholders differ only in commentId, "-1" versus "-2", and any other comment falls to
     * Content.
     */
    override val itemType get() = when (this) {
        ContentComment_TITLE -> {
            TITLE
        }
        ContentComment_FOOTER -> {
            FOOTER
        }
        else -> {
            Content
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentComment> {
            // Fields are read in exactly the order writeToParcel writes them, with strings and
            // ints interleaved, so reordering either side corrupts every later field.
            override fun createFromParcel(parcel: Parcel) = ContentComment(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ContentComment>(size)
        }

        const val TITLE = 1
        var ContentComment_TITLE = ContentComment("", "", 0, "-1", "", "", 0, "", 0, "")
        const val Content = 0
        const val FOOTER = 2
        var ContentComment_FOOTER = ContentComment("", "", 0, "-2", "", "", 0, "", 0, "")
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(avatar)
        writeString(commentDate)
        writeInt(commentFlag)
        writeString(commentId)
        writeString(commentImg)
        writeString(content)
        writeInt(isZan)
        writeString(name)
        writeInt(sourceId)
        writeString(zanNum)
    }
}
