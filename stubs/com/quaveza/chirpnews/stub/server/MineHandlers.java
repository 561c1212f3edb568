// Stands in for the app's back-end servers (see ChirpNewsServer): the mine tab's endpoints (MineService).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The personal center of the user the request's "token" header (HttpRequestIntercept) belongs to
 * (seed "login_tokens" → "login.users"), with the user's numbers from seed "mine.profiles"
 * (member_id → {user_id_encrypt, expire_date, remind_days, sub_max, favorite_count, cube_sub_num,
 * has_sub, ...}; the subscription counts come from where the subscribe endpoints keep them when
 * that data is there), and the user's income list from "mine.income" (member_id → rows as
 * entity.AwardItem reads them), paged by page (from 1) and limit. A user without a profile gets
 * zeros and an id made from the member id. Without a valid token both answer -126 (BaseObserver
 * logs the app out on it).
 */
final class MineHandlers {
    private MineHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/personal-center", MineHandlers::personalCenter);
        r.put("GET app/income", MineHandlers::income);
    }

    /** The logged-in user of the call (login.users row); null without a valid token. */
    static JsonObject user(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return null;
        }
        JsonObject login = state.section("login");
        if (!login.has("users")) {
            return null;
        }
        for (JsonElement e : login.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (memberId.equals(u.get("member_id").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject profile(ServerState state, String memberId) {
        JsonObject profiles = state.section("mine").has("profiles")
                ? state.section("mine").getAsJsonObject("profiles") : new JsonObject();
        return profiles.has(memberId) ? profiles.getAsJsonObject(memberId) : new JsonObject();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key, String defValue) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : defValue;
    }

    /**
     * How many authors ("subs") or cubes ("cube_subs") the member subscribes to, where the
     * subscription endpoints keep them (seed "praise_person", SearchHandlers); the profile's number
     * while that data is absent.
     */
    private static int count(ServerState state, String key, String memberId, int defValue) {
        JsonObject subscriptions = state.section("praise_person");
        if (!subscriptions.has(key)) {
            return defValue;
        }
        JsonObject byMember = subscriptions.getAsJsonObject(key);
        return byMember.has(memberId) ? byMember.getAsJsonArray(memberId).size() : 0;
    }

    private static JsonElement personalCenter(Call call, ServerState state) {
        JsonObject user = user(call, state);
        if (user == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        String memberId = user.get("member_id").getAsString();
        JsonObject p = profile(state, memberId);

        JsonObject info = new JsonObject();
        info.addProperty("nickname", str(user, "nickname", ""));
        info.addProperty("avatar", str(user, "avatar", ""));
        info.addProperty("expire_date", str(p, "expire_date", ""));
        info.addProperty("user_id", memberId);
        info.addProperty("user_id_encrypt", str(p, "user_id_encrypt",
                "CN" + Long.toString(Long.parseLong(memberId) * 7919L, 36).toUpperCase()));
        info.addProperty("has_sub", count(state, "subs", memberId, num(p, "has_sub")));

        JsonObject data = new JsonObject();
        data.addProperty("favorite_count", state.section("favorites").has(memberId)
                ? FavoriteHandlers.count(state, memberId) : num(p, "favorite_count"));
        data.addProperty("invite_cnt", num(p, "invite_cnt"));
        data.addProperty("wemedia_status", p.has("wemedia_status") ? num(p, "wemedia_status") : 10);
        data.addProperty("can_send", num(p, "can_send"));
        data.addProperty("keyword_sub_num", num(p, "keyword_sub_num"));
        data.addProperty("cube_sub_num", count(state, "cube_subs", memberId, num(p, "cube_sub_num")));
        JsonObject subscriptions = state.section("praise_person");
        data.addProperty("sub_max", subscriptions.has("max_sub") ? num(subscriptions, "max_sub") : num(p, "sub_max"));
        data.addProperty("remind_days", num(p, "remind_days"));
        data.addProperty("keyword_sub_count", num(p, "keyword_sub_count"));
        data.addProperty("like_weight", num(p, "like_weight"));
        data.addProperty("xcx_message_times", num(p, "xcx_message_times"));
        data.add("user_info", info);
        return Replies.ok(data);
    }

    private static JsonElement income(Call call, ServerState state) {
        JsonObject user = user(call, state);
        if (user == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject all = state.section("mine").has("income")
                ? state.section("mine").getAsJsonObject("income") : new JsonObject();
        String memberId = user.get("member_id").getAsString();
        JsonArray rows = all.has(memberId) ? all.getAsJsonArray(memberId) : new JsonArray();
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 15));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            list.add(rows.get(i));
        }
        return Replies.ok(list);
    }
}
