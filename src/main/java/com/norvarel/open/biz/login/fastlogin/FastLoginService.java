package com.norvarel.open.biz.login.fastlogin;

/**
 * Front of the carriers' one-tap login. This build carries no carrier SDK, so there is nothing to
 * prefetch; the cold-start flag is kept for it.
 */
public class FastLoginService {
    private static final FastLoginService INSTANCE = new FastLoginService();
    private volatile boolean coldStartImproveClose;

    public static Object get() {
        return INSTANCE;
    }

    public void setColdStartImproveClose(boolean close) {
        coldStartImproveClose = close;
    }
}
