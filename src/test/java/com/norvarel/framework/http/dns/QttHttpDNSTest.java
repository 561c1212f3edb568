package com.norvarel.framework.http.dns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.qiniu.android.dns.local.Resolver;
import com.quaveza.chirpnews.stub.dns.DnsResponder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class QttHttpDNSTest {
    private DnsResponder responder;

    @After
    public void tearDown() {
        responder.close();
        System.clearProperty(Resolver.PORT_PROPERTY);
    }

    @Test
    public void configuredServersAnswerFirst_thenTheSystem_andWithDnsOffOnlyTheSystem() throws Exception {
        // A DNS server on this machine, named in the settings the way the app's config delivers them.
        responder = new DnsResponder().put("quotes.chirpnews.example", "127.0.0.7");
        System.setProperty(Resolver.PORT_PROPERTY, String.valueOf(responder.port()));
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "key_dns_configs", "{\"useDNS\":true,\"dnsServices\":[\"127.0.0.1\"]}");

        QttHttpDNS dns = QttHttpDNS.getInstance(app);

        assertTrue(dns.isEnableDns());
        assertArrayEquals(new String[]{"127.0.0.7"}, dns.lookup("quotes.chirpnews.example"));
        assertEquals(InetAddress.getByName("127.0.0.7"), dns.getOkDns().lookup("quotes.chirpnews.example").get(0));
        // The configured server doesn't know it: the system resolver, asked next, does.
        assertArrayEquals(new String[]{"127.0.0.1"}, dns.lookup("localhost"));
        // Nobody knows it: no answer (the resolver list used to end in an empty slot, which threw).
        assertNull(dns.lookup("nowhere.invalid"));

        dns.setDnsConfigModel(app, new DNSConfigModel(false, null, null));

        assertFalse(dns.isEnableDns());
        assertNull(dns.lookup("quotes.chirpnews.example"));
        assertTrue(dns.getOkDns().lookup("localhost").get(0).isLoopbackAddress());
    }
}
