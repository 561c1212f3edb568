/*
 * Describes a category parsed by Gson, which Android can pass between components as a Parcelable.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("category_id")
    val id: Long,
    @SerializedName("category_name")
    val name: String,
    @SerializedName("is_show")
    val isShow: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name and isShow, and createFromParcel reads them in this exact order; any
     * mismatch would misread the following fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(isShow)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            // The !! throws if the parcel holds a null string, which writeToParcel never writes
            // because name is non-null.
            override fun createFromParcel(parcel: Parcel) = Tag(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
