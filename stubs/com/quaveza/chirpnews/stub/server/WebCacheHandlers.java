// Stands in for the app's back-end servers (see ChirpNewsServer): the H5 offline-package CDN and server, and the offline trackers' collector.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The H5 modules of qbase_web_seed.json (section "webcache"):
 * <ul>
 * <li>GET h5cache/modules: the CDN's list {module: [{id, host, path, platform, version, type, preload, inside}]}.</li>
 * <li>POST h5cache/pkg {app, modules: [{id, version}]}: per module asked, a newer version is a hit with
 * type "online" (asked at "0"), "update", or "offline" (an offline module), its url (GET h5pkg/&lt;id&gt;.zip,
 * a zip of the module's files) and md5; a module with hold_until in the future is not hit, delay =
 * hold_until; one no longer listed is "remove".</li>
 * <li>POST h5cache/report: a JSON array of events whose MD5 the "Md5" header gives, added to "reports";
 * refused (-1) while "report_down" is true.</li>
 * </ul>
 */
final class WebCacheHandlers {
    static final String SEED = "qbase_web_seed.json";

    private WebCacheHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET h5cache/modules", WebCacheHandlers::modules);
        r.put("POST h5cache/pkg", WebCacheHandlers::packages);
        r.put("POST h5cache/report", WebCacheHandlers::report);
    }

    /** A section of qbase_web_seed.json; read again after a reset. */
    static JsonObject seeded(ServerState state, String name) {
        JsonObject section = state.section(name);
        if (section.size() == 0) {
            readSeed().getAsJsonObject(name).entrySet().forEach(e -> section.add(e.getKey(), e.getValue()));
        }
        return section;
    }

    private static JsonObject readSeed() {
        try (InputStream in = WebCacheHandlers.class.getResourceAsStream(SEED)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("can't read " + SEED, e);
        }
    }

    private static JsonElement modules(Call call, ServerState state) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seeded(state, "webcache").getAsJsonArray("modules")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            module.remove("files");
            module.remove("hold_until");
            list.add(module);
        }
        JsonObject reply = new JsonObject();
        reply.add("module", list);
        return reply;
    }

    private static JsonElement packages(Call call, ServerState state) throws Exception {
        JsonArray data = new JsonArray();
        for (JsonElement e : call.bodyObject().getAsJsonArray("modules")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            long asked = Long.parseLong(e.getAsJsonObject().get("version").getAsString());
            JsonObject module = module(state, id);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            if (module == null) {
                item.addProperty("hit", true);
                item.addProperty("type", "remove");
            } else if (module.has("hold_until") && module.get("hold_until").getAsLong() > System.currentTimeMillis()) {
                item.addProperty("hit", false);
                item.addProperty("delay", module.get("hold_until").getAsLong());
            } else if (module.get("version").getAsLong() > asked) {
                item.addProperty("hit", true);
                item.addProperty("type", "offline".equals(module.get("type").getAsString()) ? "offline" : asked == 0 ? "online" : "update");
                item.addProperty("version", module.get("version").getAsLong());
                item.addProperty("url", "http://" + call.header("Host") + "/h5pkg/" + id + ".zip");
                item.addProperty("md5", md5(zip(module)));
            } else {
                continue;
            }
            data.add(item);
        }
        return Replies.ok(data);
    }

    private static JsonElement report(Call call, ServerState state) throws Exception {
        JsonObject section = seeded(state, "webcache");
        if (section.has("report_down") && section.get("report_down").getAsBoolean()) {
            return Replies.fail(-1, "collector down");
        }
        if (!md5(call.bodyText().getBytes(StandardCharsets.UTF_8)).equals(call.header("Md5"))) {
            return Replies.fail(-1, "bad Md5");
        }
        if (!section.has("reports")) {
            section.add("reports", new JsonArray());
        }
        section.getAsJsonArray("reports").addAll(call.body().getAsJsonArray());
        return Replies.ok(null);
    }

    private static JsonObject module(ServerState state, long id) {
        for (JsonElement e : seeded(state, "webcache").getAsJsonArray("modules")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET /h5pkg/&lt;id&gt;.zip: the seeded module's files as a zip; section "h5pkg_served" counts them by id. */
    static void servePackage(HttpExchange exchange, ServerState state) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5pkg/".length()).replace(".zip", "");
        synchronized (state) {
            JsonObject served = state.section("h5pkg_served");
            served.addProperty(name, served.has(name) ? served.get(name).getAsInt() + 1 : 1);
        }
        JsonObject module = null;
        for (JsonElement e : readSeed().getAsJsonObject("webcache").getAsJsonArray("modules")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(name)) {
                module = e.getAsJsonObject();
            }
        }
        byte[] bytes = module == null ? new byte[0] : zip(module);
        exchange.sendResponseHeaders(module == null ? 404 : 200, module == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] zip(JsonObject module) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> file : module.getAsJsonObject("files").entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
