// Stands in for the app's back-end servers (see ChirpNewsServer): their data, in memory.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The servers' data, loaded from seed.json (beside this class on the class path) and changed by
 * the handlers. Handlers run one at a time (the server locks the state around each call), so they
 * read and change it freely; others (tests) read and change it under the same lock.
 */
public final class ServerState {
    static final String SEED = "seed.json";

    private JsonObject root;

    ServerState() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        try (InputStream in = ServerState.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + SEED, e);
        }
    }

    /** A top-level section of the data (e.g. "app", "config"), made empty when absent. */
    public JsonObject section(String name) {
        JsonElement section = root.get(name);
        if (section == null || !section.isJsonObject()) {
            section = new JsonObject();
            root.add(name, section);
        }
        return section.getAsJsonObject();
    }

    /**
     * The member id of the user the call's "token" header (the app's REST calls send it) belongs to;
     * null when logged out or unknown. An endpoint that needs the user answers code -126 then
     * (Replies.fail(-126, ..)): the app logs out on it (api.BaseObserver).
     */
    public String memberOf(Call call) {
        String token = call.header("token");
        JsonObject tokens = section("login_tokens");
        return token == null || !tokens.has(token) ? null : tokens.get(token).getAsString();
    }

    /** The SMS code last sent to the number and not used yet (what the gateway logged); null when none. */
    public synchronized String lastSmsCode(String telephone) {
        JsonObject sent = section("login_sms");
        return sent.has(telephone) ? sent.getAsJsonObject(telephone).get("code").getAsString() : null;
    }
}
