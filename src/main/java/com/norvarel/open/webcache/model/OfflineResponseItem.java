package com.norvarel.open.webcache.model;

/**
 * The package server's answer for one module: hit with the new type ("update", "online",
 * "offline", "remove"), version, package url and MD5; or not hit, with the time to wait (delay).
 */
public class OfflineResponseItem extends OfflineItem {
    private boolean hit;
    private String url;
    private String md5;

    public boolean isHit() {
        return hit;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
