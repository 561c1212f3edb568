// Stands in for the app's back-end servers (see ChirpNewsServer): the hot-patch server that AndPatchInstaller's caller names.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * GET hotfix/patch?versionName&amp;version&amp;...&amp;sign: checks the sign (MD5 hex of the other
 * parameters as "name=value" sorted by name, joined with "&amp;"; -1 when it differs) and answers
 * {patches: [...]} with the patches of the calling build's version code (qbase_web_seed.json,
 * section "hotfix"); counts the checks in "checks".
 */
final class HotfixHandlers {
    private HotfixHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET hotfix/patch", HotfixHandlers::patch);
    }

    private static JsonElement patch(Call call, ServerState state) throws Exception {
        JsonObject hotfix = WebCacheHandlers.seeded(state, "hotfix");
        hotfix.addProperty("checks", hotfix.has("checks") ? hotfix.get("checks").getAsInt() + 1 : 1);
        Map<String, String> params = new TreeMap<>(call.params());
        String sign = params.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(p.getKey()).append('=').append(p.getValue());
        }
        if (sign == null || !sign.equals(WebCacheHandlers.md5(text.toString().getBytes("UTF-8")))) {
            return Replies.fail(-1, "bad sign");
        }
        JsonArray patches = new JsonArray();
        for (JsonElement e : hotfix.getAsJsonArray("patches")) {
            if (e.getAsJsonObject().get("version_code").getAsInt() == call.intParam("version", -1)) {
                patches.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("patches", patches);
        return Replies.ok(data);
    }
}
