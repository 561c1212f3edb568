/*
 * Request body for push settings; disable is sent under its field name, the other flags under the
 * same keys the Push response uses.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PushConfigRequest {
    /**
     * 所有消息
     */
    public int disable;
    /**
     * 作者消息
     */
    @SerializedName("disable_author_msg")
    public int authorType;

    /**
     * 投资消息
     */
    @SerializedName("disable_stock_msg")
    public int stockType;

    @SerializedName("notice_type")
    public int noticeType;
}
