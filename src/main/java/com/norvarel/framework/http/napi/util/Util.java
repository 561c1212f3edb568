package com.norvarel.framework.http.napi.util;

import com.norvarel.framework.http.napi.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * OkHttp's form of a Dns: its addresses, or the system's when it gives none.
     */
    public static okhttp3.Dns makeOkDns(final Dns dns) {
        return new okhttp3.Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                String[] ips = dns.lookup(hostname);
                if (ips == null || ips.length == 0) {
                    return okhttp3.Dns.SYSTEM.lookup(hostname);
                }
                List<InetAddress> addresses = new ArrayList<>();
                for (String ip : ips) {
                    addresses.add(InetAddress.getByName(ip));
                }
                return addresses;
            }
        };
    }
}
