/*
 * Stock code, type and name that the add, search and select stock classes inherit.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PraiseShareBase {
    @SerializedName("stock_code")
    public String stockCode;

    @SerializedName("stock_type")
    public String stockType;

    @SerializedName("stock_name")
    public String stockName;
}
