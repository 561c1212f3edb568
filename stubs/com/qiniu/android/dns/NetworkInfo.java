// Stand-in for Qiniu's happy-dns (com.qiniu.android.dns), which is not served: the network a query is made on.
package com.qiniu.android.dns;

/** The network the queries go out on; {@link #normal} is an ordinary connected one. */
public final class NetworkInfo {
    public static final NetworkInfo normal = new NetworkInfo();

    private NetworkInfo() {
    }
}
