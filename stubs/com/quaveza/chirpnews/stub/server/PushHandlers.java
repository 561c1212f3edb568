// Stands in for the app's back-end servers (see ChirpNewsServer): push settings, no-disturb and the
// push click report (PushService).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The caller's push settings (seed "push_settings": member_id → {push, disturb, no_disturb}): the
 * config and its save, the quiet hours of each author the caller subscribes to (praise_person.subs,
 * author data from praise_person.authors) and their save; a post without author_id sets the quiet
 * hours for all authors. Without a valid token these answer -126. app/content/read marks the pushed
 * message (praise_person_feed.push, by msg_id) of the body's user_id read.
 */
final class PushHandlers {
    private PushHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/push/config", PushHandlers::config);
        r.put("POST app/push/set-config", PushHandlers::setConfig);
        r.put("GET app/config/no-disturb-list", PushHandlers::noDisturbList);
        r.put("POST app/config/no-disturb", PushHandlers::setNoDisturb);
        r.put("POST app/content/read", PushHandlers::read);
    }

    /** The member's settings, made from the defaults (all pushes on, in the app, no quiet hours) when absent. */
    private static JsonObject settings(ServerState state, String memberId) {
        JsonObject all = state.section("push_settings");
        if (!all.has(memberId)) {
            JsonObject push = new JsonObject();
            push.addProperty("disable", 0);
            push.addProperty("notice_type", 1);
            push.addProperty("disable_author_msg", 0);
            push.addProperty("disable_stock_msg", 0);
            JsonObject disturb = new JsonObject();
            disturb.addProperty("enable", 0);
            JsonObject mine = new JsonObject();
            mine.add("push", push);
            mine.add("disturb", disturb);
            all.add(memberId, mine);
        }
        JsonObject mine = all.getAsJsonObject(memberId);
        if (!mine.has("no_disturb")) {
            mine.add("no_disturb", new JsonObject());
        }
        return mine;
    }

    private static JsonElement config(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonObject mine = settings(state, memberId);
        JsonObject data = new JsonObject();
        data.add("push", mine.get("push").deepCopy());
        data.add("disturb", mine.get("disturb").deepCopy());
        return Replies.ok(data);
    }

    private static JsonElement setConfig(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonObject body = call.bodyObject();
        JsonObject push = settings(state, memberId).getAsJsonObject("push");
        for (String key : new String[]{"disable", "notice_type", "disable_author_msg", "disable_stock_msg"}) {
            if (body.has(key)) {
                push.add(key, body.get(key));
            }
        }
        return Replies.ok(null);
    }

    private static JsonElement noDisturbList(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonObject quiet = settings(state, memberId).getAsJsonObject("no_disturb");
        JsonObject people = state.section("praise_person");
        JsonArray subs = people.has("subs") && people.getAsJsonObject("subs").has(memberId)
                ? people.getAsJsonObject("subs").getAsJsonArray(memberId) : new JsonArray();
        JsonArray authors = people.has("authors") ? people.getAsJsonArray("authors") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement id : subs) {
            for (JsonElement a : authors) {
                JsonObject author = a.getAsJsonObject();
                if (!id.equals(author.get("author_id"))) {
                    continue;
                }
                JsonObject row = quiet.has(id.getAsString()) ? quiet.getAsJsonObject(id.getAsString()).deepCopy() : new JsonObject();
                if (!row.has("enable")) {
                    row.addProperty("enable", 0);
                }
                row.add("author_id", id);
                row.add("nickname", author.get("nickname"));
                row.add("avatar", author.get("avatar"));
                list.add(row);
            }
        }
        return Replies.ok(list);
    }

    private static JsonElement setNoDisturb(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonObject body = call.bodyObject();
        JsonObject mine = settings(state, memberId);
        JsonObject row = new JsonObject();
        row.addProperty("enable", body.has("enable") ? body.get("enable").getAsInt() : 0);
        for (String key : new String[]{"start_time", "end_time"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                row.add(key, body.get(key));
            }
        }
        if (body.has("author_id") && !body.get("author_id").isJsonNull()) {
            mine.getAsJsonObject("no_disturb").add(body.get("author_id").getAsString(), row);
        } else {
            mine.add("disturb", row);
        }
        return Replies.ok(null);
    }

    private static JsonElement read(Call call, ServerState state) {
        JsonObject body = call.bodyObject();
        JsonObject feed = state.section("praise_person_feed");
        String userId = body.has("user_id") ? body.get("user_id").getAsString() : "";
        JsonObject pushes = feed.has("push") ? feed.getAsJsonObject("push") : new JsonObject();
        if (pushes.has(userId)) {
            for (JsonElement e : pushes.getAsJsonArray(userId)) {
                JsonObject push = e.getAsJsonObject();
                if (body.has("msg_id") && body.get("msg_id").equals(push.get("msg_id"))) {
                    push.addProperty("status", 1);
                    return Replies.ok(null);
                }
            }
        }
        return Replies.fail(-1, "消息不存在");
    }
}
