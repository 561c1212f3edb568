// Stand-in for Qiniu's happy-dns (com.qiniu.android.dns), which is not served: the device's own
// DNS settings.
package com.qiniu.android.dns.local;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;

import java.io.IOException;
import java.net.InetAddress;

/** The resolver the system uses (here, the platform's name lookup). */
public final class AndroidDnsServer {
    private AndroidDnsServer() {
    }

    public static IResolver defaultResolver() {
        return new IResolver() {
            @Override
            public String[] resolve(String domain, NetworkInfo info) throws IOException {
                InetAddress[] all = InetAddress.getAllByName(domain);
                String[] ips = new String[all.length];
                for (int i = 0; i < all.length; i++) {
                    ips[i] = all[i].getHostAddress();
                }
                return ips;
            }
        };
    }
}
