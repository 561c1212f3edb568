// Stands in for the app's back-end servers (see ChirpNewsServer): the response envelopes.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The envelope the app reads: com.quaveza.chirpnews.entity.Result {code, message, data} (code 0 is
 * success), which the config service's BaseResponse {code, data} shares.
 */
public final class Replies {
    private Replies() {
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "success");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }
}
