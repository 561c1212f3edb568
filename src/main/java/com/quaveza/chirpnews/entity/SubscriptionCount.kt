/*
 * Carries a subscription limit and current count, parsed from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionCount(
    @SerializedName("max_sub")
    val maxSub: Int,
    @SerializedName("has_sub")
    val hasSub: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so changing either side alone swaps the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxSub)
        out.writeInt(hasSub)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionCount> {
            override fun createFromParcel(parcel: Parcel) = SubscriptionCount(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SubscriptionCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
