/*
 * Award entry read from JSON: day count, date, two integer prices (a real one and a shown one),
 * title, description and icon.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class AwardItem {
    @SerializedName("days")
    public int days;
    @SerializedName("date")
    public String date;
    @SerializedName("real_price")
    public int realPrice;
    @SerializedName("title")
    public String title;
    @SerializedName("show_price")
    public int showPrice;
    @SerializedName("desc")
    public String desc;

    @SerializedName("icon")
    public String icon;
}
