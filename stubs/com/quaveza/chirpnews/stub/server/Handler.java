// Stands in for the app's back-end servers (see ChirpNewsServer): one endpoint's work.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonElement;

/**
 * One endpoint: reads the call, works on the state, and returns the whole JSON body to send (most
 * build it with {@link Replies}).
 */
public interface Handler {
    JsonElement handle(Call call, ServerState state) throws Exception;
}
