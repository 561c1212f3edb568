// Stands in for a DNS server (the servers the HTTP DNS asks, com.norvarel.framework.http.dns): a
// small responder on 127.0.0.1 answering A records from a map.
package com.quaveza.chirpnews.stub.dns;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A DNS server over UDP on 127.0.0.1 (any free port, {@link #port()}): an A query for a name put
 * with {@link #put} gets that address, any other query NXDOMAIN. The happy-dns stand-in's Resolver
 * asks it when the system property com.qiniu.android.dns.local.Resolver.PORT_PROPERTY holds its port.
 */
public final class DnsResponder {
    private final Map<String, InetAddress> records = new ConcurrentHashMap<>();
    private final DatagramSocket socket;

    public DnsResponder() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "dns-responder");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Answers A queries for host (no trailing dot) with address. */
    public DnsResponder put(String host, String address) throws IOException {
        records.put(host.toLowerCase(), InetAddress.getByName(address));
        return this;
    }

    public void close() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                Message query = new Message(java.util.Arrays.copyOf(packet.getData(), packet.getLength()));
                byte[] reply = answer(query).toWire();
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // a closed socket ends the loop; a bad packet is dropped
            }
        }
    }

    private Message answer(Message query) {
        Message reply = new Message(query.getHeader().getID());
        reply.getHeader().setFlag(Flags.QR);
        reply.getHeader().setFlag(Flags.AA);
        Record question = query.getQuestion();
        reply.addRecord(question, Section.QUESTION);
        Name name = question.getName();
        String host = name.toString(true).toLowerCase();
        InetAddress address = records.get(host);
        if (address == null || question.getType() != Type.A) {
            reply.getHeader().setRcode(address == null ? Rcode.NXDOMAIN : Rcode.NOERROR);
            return reply;
        }
        reply.addRecord(new ARecord(name, DClass.IN, 60, address), Section.ANSWER);
        return reply;
    }
}
