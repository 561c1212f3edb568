/*
 * Holds the two antispam server URLs set on the SDK option; valid() accepts them only when both
 * are non-empty.
 */
package com.norvarel.open.qbase.inno;

import android.text.TextUtils;

/**
 * Hosts of the inno antispam server.
 */
public class InnoAntispamHosts {

    public String tUrl;
    public String rUrl;

    public String getTUrl() {
        return tUrl;
    }

    public void setTUrl(String tUrl) {
        this.tUrl = tUrl;
    }

    public String getRUrl() {
        return rUrl;
    }

    public void setRUrl(String rUrl) {
        this.rUrl = rUrl;
    }

    public boolean valid() {
        return !TextUtils.isEmpty(tUrl) && !TextUtils.isEmpty(rUrl);
    }

}
