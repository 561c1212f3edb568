/*
 * Category id and name pair; categoryId starts as an empty string rather than null.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PraisePersonCategory {
    @SerializedName("category_id")
    public String categoryId = "";
    @SerializedName("category_name")
    public String categoryName;
}
