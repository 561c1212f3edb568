package com.norvarel.framework.http.dns;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.http.napi.Dns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The IPv6 side of QttHttpDNS. Its vendor's HTTP DNS SDK is not served, so names are resolved by
 * the system; for the hosts in the IPv6 list the IPv6 addresses come first, for any other host
 * only its IPv4 addresses are given (all of them when it has none).
 */
class AliHttpDNS implements Dns {
    private volatile List<String> ipv6List = new ArrayList<>();

    AliHttpDNS(Context context) {
    }

    void setIpv6List(List<String> ipv6List) {
        this.ipv6List = ipv6List == null ? new ArrayList<String>() : new ArrayList<>(ipv6List);
    }

    /** The system resolver needs no servers from the settings. */
    void initManager(Context context, DNSConfigModel configModel) {
    }

    private List<InetAddress> resolve(String hostname) throws UnknownHostException {
        List<InetAddress> all = Arrays.asList(InetAddress.getAllByName(hostname));
        List<InetAddress> v6 = new ArrayList<>();
        List<InetAddress> v4 = new ArrayList<>();
        for (InetAddress address : all) {
            (address instanceof Inet6Address ? v6 : v4).add(address);
        }
        if (ipv6List.contains(hostname)) {
            v6.addAll(v4);
            return v6;
        }
        return v4.isEmpty() ? all : v4;
    }

    @Override
    public String[] lookup(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }
        try {
            List<InetAddress> addresses = resolve(hostname);
            String[] ips = new String[addresses.size()];
            for (int i = 0; i < ips.length; i++) {
                ips[i] = addresses.get(i).getHostAddress();
            }
            return ips;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    okhttp3.Dns getOkDns() {
        return okDns;
    }

    private final okhttp3.Dns okDns = new okhttp3.Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            return resolve(hostname);
        }
    };
}
