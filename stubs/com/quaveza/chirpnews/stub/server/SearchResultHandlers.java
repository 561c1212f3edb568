// Stands in for the app's back-end servers (see ChirpNewsServer): search (SearchService, the search calls of
// CubeService, FeedService.searchFeed, with the stock rows of app/search-all; StockHandlers answers app/stock-search and app/stock-add) and the discovery page (FamousService).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches the data of the other sections: the authors and cubes of "praise_person" (is_sub is the
 * caller's, from its subs / cube_subs; the cube rows are CubeHandlers'), the contents of "praise_person_feed".recommend plus
 * "search".contents, the stocks of "praise_shares" (has_add from the caller's watch list). Seed
 * "search" also holds: hot_keywords and categories (app/config), recommended_authors
 * (app/search-recommended), depth_authors (authors of the platforms, found only by a deep search),
 * famous {banners, daily [{author_id, reason}], new_authors [...]}.
 *
 * <p>A keyword matches a text that contains it, ignoring case. Adding a stock needs a user (else
 * -126, the code BaseObserver logs out on).
 */
final class SearchResultHandlers {
    static final String SECTION = "search";
    /** Hot authors per page of app/famous/hot_recommend. */
    static final int HOT_PAGE_SIZE = 10;

    private SearchResultHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/config", SearchResultHandlers::config);
        r.put("GET app/search-keywords", (call, state) -> Replies.ok(authors(call, state, call.param("keywords"), 10)));
        r.put("GET app/search-author", (call, state) -> Replies.ok(authors(call, state, call.param("keywords"), Integer.MAX_VALUE)));
        r.put("GET app/search-recommended", SearchResultHandlers::recommended);
        r.put("GET app/search-all", SearchResultHandlers::all);
        r.put("GET app/search-depth", SearchResultHandlers::depth);
        r.put("GET app/content-search", SearchResultHandlers::contents);
        r.put("GET app/cube/search", (call, state) -> Replies.ok(cubes(call, state, call.param("keyword"))));
        r.put("GET app/famous/banner", (call, state) -> Replies.ok(famous(state).getAsJsonArray("banners").deepCopy()));
        r.put("GET app/famous/daily_recommend", (call, state) -> Replies.ok(recommendAuthors(call, state, famous(state).getAsJsonArray("daily"))));
        r.put("GET app/famous/new_author", (call, state) -> Replies.ok(recommendAuthors(call, state, famous(state).getAsJsonArray("new_authors"))));
        r.put("GET app/famous/hot_recommend", SearchResultHandlers::hot);
    }

    /** GET app/config: the deep-search platforms and the hot keywords. */
    private static JsonElement config(Call call, ServerState state) {
        JsonObject result = new JsonObject();
        result.add("category_list", data(state).getAsJsonArray("categories").deepCopy());
        result.add("search_keywords", data(state).getAsJsonArray("hot_keywords").deepCopy());
        return Replies.ok(result);
    }

    /** GET app/search-recommended: the recommended authors (Author2) and the cubes by gain. */
    private static JsonElement recommended(Call call, ServerState state) {
        JsonArray authors = new JsonArray();
        for (JsonElement id : data(state).getAsJsonArray("recommended_authors")) {
            JsonObject author = author(state, id.getAsString());
            if (author != null) {
                JsonObject row = new JsonObject();
                row.add("nickname", author.get("nickname"));
                row.add("author_id", author.get("author_id"));
                row.add("avatar", author.get("avatar"));
                row.add("source_id", author.get("source"));
                authors.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("cube", page(cubes(call, state, ""), 1, Integer.MAX_VALUE));
        result.add("author", page(authors, 1, Integer.MAX_VALUE));
        return Replies.ok(result);
    }

    /** GET app/search-all?keywords: every kind of result at once. */
    private static JsonElement all(Call call, ServerState state) {
        String keywords = call.param("keywords");
        JsonObject result = new JsonObject();
        result.add("author", page(authors(call, state, keywords, Integer.MAX_VALUE), 1, Integer.MAX_VALUE));
        result.add("content", page(contentRows(call, state, keywords), 1, Integer.MAX_VALUE));
        result.add("stock", stocks(call, state, keywords));
        result.add("cube", cubes(call, state, keywords));
        return Replies.ok(result);
    }

    /**
     * GET app/search-depth?keywords&source_id: the platform's authors whose nickname holds the
     * keywords; each one found is collected into praise_person.authors (once), so it can be
     * subscribed to and found by the other searches.
     */
    private static JsonElement depth(Call call, ServerState state) {
        String keywords = call.param("keywords");
        int sourceId = call.intParam("source_id", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : data(state).getAsJsonArray("depth_authors")) {
            JsonObject author = e.getAsJsonObject();
            if (author.get("source").getAsInt() == sourceId && matches(keywords, str(author, "nickname"))) {
                if (author(state, str(author, "author_id")) == null) {
                    JsonObject collected = author.deepCopy();
                    collected.add("categories", new JsonArray());
                    state.section(SearchHandlers.SECTION).getAsJsonArray("authors").add(collected);
                }
                rows.add(authorRow(author, state.memberOf(call), state));
            }
        }
        return Replies.ok(rows);
    }

    /** GET app/content-search?keyword&page&limit: one page {current_page, total, list} of contents. */
    private static JsonElement contents(Call call, ServerState state) {
        JsonArray rows = contentRows(call, state, call.param("keyword"));
        return Replies.ok(page(rows, call.intParam("page", 1), call.intParam("limit", 20)));
    }

    /** GET app/famous/hot_recommend?page: every author by fans, HOT_PAGE_SIZE a page. */
    private static JsonElement hot(Call call, ServerState state) {
        List<JsonObject> authors = new ArrayList<>();
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            authors.add(e.getAsJsonObject());
        }
        authors.sort((a, b) -> Long.compare(b.get("fans_num").getAsLong(), a.get("fans_num").getAsLong()));
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * HOT_PAGE_SIZE;
        JsonArray rows = new JsonArray();
        for (int i = from; i < authors.size() && i < from + HOT_PAGE_SIZE; i++) {
            rows.add(recommendAuthor(authors.get(i), "", state.memberOf(call), state));
        }
        return Replies.ok(rows);
    }

    //----- results -----

    /** The collected authors whose nickname, description or a tag holds the keywords, as Author. */
    private static JsonArray authors(Call call, ServerState state, String keywords, int max) {
        String member = state.memberOf(call);
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            JsonObject author = e.getAsJsonObject();
            if (rows.size() < max && (matches(keywords, str(author, "nickname")) || matches(keywords, str(author, "desc"))
                    || matches(keywords, author.has("tags") ? author.get("tags").toString() : ""))) {
                rows.add(authorRow(author, member, state));
            }
        }
        return rows;
    }

    private static JsonObject authorRow(JsonObject author, String member, ServerState state) {
        JsonObject row = author.deepCopy();
        row.remove("categories");
        row.addProperty("is_sub", subs(state, "subs", member).contains(author.get("author_id")) ? 1 : 0);
        return row;
    }

    /** The contents whose text, author or forwarded title holds the keyword, newest first, as FeedItem. */
    private static JsonArray contentRows(Call call, ServerState state, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject feed = state.section("praise_person_feed");
        for (JsonArray source : new JsonArray[]{feed.getAsJsonArray("recommend"), data(state).getAsJsonArray("contents")}) {
            for (JsonElement e : source) {
                JsonObject item = e.getAsJsonObject();
                if (matches(keyword, str(item, "content_desc")) || matches(keyword, str(item, "nickname"))
                        || matches(keyword, str(item, "forward_title"))) {
                    found.add(item);
                }
            }
        }
        found.sort((a, b) -> Long.compare(a.get("ago_minutes").getAsLong(), b.get("ago_minutes").getAsLong()));
        JsonArray subs = subs(state, "subs", state.memberOf(call));
        long now = System.currentTimeMillis() / 1000L;
        JsonArray rows = new JsonArray();
        for (JsonObject item : found) {
            JsonObject row = item.deepCopy();
            row.addProperty("pub_ts", now - row.remove("ago_minutes").getAsLong() * 60L);
            row.addProperty("is_sub", subs.contains(item.get("author_id")) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** The stocks whose code or name holds the key, as PraiseSharesSearch (has_add: on the caller's list). */
    private static JsonArray stocks(Call call, ServerState state, String key) {
        String member = state.memberOf(call);
        JsonArray watch = member == null ? new JsonArray() : watchList(state, member);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : shares(state).getAsJsonObject("stocks").entrySet()) {
            JsonObject stock = e.getValue().getAsJsonObject();
            if (matches(key, e.getKey()) || matches(key, str(stock, "stock_name"))) {
                double close = stock.get("yesterday_close").getAsDouble();
                double price = stock.get("current_price").getAsDouble();
                JsonObject row = new JsonObject();
                row.add("stock_code", stock.get("stock_code"));
                row.add("stock_name", stock.get("stock_name"));
                row.add("stock_type", stock.get("stock_type"));
                row.add("stock_desc", stock.get("stock_desc"));
                row.addProperty("current_price", String.format("%.2f", price));
                row.addProperty("increase_rate", String.format("%+.2f%%", (price - close) / close * 100));
                row.addProperty("has_add", watch.contains(stock.get("stock_code")));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The cubes whose name holds the keyword, by value, as CubeEntity. */
    private static JsonArray cubes(Call call, ServerState state, String keyword) {
        JsonArray cubeSubs = subs(state, "cube_subs", state.memberOf(call));
        List<JsonObject> rows = new ArrayList<>();
        for (String cubeId : CubeHandlers.cubes(state).keySet()) {
            JsonObject row = CubeHandlers.row(state, cubeId);
            if (matches(keyword, str(row, "cube_name"))) {
                row.addProperty("is_sub", cubeSubs.contains(new JsonPrimitive(cubeId)) ? 1 : 0);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Double.compare(b.get("current_value").getAsDouble(), a.get("current_value").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("rank", out.size() + 1);
            out.add(row);
        }
        return out;
    }

    /** RecommendAuthor rows for the seed's [{author_id, reason}]. */
    private static JsonArray recommendAuthors(Call call, ServerState state, JsonArray picks) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : picks) {
            JsonObject author = author(state, str(e.getAsJsonObject(), "author_id"));
            if (author != null) {
                rows.add(recommendAuthor(author, str(e.getAsJsonObject(), "reason"), state.memberOf(call), state));
            }
        }
        return rows;
    }

    private static JsonObject recommendAuthor(JsonObject author, String reason, String member, ServerState state) {
        JsonObject row = new JsonObject();
        row.add("author_id", author.get("author_id"));
        row.add("source_id", author.get("source"));
        row.add("avatar", author.get("avatar"));
        row.add("nickname", author.get("nickname"));
        row.addProperty("is_sub", subs(state, "subs", member).contains(author.get("author_id")) ? 1 : 0);
        JsonArray tags = new JsonArray();
        if (author.has("tags")) {
            for (JsonElement t : author.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("category_id", tags.size() + 1);
                tag.add("category_name", t);
                tag.addProperty("is_show", 1);
                tags.add(tag);
            }
        }
        row.add("tags", tags);
        row.add("fans_num", author.get("fans_num"));
        row.add("sub_num", author.get("sub_num"));
        row.addProperty("evaluate_num", 0);
        row.addProperty("reason", reason.isEmpty() ? str(author, "desc") : reason);
        row.addProperty("title", "");
        row.addProperty("detail", str(author, "desc"));
        row.add("contents", new JsonArray());
        return row;
    }

    //----- data -----

    private static JsonObject data(ServerState state) {
        return state.section(SECTION);
    }

    private static JsonObject famous(ServerState state) {
        return data(state).getAsJsonObject("famous");
    }

    private static JsonObject shares(ServerState state) {
        return state.section("praise_shares");
    }

    private static JsonObject author(ServerState state, String authorId) {
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("author_id").getAsString().equals(authorId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's ids in a per-member list of "praise_person" ("subs", "cube_subs"); empty when none. */
    private static JsonArray subs(ServerState state, String name, String member) {
        JsonObject data = state.section(SearchHandlers.SECTION);
        JsonObject byMember = data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
        JsonArray ids = new JsonArray();
        if (member != null && byMember.has(member)) {
            for (JsonElement id : byMember.getAsJsonArray(member)) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    /** The member's watch list of "praise_shares", made empty when absent. */
    private static JsonArray watchList(ServerState state, String member) {
        JsonObject watch = shares(state).getAsJsonObject("watch");
        if (!watch.has(member)) {
            watch.add(member, new JsonArray());
        }
        return watch.getAsJsonArray(member);
    }

    /** {current_page, total, list} of one page (from 1) of the rows. */
    private static JsonObject page(JsonArray rows, int page, int limit) {
        page = Math.max(1, page);
        limit = Math.max(1, limit);
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < rows.size() && i < from + limit; i++) {
            list.add(rows.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("current_page", page);
        result.addProperty("total", rows.size());
        result.add("list", list);
        return result;
    }

    private static boolean matches(String keyword, String text) {
        return keyword == null || keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
