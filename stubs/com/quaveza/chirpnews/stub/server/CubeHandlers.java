// Stands in for the app's back-end servers (see ChirpNewsServer): the caller's subscribed cubes
// (CubeService.cubeSubList, shown by business.stock.CubeFragment, the mine tab's 组合 entry).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * GET app/cube/sub-list?page&limit&period: one page {list, total, current_page} of the cubes the
 * caller subscribed to (seed "praise_person".cube_subs {member_id: [cube_id, ...]}, newest first,
 * written by POST app/cube/sub), each row made from the author whose cube it is. Needs a user
 * (else -126, the code BaseObserver logs out on).
 */
final class CubeHandlers {

    private CubeHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/cube/sub-list", CubeHandlers::cubeSubList);
    }

    private static JsonElement cubeSubList(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject data = state.section(SearchHandlers.SECTION);
        JsonObject bySubscriber = data.has("cube_subs") ? data.getAsJsonObject("cube_subs") : new JsonObject();
        JsonArray subs = bySubscriber.has(member) ? bySubscriber.getAsJsonArray(member) : new JsonArray();
        JsonArray rows = new JsonArray();
        for (int i = subs.size() - 1; i >= 0; i--) {
            JsonObject author = cubeAuthor(data, subs.get(i).getAsString());
            if (author != null) {
                rows.add(row(author, rows.size() + 1));
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", rows.size());
        result.addProperty("current_page", page);
        return Replies.ok(result);
    }

    private static JsonObject cubeAuthor(JsonObject data, String cubeId) {
        for (JsonElement e : data.getAsJsonArray("authors")) {
            JsonObject author = e.getAsJsonObject();
            if (author.has("cube_id") && author.get("cube_id").getAsString().equals(cubeId)) {
                return author;
            }
        }
        return null;
    }

    /** The cube as the app's CubeEntity reads it; a subscribed cube, no holdings recorded. */
    private static JsonObject row(JsonObject author, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("id", author.get("cube_id").getAsLong());
        row.addProperty("cube_code", "ZH" + author.get("cube_id").getAsString());
        row.addProperty("cube_name", author.get("nickname").getAsString() + "的组合");
        row.addProperty("author_id", author.get("author_id").getAsString());
        row.addProperty("author_nickname", author.get("nickname").getAsString());
        row.addProperty("cube_status", 1);
        row.addProperty("current_value", 1.0);
        row.addProperty("gain_rate", "0.00%");
        row.addProperty("total_gain", "0.00%");
        row.addProperty("daily_gain", "0.00%");
        row.addProperty("three_month_gain", "0.00%");
        row.addProperty("is_sub", 1);
        row.addProperty("sub_num", author.get("sub_num").getAsInt());
        row.addProperty("gain_status", 0);
        row.addProperty("rank", rank);
        row.addProperty("stock_cnt", 0);
        row.add("stock_list", new JsonArray());
        return row;
    }
}
