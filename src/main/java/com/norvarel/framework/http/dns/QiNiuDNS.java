/*
 * Resolves host names through the qiniu DnsManager, which is configured from a DNSConfigModel.
 * initManager must run before lookups do anything useful. It takes the given model or the JSON
 * stored under "key_dns_configs", then either clears the manager when DNS is off or builds one
 * from the configured servers followed by the Android system resolver. lookup returns only the
 * first address as a one-element array, or null on any failure. The okDns adapter runs the same
 * query for OkHttp but falls back to system DNS instead of returning null. The manager is static,
 * so every instance uses the most recent configuration.
 */
package com.norvarel.framework.http.dns;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.http.napi.Dns;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * QiNiuDNS 解析接口 本类只负责七牛解析DNS
 */
class QiNiuDNS implements Dns {
    /**
     * System resolver used as the fallback in every okDns path.
     */
    private static final okhttp3.Dns SYSTEM = okhttp3.Dns.SYSTEM;


    /**
     * dns manager
     */
    private static DnsManager dnsManager = null;

    /**
     * dnsConfigModel
     */
    private static DNSConfigModel dnsConfigModel = null;

    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed instance.
     */
    private static volatile QiNiuDNS INSTANCE = null;

    /**
     * The constructor does no setup, so dnsManager stays null until initManager runs.
     */
    protected QiNiuDNS(Context context) {
    }

    /**
     * 初始化 manager
     */
    protected void initManager(Context context, DNSConfigModel configModel) {
        // Any failure, such as bad JSON or an unresolvable server string, is caught here.
        // dnsManager then keeps whatever value it had before this call.
        try {
            if (null == configModel) {
                String dnscStr = (String) PreferenceUtil.getParam(context, "key_dns_configs", "");
                if (!TextUtils.isEmpty(dnscStr)) {
                    configModel = JSONUtils.toObj(dnscStr, DNSConfigModel.class);
                }
                // With no model passed and none stored, the default has useDNS false, so DNS stays
                // off.
                if (null == configModel)
                    configModel = new DNSConfigModel(false, null, null);
            }
            //配置关闭了DNS解析
            if (!configModel.useDNS) {
                // Clearing the manager makes lookup return null and okDns go straight to system
                // DNS.
                dnsManager = null;
                return;
            }
            //七牛自己做的DNS解析
            String[] servers = configModel.dnsServices;
            IResolver[] resolvers;
            if (null != servers && servers.length > 0) {
                // One extra slot is kept for the system resolver. Example: servers ["a","b"] give
                // [Resolver(a), Resolver(b), system default].
                resolvers = new IResolver[servers.length + 1];
                int tmpIndex = 0;
                for (String dns : servers) {
                    // getByName resolves this entry with the platform resolver, or just parses it
                    // when it is a literal address.
                    resolvers[tmpIndex] = new Resolver(InetAddress.getByName(dns));
                    tmpIndex++;
                }
                resolvers[tmpIndex] = AndroidDnsServer.defaultResolver();
            } else {
                resolvers = new IResolver[2];
                // With no servers configured, a fixed address is used, again followed by the
                // system resolver.
                resolvers[0] = new Resolver(InetAddress.getByName("119.29.29.29"));
                resolvers[1] = AndroidDnsServer.defaultResolver();
            }
            dnsManager = new DnsManager(NetworkInfo.normal, resolvers);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call and is ignored by the constructor, so the
     * instance still needs initManager.
     */
    public static QiNiuDNS getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (QiNiuDNS.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QiNiuDNS(context);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * QiNiuDNS 解析接口
     * 根据域名解析，只返回解析出的第一个IP
     */
    @Override
    public String[] lookup(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            Logger.e("lookup failed: host is empty.");
            return null;
        }

        if (null == dnsManager) return null;
        String[] dnsIps = null;
        try {
            // A query IOException is printed and turned into null rather than thrown.
            dnsIps = dnsManager.query(hostname);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (dnsIps == null || dnsIps.length == 0) {
            Logger.e("buildIpHostRequest: query ip failed." + hostname);
            return null;
        } else {
            // Only the first result is examined; if it is empty, null is returned even when later
            // entries exist.
            if (!TextUtils.isEmpty(dnsIps[0])) {
                String firstIp = dnsIps[0];
                return new String[]{firstIp};
            } else {
                return null;
            }
        }
    }


    /**
     * okhttp3.Dns
     */
    public okhttp3.Dns getOkDns() {
        return okDns;
    }

    /**
     * An instance field, but it reads the static dnsManager, so it follows whichever configuration
     * was set last.
     */
    private okhttp3.Dns okDns = new okhttp3.Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                if (TextUtils.isEmpty(hostname)) {
                    Logger.e("lookup failed: host is empty.");
                    return SYSTEM.lookup(hostname);
                }

                if (dnsManager == null) {
                    return SYSTEM.lookup(hostname);
                }

                String[] dnsIps = dnsManager.query(hostname);
                if (dnsIps == null || dnsIps.length == 0) {
                    Logger.e("buildIpHostRequest: query ip failed." + hostname);
                    return SYSTEM.lookup(hostname);
                } else {
                    if (!TextUtils.isEmpty(dnsIps[0])) {
                        String firstIp = dnsIps[0];
                        // getAllByName on a literal IP parses it without a DNS query, which yields
                        // a one-element list.
                        List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(firstIp));
                        Logger.v("inetAddresses:" + inetAddresses);
                        return inetAddresses;
                    } else {
                        return SYSTEM.lookup(hostname);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return SYSTEM.lookup(hostname);
            }
        }
    };
}
