// Stand-in for the H5 container's share module (com.norvarel.qu.open.share): the apps' share ids.
package com.norvarel.qu.open.share;

public class ShareAppidConfig {
    public final String qqAppid;
    public final String sinaAppid;
    public final String wxAppid;

    private ShareAppidConfig(Builder builder) {
        qqAppid = builder.qqAppid;
        sinaAppid = builder.sinaAppid;
        wxAppid = builder.wxAppid;
    }

    public static class Builder {
        private String qqAppid;
        private String sinaAppid;
        private String wxAppid;

        public Builder qqAppid(String id) {
            qqAppid = id;
            return this;
        }

        public Builder sinaAppid(String id) {
            sinaAppid = id;
            return this;
        }

        public Builder wxAppid(String id) {
            wxAppid = id;
            return this;
        }

        public ShareAppidConfig build() {
            return new ShareAppidConfig(this);
        }
    }
}
