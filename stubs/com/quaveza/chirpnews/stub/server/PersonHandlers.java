// Stands in for the app's back-end servers (see ChirpNewsServer): the praise-person tab's endpoints (FeedService.getRecommendFeed, SubscriptionService push feed).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The praise-person tab's feeds, from seed "praise_person_feed":
 * <ul>
 * <li>GET app/recommend?page&limit (FeedService.getRecommendFeed): the recommend feed ("recommend"),
 * paged; a page past the end is empty.</li>
 * <li>GET app/push-list?read_status&is_history&page&limit (SubscriptionService.getPushFeed): the
 * logged-in member's pushes ("push".member_id): is_history 0 today's, 1 earlier ones; read_status
 * 0 all, 1 unread, 2 read (a message's status 1 is read). Newest first, paged.</li>
 * <li>GET app/msg-read-all (SubscriptionService.readAll): marks all the member's pushes read.</li>
 * <li>GET app/push-count (SubscriptionService.getReadCount, entity ReadCount): today's all / unread /
 * read counts and has_sub (1 when the member subscribes to an author).</li>
 * </ul>
 * Subscriptions are the ones app/sub keeps (seed "praise_person".subs {member_id: [author_id]},
 * SearchHandlers): every item's is_sub is the caller's.
 * The member is the one the "token" header (HttpRequestIntercept) was issued to at login
 * ("login_tokens"); without one the push endpoints answer -126 (not logged in). Each item's
 * "ago_minutes" becomes pub_ts (seconds) relative to now; the server's own fields
 * (ago_minutes, history) are not sent.
 */
final class PersonHandlers {
    static final int READ_STATUS_UNREAD = 1;
    static final int READ_STATUS_READ = 2;

    private PersonHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/recommend", PersonHandlers::recommend);
        r.put("GET app/push-list", PersonHandlers::pushList);
        r.put("GET app/msg-read-all", PersonHandlers::readAll);
        r.put("GET app/push-count", PersonHandlers::pushCount);
    }

    private static JsonObject section(ServerState state) {
        return state.section("praise_person_feed");
    }

    /** The author ids the member subscribes to (app/sub's state); empty when logged out. */
    static JsonArray subsOf(String memberId, ServerState state) {
        JsonObject people = state.section("praise_person");
        JsonObject subs = people.has("subs") ? people.getAsJsonObject("subs") : new JsonObject();
        return memberId != null && subs.has(memberId) ? subs.getAsJsonArray(memberId) : new JsonArray();
    }

    private static JsonElement recommend(Call call, ServerState state) {
        JsonObject section = section(state);
        JsonArray all = section.has("recommend") ? section.getAsJsonArray("recommend") : new JsonArray();
        return Replies.ok(page(all, call.intParam("page", 1), call.intParam("limit", 20), subsOf(state.memberOf(call), state)));
    }

    private static JsonElement pushList(Call call, ServerState state) {
        JsonArray pushes = pushesOf(call, state);
        if (pushes == null) {
            return Replies.fail(-126, "请先登录");
        }
        int history = call.intParam("is_history", 0);
        int readStatus = call.intParam("read_status", 0);
        JsonArray matching = new JsonArray();
        for (JsonElement e : pushes) {
            JsonObject push = e.getAsJsonObject();
            if (intOf(push, "history") != history) {
                continue;
            }
            boolean read = intOf(push, "status") == 1;
            if ((readStatus == READ_STATUS_UNREAD && read) || (readStatus == READ_STATUS_READ && !read)) {
                continue;
            }
            matching.add(push);
        }
        return Replies.ok(page(matching, call.intParam("page", 1), call.intParam("limit", 10), subsOf(state.memberOf(call), state)));
    }

    private static JsonElement readAll(Call call, ServerState state) {
        JsonArray pushes = pushesOf(call, state);
        if (pushes == null) {
            return Replies.fail(-126, "请先登录");
        }
        for (JsonElement e : pushes) {
            e.getAsJsonObject().addProperty("status", 1);
        }
        return Replies.ok(new JsonObject());
    }

    private static JsonElement pushCount(Call call, ServerState state) {
        JsonArray pushes = pushesOf(call, state);
        if (pushes == null) {
            return Replies.fail(-126, "请先登录");
        }
        int all = 0;
        int read = 0;
        for (JsonElement e : pushes) {
            JsonObject push = e.getAsJsonObject();
            if (intOf(push, "history") == 0) {
                all++;
                if (intOf(push, "status") == 1) {
                    read++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("today_push_read_num", read);
        count.addProperty("today_push_unread_num", all - read);
        count.addProperty("today_push_all_num", all);
        count.addProperty("has_sub", subsOf(state.memberOf(call), state).size() > 0 ? 1 : 0);
        return Replies.ok(count);
    }

    /** The caller's pushes (empty when none were sent to them); null when not logged in. */
    private static JsonArray pushesOf(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return null;
        }
        JsonObject push = section(state).has("push") ? section(state).getAsJsonObject("push") : new JsonObject();
        if (!push.has(memberId)) {
            push.add(memberId, new JsonArray());
            section(state).add("push", push);
        }
        return push.getAsJsonArray(memberId);
    }

    /**
     * Items (page from 1) as the app reads them: pub_ts from ago_minutes, is_sub from the caller's
     * subscriptions, the server's fields dropped.
     */
    static JsonArray page(JsonArray all, int page, int limit, JsonArray subs) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis() / 1000L;
        int from = Math.max(page - 1, 0) * Math.max(limit, 1);
        for (int i = from; i < all.size() && i < from + limit; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            long ago = item.has("ago_minutes") ? item.remove("ago_minutes").getAsLong() : 0L;
            item.remove("history");
            item.addProperty("pub_ts", now - ago * 60L);
            item.addProperty("is_sub", subs.contains(item.get("author_id")) ? 1 : 0);
            out.add(item);
        }
        return out;
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
