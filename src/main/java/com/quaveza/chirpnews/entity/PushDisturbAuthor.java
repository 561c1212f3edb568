/*
 * Per-author do-not-disturb entry: author id, nickname, avatar, start and end time strings, and an
 * integer enable flag.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PushDisturbAuthor {
    @SerializedName("author_id")
    public String authorId;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("enable")
    public int enable;
}
