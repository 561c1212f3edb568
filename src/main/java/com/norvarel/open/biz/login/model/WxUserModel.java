package com.norvarel.open.biz.login.model;

/**
 * WeChat user as the login server returns it.
 */
public class WxUserModel {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String openID;
        private String nickname;
        private String unionid;
        private String headImgURL;
        private int sex;

        public String getOpenID() {
            return openID;
        }

        public String getNickname() {
            return nickname;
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
