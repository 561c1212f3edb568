// Stands in for the app's back-end servers (see ChirpNewsServer): the update server.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * GET app/update/406 (com.norvarel.framework.update.UpdateBuilder.check, called by
 * AppUpgradeManager): the seeded release ("app" → "release") when it is newer than the calling
 * app's versionCode, else data null; forced below min_version_code. GET download/package: the
 * release's package. A stand-in package is a small JSON document (the server answers JSON); the
 * check gives its MD5, so the app's download check works on it.
 */
final class UpdateHandlers {
    private UpdateHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/update/406", (call, state) -> {
            JsonObject release = release(state);
            long client = call.intParam("versionCode", 0);
            if (release == null || client >= release.get("version_code").getAsLong()) {
                return Replies.ok(null);
            }
            JsonObject item = new JsonObject();
            String version = release.get("version").getAsString();
            item.addProperty("id", release.get("version_code").getAsLong());
            item.addProperty("title", "发现新版本 " + version);
            item.addProperty("version", version);
            item.addProperty("small_version", version);
            item.addProperty("version_code", release.get("version_code").getAsLong());
            byte[] pkg = packageBytes(release);
            item.addProperty("size", pkg.length + "B");
            item.addProperty("desc", release.get("info").getAsString());
            long min = release.has("min_version_code") ? release.get("min_version_code").getAsLong() : 0;
            item.addProperty("force", client < min ? 1 : 0);
            item.addProperty("wifi", 0);
            item.addProperty("display_mode", release.has("display_mode") ? release.get("display_mode").getAsInt() : 3);
            item.addProperty("url", "http://" + call.header("Host") + "/download/package");
            item.addProperty("md5", md5(pkg));
            return Replies.ok(item);
        });
        r.put("GET download/package", (call, state) -> packageOf(release(state)));
    }

    private static JsonObject release(ServerState state) {
        JsonObject app = state.section("app");
        return app.has("release") ? app.getAsJsonObject("release") : null;
    }

    private static JsonObject packageOf(JsonObject release) {
        JsonObject pkg = new JsonObject();
        pkg.addProperty("package", "com.quaveza.chirpnews");
        pkg.addProperty("version", release.get("version").getAsString());
        return pkg;
    }

    /** The bytes the server sends for the package (its JSON, written as ChirpNewsServer writes it). */
    private static byte[] packageBytes(JsonObject release) {
        return new GsonBuilder().serializeNulls().create().toJson(packageOf(release)).getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
        return String.format("%032x", new BigInteger(1, digest));
    }
}
