/*
 * Today's push counts of read, unread and all messages plus an integer has_sub flag; missing keys
 * read as 0.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class ReadCount {
    @SerializedName("today_push_read_num")
    public int todayPushReadNum;

    @SerializedName("today_push_unread_num")
    public int todayPushUnReadNum;

    @SerializedName("today_push_all_num")
    public int todayPushAllNum;

    @SerializedName("has_sub")
    public int hasSub;
}
