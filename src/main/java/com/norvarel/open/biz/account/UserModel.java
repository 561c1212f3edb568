/*
 * The Gson model of a user. The key in each annotation, not the field name, decides which JSON
 * field fills it, so a field can be renamed but a key cannot change without changing parsing.
 * EMPTY is one shared instance whose fields all keep their defaults (null, 0, false). Fields left
 * out of the JSON keep those same defaults.
 */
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

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("telephone")
    private String telephone;

    /** 1 when a phone number is bound to the account. */
    @SerializedName("is_bind_tel")
    private int isbindTel;

    @SerializedName("guest_mode")
    private boolean guestMode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * There is no setter, so the avatar is only ever filled by parsing.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getIsbindTel() {
        return isbindTel;
    }

    public void setIsbindTel(int isbindTel) {
        this.isbindTel = isbindTel;
    }

    /**
     * This is read-only like the avatar and is false when the JSON has no guest_mode.
     */
    public boolean isGuestMode() {
        return guestMode;
    }
}
