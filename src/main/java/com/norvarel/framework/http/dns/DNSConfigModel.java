package com.norvarel.framework.http.dns;

/**
 * The HTTP DNS settings, as the JSON in the default preferences' "key_dns_configs" holds them:
 * {"useDNS": true, "dnsServices": ["1.2.3.4", ...]}.
 */
public class DNSConfigModel {
    public boolean useDNS;
    /** Addresses of the DNS servers asked before the system's. */
    public String[] dnsServices;
    /** Host names to resolve ahead of use; read by no part here. */
    public String[] preResolveHosts;

    public DNSConfigModel(boolean useDNS, String[] dnsServices, String[] preResolveHosts) {
        this.useDNS = useDNS;
        this.dnsServices = dnsServices;
        this.preResolveHosts = preResolveHosts;
    }
}
