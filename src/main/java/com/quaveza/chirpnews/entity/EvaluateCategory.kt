/*
 * Models a tag category that Gson fills from JSON field names and that Android can pass as a
 * Parcelable; writeToParcel writes name, type, tag count and then each tag, and CREATOR reads them
 * back in that same order.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description:标签分类
 * @param name String 分类名
 * @param type Int 分类类型
 * @param list List<EvaluateTag> 分类标签
 */
data class EvaluateCategory(
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("list")
    val list: MutableList<EvaluateTag>
) : Parcelable {
    companion object {
        /**
         * Single preset category for user-defined tags, with CUSTOM_TAG_TYPE and only
         * EvaluateTag.CUSTOM; its list is mutable and shared wherever CUSTOM is used.
         */
        val CUSTOM = EvaluateCategory("自定义", CUSTOM_TAG_TYPE, mutableListOf(EvaluateTag.CUSTOM))

        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateCategory> =
            object : Parcelable.Creator<EvaluateCategory> {
                override fun createFromParcel(parcel: Parcel): EvaluateCategory {
                    // The tag count is read first and sizes the list, then each tag is read in
                    // turn through EvaluateTag's own creator.
                    return EvaluateCategory(
                        name = parcel.readString()!!,
                        type = parcel.readInt(),
                        list = MutableList(parcel.readInt()) { EvaluateTag.CREATOR.createFromParcel(parcel) }
                    )
                }

                override fun newArray(size: Int): Array<EvaluateCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(type)
        // The size is written before the tags so that createFromParcel knows how many tags to
        // read.
        out.writeInt(list.size)
        for (mutable in list) {
            mutable.writeToParcel(out, flags)
        }
    }
}
