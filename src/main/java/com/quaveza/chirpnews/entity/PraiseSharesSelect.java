/*
 * Quote for one stock: current price, day high, low and open, previous close, and the change as
 * value and rate, all parsed as float, each 0 when its key is missing.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PraiseSharesSelect extends PraiseShareBase {
    @SerializedName("increase_value")
    public float increaseValue;
    @SerializedName("increase_rate")
    public float increaseRate;
    @SerializedName("today_top_price")
    public float todayTopPrice;
    @SerializedName("today_lowest_price")
    public float todayLowestPrice;
    @SerializedName("today_open")
    public float todayOpen;
    @SerializedName("yesterday_close")
    public float yesterdayClose;
    @SerializedName("current_price")
    public float currentPrice;
}
