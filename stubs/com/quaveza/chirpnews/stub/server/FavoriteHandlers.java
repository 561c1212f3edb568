// Stands in for the app's back-end servers (see ChirpNewsServer): the caller's favourites (FeedService.favoriteList).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The caller's favourite contents (seed "favorites": member_id → content ids, newest first), as
 * their items (ContentHandlers.item) with is_favorite 1, paged by page (from 1) and limit; -126
 * without a valid token.
 */
final class FavoriteHandlers {
    private FavoriteHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/favorite-list", FavoriteHandlers::favoriteList);
    }

    private static JsonArray idsOf(ServerState state, String memberId) {
        JsonObject all = state.section("favorites");
        return all.has(memberId) ? all.getAsJsonArray(memberId) : new JsonArray();
    }

    /** How many favourites the member has (the personal center's favorite_count). */
    static int count(ServerState state, String memberId) {
        return idsOf(state, memberId).size();
    }

    private static JsonElement favoriteList(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonArray favorites = new JsonArray();
        for (JsonElement id : idsOf(state, memberId)) {
            JsonObject content = ContentHandlers.item(state, id.getAsString());
            if (content != null) {
                JsonObject item = content.deepCopy();
                item.addProperty("is_favorite", 1);
                favorites.add(item);
            }
        }
        return Replies.ok(PersonHandlers.page(favorites, call.intParam("page", 1), call.intParam("limit", 20),
                PersonHandlers.subsOf(memberId, state)));
    }
}
