/*
 * Maps the app start response: an object whose isShow reads the integer ng, and upgrade details
 * whose isForce reads the is_force integer. Either nested object stays null when its key is
 * missing from the JSON.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class AppStartData {
    @SerializedName("show")
    public PraiseSharesShow show;

    /**
     * 是否有新版本
     */
    @SerializedName("upgrade")
    public UpgradeDetail upgrade;

    public static class PraiseSharesShow {
        @SerializedName("ng")
        public int ng;

        /**
         * Only 1 counts as shown; 0, 2 or any other value gives false.
         */
        public boolean isShow() {
            return ng == 1;
        }
    }

    public static class UpgradeDetail {
        @SerializedName("info")
        public String info;

        @SerializedName("old_version")
        public String oldVersion;

        @SerializedName("new_version")
        public String newVersion;

        @SerializedName("platform")
        public String platform;

        @SerializedName("is_force")
        public int isForce;

        @SerializedName("url")
        public String url;

        @SerializedName("md5")
        public String md5;

        @SerializedName("dtu")
        public String dtu;

        public boolean isForce() {
            return isForce == 1;
        }
    }
}
