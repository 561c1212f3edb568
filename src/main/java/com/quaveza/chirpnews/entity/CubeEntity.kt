/*
 * Models a portfolio entry read from JSON through Gson, with cube_status also accepted under the
 * key status. It is Parcelable, so writeToParcel and CREATOR must agree field by field, including
 * the presence flag for stockCnt. Helper methods turn raw integer codes into booleans, and
 * itemType marks every instance as view type 1 for a multi-type adapter.
 */
package com.quaveza.chirpnews.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CubeEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("cube_code")
    // 组合号
    val cubeCode: String,
    @SerializedName("cube_name")
    val cubeName: String?,
    @SerializedName("author_id")
    // 创建人ID
    val authorId: String?,
    // 发布人姓名
    @SerializedName("author_nickname")
    val authorNickname: String?,
    // 组合状态，2-已停止
    @SerializedName(value = "cube_status", alternate = ["status"])
    val cubeStatus: Int,
    // 净值
    @SerializedName("current_value")
    val currentValue: Number,
    // 成立收益率
    @SerializedName("gain_rate")
    val gainRate: String?,
    // 累积收益率
    @SerializedName("total_gain")
    val totalGain: String?,
    // 日收益率
    @SerializedName("daily_gain")
    val dailyGain: String?,
    // 近三月收益
    @SerializedName("three_month_gain")
    val threeMonthGain: String?,
    // 是否订阅该组合
    @SerializedName("is_sub")
    var isSub: Int,
    // 订阅数
    @SerializedName("sub_num")
    val subNum: Int,
    // 收益状态
    @SerializedName("gain_status")
    val gainStatus: Int,
    @SerializedName("rank")
    val rank: Int,//组合排序
    @SerializedName("stock_cnt")
    val stockCnt: Int?,//个股数量
    @SerializedName(value = "stock_list")
    val stockList: List<String>?//个股列表
) : Parcelable, MultiItemEntity {
    /**
     * True only when the is_sub code is exactly 1. Any other value, including 0, reads as not
     * subscribed.
     */
    fun isSub(): Boolean = isSub == 1

    companion object CREATOR : Parcelable.Creator<CubeEntity> {
        override fun createFromParcel(parcel: Parcel): CubeEntity = CubeEntity(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readSerializable() as Number,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let {
                // The first int is the presence flag written by writeToParcel. A 0 yields null
                // without reading further; otherwise the next int is the count, so for stockCnt =
                // 5 the parcel holds 1 then 5.
                if (it == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            },
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<CubeEntity?> = arrayOfNulls(size)
    }

    /**
     * Status code 2 means the portfolio has stopped, per the field's note.
     */
    fun isStoped() = cubeStatus == 2

    /**
     * Any gainStatus of 1 or less counts as a gain; larger codes do not.
     */
    fun isGained(): Boolean = gainStatus <= 1

    override fun describeContents(): Int = 0

    override val itemType: Int get() {
        return 1
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also {
            it.writeLong(id)
            it.writeString(cubeCode)
            it.writeString(cubeName)
            it.writeString(authorId)
            it.writeString(authorNickname)
            it.writeInt(cubeStatus)
            // Number itself is not Serializable, so the cast depends on the runtime subclass, such
            // as Integer or Double, being one. readSerializable restores that same boxed type.
            it.writeSerializable(currentValue as Serializable)
            it.writeString(gainRate)
            it.writeString(totalGain)
            it.writeString(dailyGain)
            it.writeString(threeMonthGain)
            it.writeInt(isSub)
            it.writeInt(subNum)
            it.writeInt(gainStatus)
            it.writeInt(rank)
            // presence flag followed by the value
            if (stockCnt == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(stockCnt)
            }
            // A null list is written as a -1 length, which createStringArrayList reads back as
            // null.
            it.writeStringList(stockList)
        }
    }
}
