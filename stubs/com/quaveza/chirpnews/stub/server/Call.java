// Stands in for the app's back-end servers (see ChirpNewsServer): one request as handlers read it.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: method, path (without the leading "/"), query and form parameters (the first value
 * of each name), headers, and the body (parsed when it is JSON).
 */
public final class Call {
    public final String method;
    public final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private final String bodyText;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        parseForm(exchange.getRequestURI().getRawQuery());
        this.bodyText = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(bodyText);
        }
    }

    /** A query or form parameter; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** Every query and form parameter (the first value of each name). */
    public Map<String, String> params() {
        return java.util.Collections.unmodifiableMap(params);
    }

    public int intParam(String name, int defValue) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            return defValue;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The first value of a header; null when absent. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String bodyText() {
        return bodyText;
    }

    /** The body as JSON; JsonNull when empty or not JSON. */
    public JsonElement body() {
        if (bodyText.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(bodyText);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** The body as a JSON object; empty when it is none. */
    public JsonObject bodyObject() {
        JsonElement body = body();
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(name, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
