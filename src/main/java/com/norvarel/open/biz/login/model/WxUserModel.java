/*
 * Carries the answer of a WeChat login or WeChat profile fetch: the kit's token and member id,
 * plus the WeChat profile nested under user_info. Gson maps the snake_case and WeChat keys onto
 * the Java field names through @SerializedName.
 */
package com.norvarel.open.biz.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account a WeChat login gives: its token and member id, and the WeChat profile.
 */
public class WxUserModel {
    private String token;
    /**
     * Renaming the field is harmless; changing the annotation's value changes which key fills it.
     */
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String nickname;
        @SerializedName("openid")
        private String openID;
        private String unionid;
        @SerializedName("headimgurl")
        private String headImgURL;
        /**
         * A primitive int, so it reads 0 when the answer leaves sex out.
         */
        private int sex;

        public String getNickname() {
            return nickname;
        }

        public String getOpenID() {
            return openID;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getHeadImgURL() {
            return headImgURL;
        }

        public int getSex() {
            return sex;
        }
    }
}
