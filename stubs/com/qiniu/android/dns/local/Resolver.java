// Stand-in for Qiniu's happy-dns (com.qiniu.android.dns), which is not served: a DNS server asked
// over UDP, through dnsjava.
package com.qiniu.android.dns.local;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks one DNS server for the A records of a name. The server listens on port 53, or on the port
 * in the system property {@value #PORT_PROPERTY} when it is set (a resolver on this machine).
 */
public final class Resolver implements IResolver {
    public static final String PORT_PROPERTY = "happydns.port";

    private final InetAddress address;

    public Resolver(InetAddress address) {
        this.address = address;
    }

    @Override
    public String[] resolve(String domain, NetworkInfo info) throws IOException {
        int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, "53"));
        SimpleResolver resolver = new SimpleResolver(new InetSocketAddress(address, port));
        resolver.setTimeout(Duration.ofSeconds(3));
        Record question = Record.newRecord(Name.fromString(domain, Name.root), Type.A, DClass.IN);
        Message answer = resolver.send(Message.newQuery(question));
        if (answer.getRcode() != Rcode.NOERROR) {
            throw new IOException(domain + ": " + Rcode.string(answer.getRcode()) + " from " + address);
        }
        List<String> ips = new ArrayList<>();
        for (Record record : answer.getSection(Section.ANSWER)) {
            if (record instanceof ARecord) {
                ips.add(((ARecord) record).getAddress().getHostAddress());
            }
        }
        return ips.toArray(new String[0]);
    }
}
