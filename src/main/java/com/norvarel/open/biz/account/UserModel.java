package com.norvarel.open.biz.account;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login service returns it and UserInfoManager stores it.
 */
public class UserModel {
    /** Stands for "nobody signed in". */
    public static final UserModel EMPTY = new UserModel();

    @SerializedName("token")
    private String token;

    @SerializedName("member_id")
    private String memberId;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }
}
