// Stands in for the app's back-end servers (see ChirpNewsServer): the commentator categories, their
// authors, and subscriptions (FindPraisePersonCategoryService, SubscriptionService.subscribe, CubeService.cubeSub).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The commentators ("praise persons") of seed "praise_person": {max_sub, categories [{category_id,
 * category_name}], authors [Author fields + "categories" (the category ids the author is listed
 * under) + "cube_id" for cube rows], subs {member_id: [author_id, ...]} (newest last), cube_subs
 * {member_id: [cube_id, ...]}}.
 *
 * <p>The caller is the user of the "token" header (ServerState.memberOf); is_sub in every list is
 * that user's. Subscribing needs a user (else -126, the code BaseObserver logs out on) and fails
 * with -500 past max_sub.
 */
final class SearchHandlers {
    static final String SECTION = "praise_person";
    /** The category whose rows are cubes: they carry is_sub_cube (1 subscribed, 2 not). */
    static final String CUBE_CATEGORY = "12";

    private SearchHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/get-tag-category", SearchHandlers::categories);
        r.put("GET app/get-tag-authors", SearchHandlers::tagAuthors);
        r.put("GET app/sub-list", SearchHandlers::subList);
        r.put("POST app/sub", SearchHandlers::subscribe);
        r.put("POST app/cube/sub", SearchHandlers::cubeSubscribe);
    }

    /** GET app/get-tag-category: the categories, in the seed's order. */
    private static JsonElement categories(Call call, ServerState state) {
        return Replies.ok(data(state).getAsJsonArray("categories").deepCopy());
    }

    /** GET app/get-tag-authors?category_id&page&limit: one page of the category's authors. */
    private static JsonElement tagAuthors(Call call, ServerState state) {
        String categoryId = call.param("category_id");
        String member = state.memberOf(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data(state).getAsJsonArray("authors")) {
            JsonObject author = e.getAsJsonObject();
            if (contains(author.getAsJsonArray("categories"), categoryId)) {
                JsonObject row = row(author, member, state);
                if (CUBE_CATEGORY.equals(categoryId)) {
                    row.addProperty("is_sub_cube", contains(list(state, "cube_subs", member), str(author, "cube_id")) ? 1 : 2);
                }
                rows.add(row);
            }
        }
        return Replies.ok(page(rows, call));
    }

    /**
     * GET app/sub-list?source&page&limit (or &category): one page of the caller's subscriptions,
     * newest first; source 0 (or none) and category 0 (or none) mean all.
     */
    private static JsonElement subList(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        int source = call.intParam("source", 0);
        String category = call.param("category");
        JsonArray subs = list(state, "subs", member);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = subs.size() - 1; i >= 0; i--) {
            JsonObject author = author(state, subs.get(i).getAsString());
            if (author == null
                    || (source != 0 && author.get("source").getAsInt() != source)
                    || (category != null && !category.isEmpty() && !"0".equals(category)
                    && !contains(author.getAsJsonArray("categories"), category))) {
                continue;
            }
            rows.add(row(author, member, state));
        }
        return Replies.ok(page(rows, call));
    }

    /**
     * POST app/sub {author_id, action (1 subscribe, 2 unsubscribe), ...}: the caller's
     * subscription; replies SubscriptionCount {max_sub, has_sub}.
     */
    private static JsonElement subscribe(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject body = call.bodyObject();
        String authorId = str(body, "author_id");
        int action = body.has("action") ? body.get("action").getAsInt() : 0;
        if (author(state, authorId) == null || (action != 1 && action != 2)) {
            return Replies.fail(40001, "参数错误");
        }
        int max = data(state).get("max_sub").getAsInt();
        JsonArray subs = list(state, "subs", member);
        boolean subscribed = contains(subs, authorId);
        if (action == 1 && !subscribed) {
            if (subs.size() >= max) {
                return Replies.fail(-500, "订阅人数已达上限");
            }
            subs.add(authorId);
        } else if (action == 2 && subscribed) {
            remove(subs, authorId);
        }
        JsonObject count = new JsonObject();
        count.addProperty("max_sub", max);
        count.addProperty("has_sub", subs.size());
        return Replies.ok(count);
    }

    /** POST app/cube/sub {cube_id, action (1 subscribe, 2 unsubscribe), author_id}. */
    private static JsonElement cubeSubscribe(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject body = call.bodyObject();
        String cubeId = str(body, "cube_id");
        int action = body.has("action") ? body.get("action").getAsInt() : 0;
        if (cubeId.isEmpty() || (action != 1 && action != 2)) {
            return Replies.fail(40001, "参数错误");
        }
        JsonArray subs = list(state, "cube_subs", member);
        if (action == 1 && !contains(subs, cubeId)) {
            subs.add(cubeId);
        } else if (action == 2) {
            remove(subs, cubeId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cube_id", cubeId);
        result.addProperty("is_sub", action == 1 ? 1 : 2);
        return Replies.ok(result);
    }

    //----- data -----

    static JsonObject data(ServerState state) {
        return state.section(SECTION);
    }

    private static JsonObject author(ServerState state, String authorId) {
        for (JsonElement e : data(state).getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("author_id").getAsString().equals(authorId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's list in a per-member section of the data ("subs", "cube_subs"); made when absent. */
    private static JsonArray list(ServerState state, String name, String member) {
        JsonObject data = data(state);
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        JsonObject byMember = data.getAsJsonObject(name);
        if (member == null) {
            return new JsonArray();
        }
        if (!byMember.has(member)) {
            byMember.add(member, new JsonArray());
        }
        return byMember.getAsJsonArray(member);
    }

    /** The author as the app's Author reads it, with is_sub for this member. */
    static JsonObject row(JsonObject author, String member, ServerState state) {
        JsonObject row = author.deepCopy();
        row.remove("categories");
        row.addProperty("is_sub", contains(list(state, "subs", member), str(author, "author_id")) ? 1 : 0);
        return row;
    }

    private static JsonArray page(List<JsonObject> rows, Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Shared by the other handlers: whether a JSON array of strings holds the value. */
    static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (value.equals(array.get(i).getAsString())) {
                array.remove(i);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
