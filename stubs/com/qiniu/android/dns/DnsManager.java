// Stand-in for Qiniu's happy-dns (com.qiniu.android.dns), which is not served: asks its resolvers in turn.
package com.qiniu.android.dns;

import java.io.IOException;

/**
 * Asks the resolvers in the order given; the first that answers gives the addresses. Every
 * resolver in the array is asked, so the array must hold no null.
 */
public final class DnsManager {
    private final NetworkInfo info;
    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.info = info;
        this.resolvers = resolvers.clone();
    }

    /** The addresses of the domain; an IOException when no resolver answers. */
    public String[] query(String domain) throws IOException {
        IOException last = null;
        for (IResolver resolver : resolvers) {
            try {
                String[] answer = resolver.resolve(domain, info);
                if (answer != null && answer.length > 0) {
                    return answer;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("no resolver answered for " + domain);
    }
}
