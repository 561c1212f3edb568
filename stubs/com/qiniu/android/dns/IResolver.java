// Stand-in for Qiniu's happy-dns (com.qiniu.android.dns), which is not served: one way to resolve a name.
package com.qiniu.android.dns;

import java.io.IOException;

/** Resolves a host name to its addresses (text form); an empty answer or an IOException is a miss. */
public interface IResolver {
    String[] resolve(String domain, NetworkInfo info) throws IOException;
}
