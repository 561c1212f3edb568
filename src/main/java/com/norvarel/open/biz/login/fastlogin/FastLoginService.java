// Front of the carriers one-tap login; this build carries no carrier SDK (not served), so it reports one-tap login unavailable.
package com.norvarel.open.biz.login.fastlogin;

import android.content.Context;

/**
 * Front of the carriers' one-tap login: the masked number of this SIM, its operator, and the
 * carrier token a one-tap login sends. Without a carrier SDK none is known, so it is unavailable.
 */
public class FastLoginService {
    private static final FastLoginService INSTANCE = new FastLoginService();
    private volatile boolean coldStartImproveClose;

    public static FastLoginService get() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setColdStartImproveClose(boolean close) {
        coldStartImproveClose = close;
    }

    public boolean isAvailable() {
        return false;
    }

    /** The masked number, e.g. "138****0000"; empty when unknown. */
    public String getSecurityphone() {
        return "";
    }

    /** "cmcc", "ctcc" or "cucc"; never null. */
    public String getOperatorType() {
        return "cmcc";
    }

    /** The carrier's login token; null when there is none. */
    public String getLoginToken() {
        return null;
    }
}
