// Stands in for the app's back-end servers (see ChirpNewsServer): the cubes and the caller's subscribed cubes
// (CubeService.cubeSubList, shown by business.stock.CubeFragment, the mine tab's 组合 entry).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The cubes of seed "praise_person".cubes {cube_id: {cube_name, author_id, cube_status (2 stopped), current_value,
 * total_gain, daily_gain, three_month_gain, year_gain (in %), stock_list}}, the one record of each cube that every page
 * showing it reads (this list, search, content detail's related cubes, the commentator page).
 *
 * <p>GET app/cube/sub-list?page&limit&period: one page {list, total, current_page} of the cubes the
 * caller subscribed to (seed "praise_person".cube_subs {member_id: [cube_id, ...]}, newest first,
 * written by POST app/cube/sub). Needs a user (else -126, the code BaseObserver logs out on).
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
            JsonObject row = row(state, subs.get(i).getAsString());
            if (row != null) {
                row.addProperty("is_sub", 1);
                row.addProperty("rank", rows.size() + 1);
                rows.add(row);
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

    /** Every cube by its id. */
    static JsonObject cubes(ServerState state) {
        return state.section(SearchHandlers.SECTION).getAsJsonObject("cubes");
    }

    /** The cube as the app's CubeEntity reads it, without the caller's is_sub and rank; null when unknown. */
    static JsonObject row(ServerState state, String cubeId) {
        JsonObject cube = cubes(state).getAsJsonObject(cubeId);
        if (cube == null) {
            return null;
        }
        JsonObject author = null;
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("author_id").equals(cube.get("author_id"))) {
                author = e.getAsJsonObject();
            }
        }
        double gain = cube.get("total_gain").getAsDouble();
        JsonObject row = new JsonObject();
        row.addProperty("id", Long.parseLong(cubeId));
        row.addProperty("cube_code", "ZH" + cubeId);
        row.add("cube_name", cube.get("cube_name"));
        row.add("author_id", cube.get("author_id"));
        row.add("author_nickname", author == null ? null : author.get("nickname"));
        row.add("cube_status", cube.get("cube_status"));
        row.add("current_value", cube.get("current_value"));
        row.addProperty("gain_rate", percent(gain));
        row.addProperty("total_gain", percent(gain));
        row.addProperty("daily_gain", percent(cube.get("daily_gain").getAsDouble()));
        row.addProperty("three_month_gain", percent(cube.get("three_month_gain").getAsDouble()));
        row.addProperty("sub_num", author == null ? 0 : author.get("sub_num").getAsInt());
        row.addProperty("gain_status", gain < 0 ? 2 : 1);
        row.addProperty("stock_cnt", cube.getAsJsonArray("stock_list").size());
        row.add("stock_list", cube.get("stock_list").deepCopy());
        return row;
    }

    /** The author's cubes as the commentator page reads them (Author.CubesDTO: gains in % without the sign). */
    static JsonArray authorCubes(ServerState state, String authorId) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : cubes(state).entrySet()) {
            JsonObject cube = e.getValue().getAsJsonObject();
            if (cube.get("author_id").getAsString().equals(authorId)) {
                JsonObject dto = new JsonObject();
                dto.addProperty("id", Long.parseLong(e.getKey()));
                dto.add("cube_name", cube.get("cube_name"));
                dto.addProperty("stock_cnt", cube.getAsJsonArray("stock_list").size());
                dto.addProperty("year_gain", String.format(Locale.ROOT, "%.2f", cube.get("year_gain").getAsDouble()));
                dto.addProperty("three_month_gain",
                        String.format(Locale.ROOT, "%.2f", cube.get("three_month_gain").getAsDouble()));
                out.add(dto);
            }
        }
        return out;
    }

    private static String percent(double value) {
        return String.format(Locale.ROOT, "%+.2f%%", value);
    }
}
