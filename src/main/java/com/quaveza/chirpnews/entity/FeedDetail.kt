/*
 * Holds one feed item parsed from JSON by Gson and lets it travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order,
 * because a Parcel carries only values and no names. The nullable extend value is preceded by an
 * int marker so the reader knows whether to rebuild it. Only isSub is mutable, and the derived
 * flags read it on each access.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FeedDetail(
    @SerializedName("author_id") val authorId: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("content") val content: String,
    @SerializedName("content_desc") val contentDesc: String,
    @SerializedName("content_id") val contentId: String,
    @SerializedName("extend") val extend: Extend?,
    @SerializedName("footprint") val footprint: Int,
    @SerializedName("forward_title") val forwardTitle: String,
    @SerializedName("id") val id: Long,
    @SerializedName("images") val images: List<String>,
    @SerializedName("images_origin") val imagesOrigin: List<String>,
    @SerializedName("is_favorite") val isFavorite: Int,
    @SerializedName("is_forward") val isForward: Int,
    @SerializedName("is_sub") var isSub: Int,
    @SerializedName("keyword_banner") val keywordBanner: String,
    @SerializedName("more_image_size") val moreImageSize: Int,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("pub_time") val pubTime: String,
    @SerializedName("pub_timer") val pubTimer: String,
    @SerializedName("pub_ts") val pubTs: Long,
    @SerializedName("source_id") val sourceId: Int,
    @SerializedName("type") val type: Int
) : Parcelable {

    /**
     * Any nonzero value counts as subscribed. Because isSub is a var, this flag follows later
     * changes to it.
     */
    val isSubFlag get() = isSub != 0

    val isForwardFlag get() = isForward != 0

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. The non-null assertions throw if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            Extend.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(authorId)
            writeString(avatar)
            writeString(content)
            writeString(contentDesc)
            writeString(contentId)
            // Writes the presence marker before Extend's data, matching the check in the
            // constructor.
            extend.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(footprint)
            writeString(forwardTitle)
            writeLong(id)
            // Pairs with createStringArrayList in the constructor, which rebuilds each list in its
            // original order.
            writeStringList(images)
            writeStringList(imagesOrigin)
            writeInt(isFavorite)
            writeInt(isForward)
            writeInt(isSub)
            writeString(keywordBanner)
            writeInt(moreImageSize)
            writeString(nickname)
            writeString(pubTime)
            writeString(pubTimer)
            writeLong(pubTs)
            writeInt(sourceId)
            writeInt(type)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedDetail> {
            override fun createFromParcel(parcel: Parcel): FeedDetail {
                return FeedDetail(parcel)
            }

            // Returns an array of the requested size with every slot null, to be filled by the
            // caller.
            override fun newArray(size: Int): Array<FeedDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

}
