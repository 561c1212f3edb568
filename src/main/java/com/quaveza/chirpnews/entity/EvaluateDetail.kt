/*
 * Holds one evaluation record that Gson fills from JSON keys given by each SerializedName and that
 * Android passes between components as a Parcelable. Writing and rebuilding form a pair:
 * writeToParcel emits every field in a fixed order, and the private Parcel constructor reads them
 * back in that same order. Nested tags are written by each EvaluateTag itself and rebuilt through
 * EvaluateTag.CREATOR. The nullable is_delete flag travels as a presence int followed by its
 * value.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EvaluateDetail(
    @SerializedName("author_avatar") val authorAvatar: String,
    @SerializedName("author_id") val authorId: String,
    @SerializedName("author_nickname") val authorNickname: String = "",
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("comment_num") var commentNum: Long = 0L,
    @SerializedName("user_id") val userId: String,
    @SerializedName("content") val content: String?,
    @SerializedName("id") val id: Long,
    @SerializedName("is_high_quality") val isHighQuality: Int = 0,
    @SerializedName("is_praise") var isPraise: Int = 0,
    @SerializedName("is_vest_account") val isVestAccount: Int = 0,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("praise_avatar") var praiseAvatar: MutableList<String>? = mutableListOf(),
    @SerializedName("praise_num") var praiseNum: Int = 0,
    @SerializedName("reason") val reason: String? = "",
    @SerializedName("score_ability") val scoreAbility: Float = 0F,
    @SerializedName("score_interact") val scoreInteract: Float = 0F,
    @SerializedName("score_readable") val scoreReadable: Float = 0F,
    @SerializedName("score_way") val scoreWay: Float = 0F,
    @SerializedName("status") val status: Int,
    @SerializedName("tags") val tags: MutableList<EvaluateTag> = mutableListOf(),
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("publish_time") val publishTime: String,
    @SerializedName("is_delete") var is_delete : Boolean? = false
) : Serializable, Parcelable {
    // Each read must match writeToParcel position by position, because a Parcel has no field
    // names. Adding, removing or reordering a field on only one side shifts every later value onto
    // the wrong type.
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readLong(),
        source.readString()!!,
        source.readString(),
        source.readLong(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.createStringArrayList(),
        source.readInt(),
        source.readString(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        // tag count followed by each tag
        MutableList(source.readInt()) { EvaluateTag.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readString(),
        source.readString()!!,
        // presence flag, then the value
        if (source.readInt() == 0) null else source.readInt() != 0
    )

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(authorAvatar)
        writeString(authorId)
        writeString(authorNickname)
        writeString(avatar)
        writeLong(commentNum)
        writeString(userId)
        writeString(content)
        writeLong(id)
        writeInt(isHighQuality)
        writeInt(isPraise)
        writeInt(isVestAccount)
        writeString(nickname)
        // A null praiseAvatar is written as length -1, and createStringArrayList turns that back
        // into null, so null round-trips.
        writeStringList(praiseAvatar)
        writeInt(praiseNum)
        writeString(reason)
        writeFloat(scoreAbility)
        writeFloat(scoreInteract)
        writeFloat(scoreReadable)
        writeFloat(scoreWay)
        writeInt(status)
        // The count goes first so the constructor knows how many EvaluateTag entries to read; an
        // empty list writes just 0.
        writeInt(tags.size)
        for (item in tags) {
            item.writeToParcel(dest,flags)
        }
        writeString(createdAt)
        writeString(updatedAt)
        writeString(publishTime)
        // Encoding example: null writes 0, true writes 1 then 1, and false writes 1 then 0, so all
        // three states survive.
        if (is_delete == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (is_delete!!) 1 else 0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateDetail> = object : Parcelable.Creator<EvaluateDetail> {
            override fun createFromParcel(source: Parcel): EvaluateDetail = EvaluateDetail(source)

            // Returns an array of nulls sized for the framework to fill.
            override fun newArray(size: Int): Array<EvaluateDetail?> = arrayOfNulls(size)
        }
    }
}
