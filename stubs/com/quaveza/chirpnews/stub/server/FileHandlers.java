// Stands in for the app's back-end servers (see ChirpNewsServer): the file host that downloads
// (com.norvarel.framework.multidown QDown, com.norvarel.framework.update DownloadBuilder) fetch from.
package com.quaveza.chirpnews.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET and HEAD files/&lt;size&gt;.bin: a file of that many bytes ({@link #content(int)}). It takes
 * Range ("bytes=s-e", "bytes=s-": 206 with Content-Range, Accept-Ranges: bytes) unless the query
 * says range=0 (then Range is ignored: 200, the whole file, no Accept-Ranges). With cut=N in the
 * query, each GET stops after N bytes of its body and the connection is dropped, as an
 * interrupted transfer is. Every GET's Range header (or "none") is kept for tests:
 * {@link #rangesServed()}.
 */
public final class FileHandlers {
    private static final Pattern NAME = Pattern.compile("files/(\\d+)\\.bin");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final List<String> RANGES = Collections.synchronizedList(new ArrayList<>());

    private FileHandlers() {
    }

    /** The bytes of files/&lt;size&gt;.bin. */
    public static byte[] content(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + (i >>> 9));
        }
        return bytes;
    }

    /** The Range header of each GET served so far, in order ("none" without one). */
    public static List<String> rangesServed() {
        synchronized (RANGES) {
            return new ArrayList<>(RANGES);
        }
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        query = query == null ? "" : "&" + query + "&";
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        Matcher name = NAME.matcher(path);
        if (!name.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] file = content(Integer.parseInt(name.group(1)));
        boolean ranges = !query.contains("&range=0&");
        Matcher cutParam = Pattern.compile("&cut=(\\d+)&").matcher(query);
        long cut = cutParam.find() ? Long.parseLong(cutParam.group(1)) : Long.MAX_VALUE;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (!head) {
            RANGES.add(range == null ? "none" : range);
        }

        int status = 200;
        long start = 0;
        long end = file.length - 1;
        Matcher r = range == null ? null : RANGE.matcher(range);
        if (ranges) {
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (r != null && r.matches()) {
                start = Long.parseLong(r.group(1));
                if (!r.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(r.group(2)));
                }
                if (start > end) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
            }
        }
        long length = end - start + 1;
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, length);
        OutputStream out = exchange.getResponseBody();
        long send = Math.min(length, cut);
        out.write(file, (int) start, (int) send);
        out.flush();
        if (send < length) {
            // the exchange is dropped with its connection: the client sees the body end early
            throw new IOException("transfer cut off after " + send + " bytes");
        }
        out.close();
    }
}
