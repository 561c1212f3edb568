/*
 * Defines the fixed rating criteria, each created with a maximum of 5 and a step of 0.5, and maps
 * a score to a text label. The constants are singletons, so `rating` and `desc` are mutable state
 * shared by every user of a constant. Parceling carries only the constant's name.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 评价打分项
 */
enum class RatingOption(
    val id: Int,
    val ratingName: String,
    val max: Int,
    val step: Float,
    var rating: Float,
    private var desc: String
): Parcelable {
    RatingPredicateAbility(1, "预测能力", 5, 0.5f, 0f, ""),
    RatingSolutionTransfer(2, "方法传授", 5, 0.5f, 0f, ""),
    RatingInteractionAbility(3, "互动性", 5, 0.5f, 0f, ""),
    RatingReadableAbility(4, "易读性", 5, 0.5f, 0f, "");

    override fun describeContents() = 0
    /**
     * Only the name is written, so `createFromParcel` returns the same constant through `valueOf`,
     * and the `rating` value itself is not carried in the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingOption> = object : Parcelable.Creator<RatingOption> {
            override fun createFromParcel(source: Parcel): RatingOption {
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<RatingOption?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Upper bounds are inclusive: 1.0 gives 很差, 3.5 gives 一般 and 3.6 gives 不错, while 0,
         * negatives and anything above 5 give an empty string.
         */
        fun getDesc(rating: Float): String {
            return when {
                rating > 0 && rating <= 1.0 -> "很差"
                rating > 1.0 && rating <= 2.0 -> "较差"
                rating > 2.0 && rating <= 3.5 -> "一般"
                rating > 3.5 && rating <= 4.5 -> "不错"
                rating > 4.5 && rating <= 5.0 -> "超强"
                else -> ""
            }
        }
    }
}
