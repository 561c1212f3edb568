/*
 * Search result with price and rate as Strings and an added flag.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PraiseSharesSearch extends PraiseShareBase {
    @SerializedName("current_price")
    public String price;
    @SerializedName("increase_rate")
    public String rate;
    @SerializedName("has_add")
    public boolean hasAdd;
    @SerializedName("stock_desc")
    public String desc;

    /**
     * Computed once at construction, so later changes to hasAdd do not update it.
     */
    public boolean isSelected = !hasAdd; // 是否可选
}
