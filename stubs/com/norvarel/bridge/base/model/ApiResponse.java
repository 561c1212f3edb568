// Stand-in for the H5 container's bridge API (com.norvarel.bridge.base): what bridge calls answer.
package com.norvarel.bridge.base.model;

import org.json.JSONObject;

public class ApiResponse {

    public static class ErrorInfo {
        public int errorCode;
        public String errorMsg;
    }

    public static class UserInfo {
        public String tk;
        public String tuid;
        public String oaid;
        public String token;
        public String memberId;
        public String mobile;
        public String nickname;
        public String avatar;
        public int loginMode;
        public ErrorInfo errorInfo;
    }

    public static class WxInfo {
        public String wxAppId;
        public String openId;
        public String nickName;
        public String unionId;
        public String headImgUrl;
        public String sex;
        public ErrorInfo errorInfo;
    }

    public static class OpenNativePageInfo {
    }

    public static class LoginInfo {
        public int code;
    }

    public static class LogoutInfo {
        public int code;
        public ErrorInfo errorInfo;
    }

    public static class BindPhoneInfo {
        public int code;
    }

    public static class ErrInfo {
        public int errcode;
        public String errmsg;
    }

    public static class ShareInfo {
        public JSONObject object;
        public int type;
        public int code;
        public ErrorInfo errorInfo;
    }

    public static class OAuthData {
        public String appId;
        public String token;
    }

    public static class AppBuTokenData {
        public String appId;
        public String token;
    }

    public static class PassportTokenData {
        public String token;
    }

    public static class AppInfo {
        public String packageId;
        public String network;
        public String id;
        public String nativeId;
        public String versionCode;
        public String versionName;
        public String countSensor;
        public String lat;
        public String lon;
    }

    public static class SystemInfo {
        public String os;
        public String osVersion;
        public String model;
        public String brand;
        public float density;
        public int height;
        public int width;
        public String deviceCode;
        public String imei2;
        public String dtu;
        public String phoneNumber;
        public String androidID;
        public String imsi;
    }
}
