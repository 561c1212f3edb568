/*
 * Stock fields from the base plus the integer user_id.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PraiseSharesAdd extends PraiseShareBase {
    @SerializedName("user_id")
    public int userId;
}
