/*
 * Represents a selectable evaluation tag read from JSON, where the id may come as id or tag_id,
 * and passed between components as a Parcelable. Equality ignores the selection flag.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class EvaluateTag(
    @SerializedName(
        value = "id",
        alternate = ["tag_id"]
    ) val id: Long,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: Int,
    @Transient var isSelected: Boolean = false
) : Parcelable {
    /**
     * Hashes only id, name and type, matching equals, so a tag still finds its selected copy in
     * sets and lists.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EvaluateTag
        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        return true
    }

    override fun toString(): String {
        return "EvaluateTag(id=$id, name='$name', type=$type, isSelected=$isSelected)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order createFromParcel reads them, and the boolean travels as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateTag> = object : Parcelable.Creator<EvaluateTag> {
            // A null name read from the parcel becomes an empty string.
            override fun createFromParcel(parcel: Parcel): EvaluateTag = EvaluateTag(
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<EvaluateTag?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared sentinel with id -1 and type 4, equal to any tag that has those values and the
         * same name.
         */
        val CUSTOM = EvaluateTag(id = -1, name = "+添加", type = 4, isSelected = false)
    }
}
