/*
 * Holds one recommended author decoded from the server's JSON keys, serves as a typed row for a
 * multi-item list adapter, and is passed between Android components through hand-written Parcel
 * code. `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in the same order,
 * and each list is written as its size followed by its elements.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * @description: 大V推荐-用户
 */
data class RecommendAuthor(
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("source_id")
    val sourceId: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("is_sub")
    var isSub: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("tags")
    val tags: List<Tag> = arrayListOf(),
    @SerializedName("fans_num")
    val fansNum: Long = 0,
    @SerializedName("sub_num")
    val subNum: Int = 0,
    @SerializedName("evaluate_num")
    val evaluateNum: Int = 0,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("detail")
    val detail: String,
    @SerializedName("contents")
    val contents: List<Content> = arrayListOf(),
    val item_type: Int = 0
) : Parcelable, MultiItemEntity {

    /**
     * Rows default to type 0, while the `space` placeholder carries -1.
     */
    override val itemType: Int
        get() = item_type

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendAuthor> =
            object : Parcelable.Creator<RecommendAuthor> {
                override fun createFromParcel(parcel: Parcel): RecommendAuthor {
                    // Arguments are read in exactly the order `writeToParcel` wrote them.
                    // `readString()!!` throws if a non-null field arrives as null, while `reason`
                    // is read without that check since it may be null.
                    return RecommendAuthor(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        ArrayList<Tag>().also {
                            // Reads the count written by `writeToParcel`, then that many `Tag`
                            // entries.
                            repeat(parcel.readInt()) { _ ->
                                it.add(Tag.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ArrayList<Content>().also {
                            // Uses the same size-prefixed scheme for `contents`, read with the
                            // Parcelize-generated creator for `Content`.
                            repeat(parcel.readInt()) { _ ->
                                it.add(parcelableCreator<Content>().createFromParcel(parcel))
                            }
                        },
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RecommendAuthor?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Empty placeholder entry with `item_type` -1 and a null `reason`.
         */
        val space = RecommendAuthor("", 0, "", 0, "", arrayListOf(), 0, 0, 0, null, "", "", arrayListOf(), -1)
    }

    /**
     * The Int property's JVM getter is already named `isSub`, so this Boolean check is exported
     * under a different JVM name to avoid a signature clash.
     */
    @JvmName("isSubscribed")
    fun isSub() = isSub == 1

    val isSub_2: Boolean
        get() = isSub == 1
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authorId)
        dest.writeInt(sourceId)
        dest.writeString(avatar)
        dest.writeInt(isSub)
        dest.writeString(nickname)
        dest.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeLong(fansNum)
        dest.writeInt(subNum)
        dest.writeInt(evaluateNum)
        // `writeString` accepts null, matching the nullable read of `reason`.
        dest.writeString(reason)
        dest.writeString(title)
        dest.writeString(detail)
        dest.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(item_type)
    }
}
