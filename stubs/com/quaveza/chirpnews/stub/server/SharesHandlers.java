// Stands in for the app's back-end servers (see ChirpNewsServer): the watch-list endpoints (api/PraiseSharesService).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The watch list ("自选股") of the user whose token the request carries (header "token", as
 * HttpRequestIntercept adds it). Seed section "praise_shares": "stocks" (code to stock: stock_code,
 * stock_name, stock_type sh/sz/hk/us, the day's quote, stock_desc), "watch" (member id to the codes
 * of the user's list, in its order) and "rank" (codes of the trending list).
 *
 * <p>app/stock-monitor lists the user's stocks of one market with their quotes (entity
 * PraiseSharesSelect); each call is one quote tick ("quote_tick" counts them) and moves the prices
 * a little, as a live quote would. app/stock-set-top moves a stock to the top, app/stock-del removes
 * it, app/batch-add-stock adds stocks at the end of the list (entity PraiseShareBase), and
 * app/stock-rank lists the trending stocks (entity PraiseSharesSearch; has_add: already in the
 * list).
 */
final class SharesHandlers {
    private SharesHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/stock-monitor", SharesHandlers::monitor);
        r.put("GET app/stock-set-top", SharesHandlers::setTop);
        r.put("GET app/stock-del", SharesHandlers::delete);
        r.put("GET app/stock-rank", SharesHandlers::rank);
        r.put("POST app/batch-add-stock", SharesHandlers::batchAdd);
    }

    //----- endpoints -----

    private static JsonElement monitor(Call call, ServerState state) {
        JsonArray list = watchList(call, state);
        if (list == null) {
            return notLoggedIn();
        }
        JsonObject shares = shares(state);
        int tick = shares.has("quote_tick") ? shares.get("quote_tick").getAsInt() + 1 : 1;
        shares.addProperty("quote_tick", tick);
        String type = call.param("stock_type");
        Set<String> types = type == null || type.isEmpty() || "all".equals(type)
                ? null : new HashSet<>(Arrays.asList(type.split(",")));
        JsonArray data = new JsonArray();
        for (JsonElement code : list) {
            JsonObject stock = stock(state, code.getAsString());
            if (stock != null && (types == null || types.contains(stock.get("stock_type").getAsString()))) {
                data.add(quote(stock, tick));
            }
        }
        return Replies.ok(data);
    }

    private static JsonElement setTop(Call call, ServerState state) {
        JsonArray list = watchList(call, state);
        if (list == null) {
            return notLoggedIn();
        }
        int at = indexOf(list, call.param("stock_code"));
        if (at < 0) {
            return Replies.fail(40401, "该股票不在自选中");
        }
        JsonElement code = list.remove(at);
        JsonArray moved = new JsonArray();
        moved.add(code);
        moved.addAll(list);
        watch(state).add(memberId(call, state), moved);
        return Replies.ok(null);
    }

    private static JsonElement delete(Call call, ServerState state) {
        JsonArray list = watchList(call, state);
        if (list == null) {
            return notLoggedIn();
        }
        int at = indexOf(list, call.param("stock_code"));
        if (at < 0) {
            return Replies.fail(40401, "该股票不在自选中");
        }
        list.remove(at);
        return Replies.ok(null);
    }

    private static JsonElement batchAdd(Call call, ServerState state) {
        JsonArray list = watchList(call, state);
        if (list == null) {
            return notLoggedIn();
        }
        JsonElement body = call.body();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Replies.fail(40001, "请选择股票");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String code = item.has("stock_code") ? item.get("stock_code").getAsString() : "";
            if (stock(state, code) == null) {
                return Replies.fail(40402, "股票不存在: " + code);
            }
        }
        for (JsonElement e : body.getAsJsonArray()) {
            String code = e.getAsJsonObject().get("stock_code").getAsString();
            if (indexOf(list, code) < 0) {
                list.add(code);
            }
        }
        return Replies.ok(null);
    }

    private static JsonElement rank(Call call, ServerState state) {
        JsonArray list = watchList(call, state);
        JsonObject shares = shares(state);
        JsonArray data = new JsonArray();
        if (shares.has("rank")) {
            for (JsonElement code : shares.getAsJsonArray("rank")) {
                JsonObject stock = stock(state, code.getAsString());
                if (stock == null) {
                    continue;
                }
                JsonObject q = quote(stock, 0);
                JsonObject item = new JsonObject();
                item.addProperty("stock_code", stock.get("stock_code").getAsString());
                item.addProperty("stock_name", stock.get("stock_name").getAsString());
                item.addProperty("stock_type", stock.get("stock_type").getAsString());
                item.addProperty("current_price", String.format("%.2f", q.get("current_price").getAsDouble()));
                item.addProperty("increase_rate", String.format("%.2f", q.get("increase_rate").getAsDouble()));
                item.addProperty("has_add", list != null && indexOf(list, code.getAsString()) >= 0);
                item.addProperty("stock_desc", stock.has("stock_desc") ? stock.get("stock_desc").getAsString() : "");
                data.add(item);
            }
        }
        return Replies.ok(data);
    }

    //----- data -----

    static JsonObject shares(ServerState state) {
        return state.section("praise_shares");
    }

    private static JsonObject watch(ServerState state) {
        JsonObject shares = shares(state);
        if (!shares.has("watch")) {
            shares.add("watch", new JsonObject());
        }
        return shares.getAsJsonObject("watch");
    }

    static JsonObject stock(ServerState state, String code) {
        JsonObject shares = shares(state);
        if (code == null || !shares.has("stocks") || !shares.getAsJsonObject("stocks").has(code)) {
            return null;
        }
        return shares.getAsJsonObject("stocks").getAsJsonObject(code);
    }

    /** The member the request's token belongs to (and its user_id names, when given); null when none. */
    private static String memberId(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return null;
        }
        String userId = call.param("user_id");
        return userId == null || userId.isEmpty() || userId.equals(member) ? member : null;
    }

    /** The caller's list (made empty for a user without one); null when the caller is not logged in. */
    static JsonArray watchList(Call call, ServerState state) {
        String member = memberId(call, state);
        if (member == null) {
            return null;
        }
        JsonObject watch = watch(state);
        if (!watch.has(member)) {
            watch.add(member, new JsonArray());
        }
        return watch.getAsJsonArray(member);
    }

    static int indexOf(JsonArray list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The stock with its quote at this tick: the seeded price moves by up to 0.2% from tick to
     * tick, and the change is against yesterday's close.
     */
    static JsonObject quote(JsonObject stock, int tick) {
        double close = stock.get("yesterday_close").getAsDouble();
        double price = round(stock.get("current_price").getAsDouble() * (1 + 0.001 * ((tick % 5) - 2)));
        JsonObject q = new JsonObject();
        q.addProperty("stock_code", stock.get("stock_code").getAsString());
        q.addProperty("stock_name", stock.get("stock_name").getAsString());
        q.addProperty("stock_type", stock.get("stock_type").getAsString());
        q.addProperty("current_price", price);
        q.addProperty("yesterday_close", close);
        q.addProperty("today_open", stock.get("today_open").getAsDouble());
        q.addProperty("today_top_price", Math.max(price, stock.get("today_top_price").getAsDouble()));
        q.addProperty("today_lowest_price", Math.min(price, stock.get("today_lowest_price").getAsDouble()));
        q.addProperty("increase_value", round(price - close));
        q.addProperty("increase_rate", round((price - close) / close * 100));
        return q;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonElement notLoggedIn() {
        return Replies.fail(-126, "登录已失效，请重新登录");
    }
}
