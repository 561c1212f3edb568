// Stands in for the app's back-end servers (see ChirpNewsServer): adding stocks and their K-lines
// (api/PraiseSharesService search/history/add, api/KLineService).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Locale;
import java.util.Map;

/**
 * The stocks of seed "praise_shares" (see SharesHandlers) as the add-stock page and the K-line
 * view model ask for them. Seed section "stock_search": "history" (member id to the names of the
 * stocks the user searched, newest first) and "kline" {trade_date, minutes, day, week, month (how
 * many points each series has), stocks {code: {volume (手), turnover_rate (%)}}}.
 *
 * <p>app/stock-search?key lists the stocks whose code or name holds the key (has_add: already in
 * the caller's list); a key that names one stock exactly goes into the caller's history, which
 * app/stock-history gives back. POST app/stock-add adds a stock to the caller's list and removes one
 * already in it (code -125 without a user, the code the add-stock page opens the login on). app/stock-real-info is one
 * stock's quote, app/stock-kline-info its minute line of the trade date, app/stock-kline-history
 * its day, week or month candles up to the trade date, all drawn from the seeded day's quote.
 */
final class StockHandlers {
    private static final int HISTORY_SIZE = 10;

    private StockHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/stock-search", StockHandlers::search);
        r.put("GET app/stock-history", StockHandlers::history);
        r.put("POST app/stock-add", StockHandlers::add);
        r.put("GET app/stock-real-info", StockHandlers::realInfo);
        r.put("GET app/stock-kline-info", StockHandlers::minuteLine);
        r.put("GET app/stock-kline-history", StockHandlers::candles);
    }

    //----- endpoints -----

    private static JsonElement search(Call call, ServerState state) {
        String key = call.param("key") == null ? "" : call.param("key").trim().toLowerCase(Locale.ROOT);
        JsonArray list = SharesHandlers.watchList(call, state);
        JsonArray data = new JsonArray();
        if (key.isEmpty()) {
            return Replies.ok(data);
        }
        for (Map.Entry<String, JsonElement> e : SharesHandlers.shares(state).getAsJsonObject("stocks").entrySet()) {
            JsonObject stock = e.getValue().getAsJsonObject();
            String code = e.getKey().toLowerCase(Locale.ROOT);
            String name = stock.get("stock_name").getAsString().toLowerCase(Locale.ROOT);
            if (code.contains(key) || name.contains(key)) {
                data.add(item(stock, list));
                if (list != null && (code.equals(key) || name.equals(key))) {
                    remember(history(state, state.memberOf(call)), stock.get("stock_name").getAsString());
                }
            }
        }
        return Replies.ok(data);
    }

    private static JsonElement history(Call call, ServerState state) {
        JsonArray list = SharesHandlers.watchList(call, state);
        JsonObject his = new JsonObject();
        his.add("tags", list == null ? new JsonArray() : history(state, state.memberOf(call)).deepCopy());
        return Replies.ok(his);
    }

    private static JsonElement add(Call call, ServerState state) {
        JsonArray list = SharesHandlers.watchList(call, state);
        if (list == null) {
            return Replies.fail(-125, "请先登录");
        }
        JsonObject body = call.bodyObject();
        String code = body.has("stock_code") && !body.get("stock_code").isJsonNull() ? body.get("stock_code").getAsString() : "";
        if (SharesHandlers.stock(state, code) == null) {
            return Replies.fail(40402, "股票不存在: " + code);
        }
        int at = SharesHandlers.indexOf(list, code);
        if (at < 0) {
            list.add(code);
        } else {
            list.remove(at);
        }
        return Replies.ok(null);
    }

    private static JsonElement realInfo(Call call, ServerState state) {
        JsonObject stock = SharesHandlers.stock(state, call.param("stock_code"));
        if (stock == null) {
            return Replies.fail(40402, "股票不存在");
        }
        return Replies.ok(item(stock, SharesHandlers.watchList(call, state)));
    }

    /** The minute line of the trade date from 09:30: open to the current price, with the running average. */
    private static JsonElement minuteLine(Call call, ServerState state) {
        JsonObject stock = SharesHandlers.stock(state, call.param("stock_code"));
        if (stock == null) {
            return Replies.fail(40402, "股票不存在");
        }
        int minutes = kline(state).get("minutes").getAsInt();
        double open = stock.get("today_open").getAsDouble();
        double current = stock.get("current_price").getAsDouble();
        long lots = volume(state, stock) / minutes;
        JsonArray points = new JsonArray();
        double sum = 0;
        double prev = open;
        for (int i = 0; i < minutes; i++) {
            double close = i == minutes - 1 ? current : price(open + (current - open) * i / (minutes - 1), i);
            sum += close;
            String time = LocalTime.of(9, 30).plusMinutes(i).toString();
            points.add(point(time, prev, close, stock.get("yesterday_close").getAsDouble(), lots, turnoverRate(state, stock) / minutes)
                    + "," + SharesHandlers.round(sum / (i + 1)));
            prev = close;
        }
        return Replies.ok(head(state, stock, points));
    }

    /** Day, week or month candles ending on the trade date, the last one closing at the current price. */
    private static JsonElement candles(Call call, ServerState state) {
        JsonObject stock = SharesHandlers.stock(state, call.param("stock_code"));
        String ktype = call.param("stock_ktype");
        if (stock == null) {
            return Replies.fail(40402, "股票不存在");
        }
        if (ktype == null || !ktype.matches("day|week|month")) {
            return Replies.fail(40001, "不支持的K线类型: " + ktype);
        }
        int count = kline(state).get(ktype).getAsInt();
        int days = "day".equals(ktype) ? 1 : "week".equals(ktype) ? 5 : 21;
        LocalDate last = LocalDate.parse(kline(state).get("trade_date").getAsString());
        double current = stock.get("current_price").getAsDouble();
        double close = stock.get("yesterday_close").getAsDouble();
        JsonArray points = new JsonArray();
        double prev = price(close * 0.9, 0);
        for (int i = 0; i < count; i++) {
            int back = count - 1 - i;
            double c = back == 0 ? current : price(close * (0.9 + 0.1 * i / Math.max(1, count - 1)), i + 1);
            LocalDate date = "day".equals(ktype) ? last.minusDays(back) : "week".equals(ktype) ? last.minusWeeks(back) : last.minusMonths(back);
            points.add(point(date.toString(), prev, c, prev, volume(state, stock) * days, turnoverRate(state, stock) * days));
            prev = c;
        }
        return Replies.ok(head(state, stock, points));
    }

    //----- data -----

    /** The stock as PraiseSharesSearch reads it; has_add when it is in the list (null: logged out). */
    private static JsonObject item(JsonObject stock, JsonArray list) {
        JsonObject item = new JsonObject();
        String code = stock.get("stock_code").getAsString();
        item.addProperty("stock_code", code);
        item.addProperty("stock_name", stock.get("stock_name").getAsString());
        item.addProperty("stock_type", stock.get("stock_type").getAsString());
        JsonObject q = SharesHandlers.quote(stock, 0);
        item.addProperty("current_price", String.format(Locale.ROOT, "%.2f", q.get("current_price").getAsDouble()));
        item.addProperty("increase_rate", String.format(Locale.ROOT, "%.2f", q.get("increase_rate").getAsDouble()));
        item.addProperty("has_add", list != null && SharesHandlers.indexOf(list, code) >= 0);
        item.addProperty("stock_desc", stock.has("stock_desc") ? stock.get("stock_desc").getAsString() : "");
        return item;
    }

    /**
     * The K-line answer as the app's deserializers (api/serializer) read it: stock_type, the day's
     * quote in "parse_top" (f43 current, f169 change and f170 change % and f168 turnover rate, each
     * times 100; f44 high, f45 low, f46 open; f57 code, f58 name; f47_ volume, f48_ amount), the points
     * in "data".
     */
    private static JsonObject head(ServerState state, JsonObject stock, JsonArray points) {
        double close = stock.get("yesterday_close").getAsDouble();
        double current = stock.get("current_price").getAsDouble();
        long lots = volume(state, stock);
        JsonObject top = new JsonObject();
        top.addProperty("f43", Math.round(current * 100));
        top.addProperty("f57", stock.get("stock_code").getAsString());
        top.addProperty("f58", stock.get("stock_name").getAsString());
        top.addProperty("f169", Math.round((current - close) * 100));
        top.addProperty("f170", Math.round((current - close) / close * 10000));
        top.addProperty("f44", stock.get("today_top_price").getAsDouble());
        top.addProperty("f45", stock.get("today_lowest_price").getAsDouble());
        top.addProperty("f46", stock.get("today_open").getAsDouble());
        top.addProperty("f168", Math.round(turnoverRate(state, stock) * 100));
        top.addProperty("f47_", lots + "手");
        top.addProperty("f48_", amount(lots * 100 * current));
        JsonObject head = new JsonObject();
        head.addProperty("stock_type", stock.get("stock_type").getAsString());
        head.add("parse_top", top);
        head.add("data", points);
        return head;
    }

    /**
     * One K-line point as the app reads it: "date,open,close,high,low,volume,amount,amplitude %,
     * change %,change,turnover rate %,volume text,amount text".
     */
    private static String point(String date, double open, double close, double prevClose, long lots, double rate) {
        double[] values = {
                open, close, Math.max(open, close) * 1.002, Math.min(open, close) * 0.998
        };
        StringBuilder p = new StringBuilder(date);
        for (double v : values) {
            p.append(',').append(SharesHandlers.round(v));
        }
        p.append(',').append(lots).append(',').append(Math.round(lots * 100 * close))
                .append(',').append(SharesHandlers.round(Math.abs(close - open) / prevClose * 100))
                .append(',').append(SharesHandlers.round((close - prevClose) / prevClose * 100))
                .append(',').append(SharesHandlers.round(close - prevClose))
                .append(',').append(SharesHandlers.round(rate))
                .append(',').append(lots).append("手")
                .append(',').append(amount(lots * 100 * close).replace(",", ""));
        return p.toString();
    }

    /** A price on the way, moved by up to 0.3% from point to point. */
    private static double price(double base, int i) {
        return SharesHandlers.round(base * (1 + 0.003 * Math.sin(i)));
    }

    private static String amount(double yuan) {
        return yuan >= 1e8 ? String.format(Locale.ROOT, "%.2f亿", yuan / 1e8) : String.format(Locale.ROOT, "%.2f万", yuan / 1e4);
    }

    private static JsonObject kline(ServerState state) {
        return state.section("stock_search").getAsJsonObject("kline");
    }

    private static JsonObject klineOf(ServerState state, JsonObject stock) {
        JsonObject stocks = kline(state).getAsJsonObject("stocks");
        String code = stock.get("stock_code").getAsString();
        return stocks.has(code) ? stocks.getAsJsonObject(code) : new JsonObject();
    }

    private static long volume(ServerState state, JsonObject stock) {
        JsonObject k = klineOf(state, stock);
        return k.has("volume") ? k.get("volume").getAsLong() : 0;
    }

    private static double turnoverRate(ServerState state, JsonObject stock) {
        JsonObject k = klineOf(state, stock);
        return k.has("turnover_rate") ? k.get("turnover_rate").getAsDouble() : 0;
    }

    /** The member's search history (stock names, newest first). */
    private static JsonArray history(ServerState state, String member) {
        JsonObject search = state.section("stock_search");
        if (!search.has("history")) {
            search.add("history", new JsonObject());
        }
        JsonObject byMember = search.getAsJsonObject("history");
        if (!byMember.has(member)) {
            byMember.add(member, new JsonArray());
        }
        return byMember.getAsJsonArray(member);
    }

    private static void remember(JsonArray history, String name) {
        int at = SharesHandlers.indexOf(history, name);
        if (at >= 0) {
            history.remove(at);
        }
        JsonArray moved = new JsonArray();
        moved.add(name);
        moved.addAll(history);
        while (moved.size() > HISTORY_SIZE) {
            moved.remove(moved.size() - 1);
        }
        while (history.size() > 0) {
            history.remove(0);
        }
        history.addAll(moved);
    }
}
