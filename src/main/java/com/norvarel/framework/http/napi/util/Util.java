/*
 * Helpers for NAPI requests: one adapts the framework's Dns to OkHttp, the other computes a
 * request sign as an MD5 of sorted parameters.
 */
package com.norvarel.framework.http.napi.util;

import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.framework.http.napi.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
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
                // A null or empty answer falls back to the system resolver, so a Dns that knows
                // nothing of a host still lets the connection go ahead.
                if (ips == null || ips.length == 0) {
                    return okhttp3.Dns.SYSTEM.lookup(hostname);
                }
                List<InetAddress> addresses = new ArrayList<>();
                for (String ip : ips) {
                    // An IP literal is parsed here without a lookup. Other text is resolved as a
                    // host name, or throws UnknownHostException.
                    addresses.add(InetAddress.getByName(ip));
                }
                return addresses;
            }
        };
    }

    /**
     * The request's sign: MD5 (lower-case hex) of "name=value" pairs sorted by name and joined with
     * "&amp;"; a null value counts as "".
     */
    public static String sign(List<NameValueUtils.NameValuePair> pairs) {
        List<NameValueUtils.NameValuePair> sorted = new ArrayList<>(pairs);
        // Sorts by name only, and List.sort is stable, so equal names keep their input order.
        // Input b=2, a=1 gives "a=1&b=2".
        sorted.sort(Comparator.comparing(NameValueUtils.NameValuePair::getName));
        StringBuilder text = new StringBuilder();
        for (NameValueUtils.NameValuePair pair : sorted) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // A byte is formatted as unsigned, so -1 prints "ff". The 16 digest bytes give 32
                // hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
