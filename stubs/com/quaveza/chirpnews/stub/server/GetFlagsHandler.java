// Stands in for the app's back-end servers (see ChirpNewsServer): the config service's GET v1/getFlags.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * GET v1/getFlags (AppGConfigRequest; BaseResponse of AppConfigModel): the seeded feature
 * switches by name, each {name, enable, use_exp_id, config} as FeaturesItemModel reads it, and
 * with use_ab=1 the AB tests {"ab_result": {"test_ids": [...]}}.
 */
final class GetFlagsHandler implements Handler {

    @Override
    public JsonElement handle(Call call, ServerState state) {
        JsonObject config = state.section("config");
        JsonObject seeded = config.has("features") ? config.getAsJsonObject("features") : new JsonObject();

        JsonObject features = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seeded.entrySet()) {
            JsonObject item = entry.getValue().getAsJsonObject().deepCopy();
            if (!item.has("name")) {
                item.addProperty("name", entry.getKey());
            }
            features.add(entry.getKey(), item);
        }

        JsonObject data = new JsonObject();
        data.add("features", features);
        if ("1".equals(call.param("use_ab"))) {
            JsonObject abResult = new JsonObject();
            abResult.add("test_ids", config.has("ab_test_ids") ? config.getAsJsonArray("ab_test_ids").deepCopy() : new JsonArray());
            data.add("ab_result", abResult);
        }
        return Replies.ok(data);
    }
}
