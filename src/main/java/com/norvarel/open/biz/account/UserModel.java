package com.norvarel.open.biz.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the account server returns it and UserInfoManager stores it (Gson).
 */
public class UserModel implements Serializable {
    /** The user when nobody is signed in: every value empty. */
    public static final UserModel EMPTY = new UserModel();

    private String token;
    @SerializedName("member_id")
    private String memberId;
    private String telephone;
    private String nickname;
    private String avatar;
    private boolean guestMode;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isGuestMode() {
        return guestMode;
    }
}
