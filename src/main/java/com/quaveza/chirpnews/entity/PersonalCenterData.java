/*
 * Personal center response: counters for favorites, invites and subscriptions, limits such as
 * subMax and remindDays, and a nested UserData for the logged-in profile. Every count is an int,
 * so a missing key reads as 0 rather than null, while userData stays null when user_info is
 * absent.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class PersonalCenterData {
    @SerializedName("favorite_count")
    public int favoriteCount;

    @SerializedName("invite_cnt")
    public int inviteCount;

    @SerializedName("wemedia_status")
    public int wemediaStatus; // 认领号状态； 10 为待申请； 20审核中， 30审核通过，40审核拒绝;申请按钮不显示

    @SerializedName("can_send")
    public int canSend;

    @SerializedName("keyword_sub_num")
    public int keywordSubNum;

    @SerializedName("cube_sub_num")
    public int cubeSubNum;
    @SerializedName("sub_max")
    public int subMax;

    @SerializedName("remind_days")
    public int remindDays;

    @SerializedName("keyword_sub_count")
    public int keywordSubCount;

    @SerializedName("like_weight")
    public int likeWeight;

    @SerializedName("xcx_message_times")
    public int xcxMessageTimes;

    @SerializedName("user_info")
    public UserData userData;

    public static class UserData {
        @SerializedName("nickname")
        public String nickname;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("expire_date")
        public String expireDate;

        @SerializedName("user_id")
        public String userId;

        /**
         * Field names keep the JSON key spelling here instead of camelCase; has_sub is an int
         * flag, 0 when absent.
         */
        @SerializedName("user_id_encrypt")
        public String user_id_encrypt;

        @SerializedName("has_sub")
        public int has_sub;
    }
}
