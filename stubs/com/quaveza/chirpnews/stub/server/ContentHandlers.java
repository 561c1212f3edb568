// Stands in for the app's back-end servers (see ChirpNewsServer): the content detail page's endpoints
// (FeedService.loadingPage, commentList, favorite, exportContent; CubeService.keywordRelation).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A content is an item the stand-in lists anywhere: of seed "praise_person_feed" (recommend or any
 * member's pushes), of "search".contents, or an author's moment (author_page.json), with what
 * content-seed.json's "details" add to it (its HTML, extend, images, related cube ids); the seed is
 * loaded into the section "content_detail" on first use after each reset.
 * <ul>
 * <li>GET app/loading-page?content_id: the FeedDetail; content is the item's HTML (else its text
 * in a paragraph); is_sub and is_favorite are the caller's. Unknown id: 40004.</li>
 * <li>GET app/comment-list?content_id&source_id&page&limit: the content's comments
 * (content-seed "comments"), paged.</li>
 * <li>GET app/keyword/relation?content_id: {keywords, stock, cubes}: the related cubes
 * (CubeHandlers) with the caller's is_sub (praise_person.cube_subs, app/cube/sub).</li>
 * <li>POST app/favorite {content_id, action 1 add / 0 remove}: the caller's favourites
 * (seed favorites {member_id: [content_id]}, newest first, as FavoriteHandlers lists them); -126 without a user.</li>
 * <li>POST app/export/content {content_id, source_id, ...}: {download_url, title}; -126 without a user,
 * 40004 when no content has that id in that source. GET
 * download/content-pdf?content_id: the exported file, a PDF of the content's title and text (ContentPdf).</li>
 * </ul>
 */
final class ContentHandlers {
    static final String SECTION = "content_detail";
    static final String SEED = "content-seed.json";

    private ContentHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/loading-page", ContentHandlers::loadingPage);
        r.put("GET app/comment-list", ContentHandlers::commentList);
        r.put("GET app/keyword/relation", ContentHandlers::keywordRelation);
        r.put("POST app/favorite", ContentHandlers::favorite);
        r.put("POST app/export/content", ContentHandlers::export);
    }

    /** GET download/content-pdf?content_id (its own context, ChirpNewsServer): the exported content as a PDF file. */
    static void servePdf(HttpExchange exchange, ServerState state) throws IOException {
        byte[] pdf = null;
        try {
            synchronized (state) {
                JsonObject item = item(state, new Call(exchange).param("content_id"));
                if (item != null) {
                    List<String> paragraphs = new ArrayList<>();
                    for (String p : html(state, item).split("(?i)</p>|<br\\s*/?>")) {
                        String text = plain(p);
                        if (!text.isEmpty()) {
                            paragraphs.add(text);
                        }
                    }
                    String title = plain(str(extend(state, item), "title"));
                    pdf = ContentPdf.of(title.isEmpty() ? exportTitle(item) : title, paragraphs);
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", pdf == null ? "text/plain" : "application/pdf");
        exchange.sendResponseHeaders(pdf == null ? 404 : 200, pdf == null ? -1 : pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf == null ? new byte[0] : pdf);
        }
    }

    /** The text of an HTML fragment: no tags, entities and stock marks ($name(code)$) read out. */
    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replaceAll("\\$([^$]+)\\$", "$1").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    private static JsonElement loadingPage(Call call, ServerState state) throws Exception {
        JsonObject item = item(state, call.param("content_id"));
        if (item == null) {
            return Replies.fail(40004, "内容不存在");
        }
        String member = state.memberOf(call);
        long pubTs = System.currentTimeMillis() / 1000L - (item.has("ago_minutes") ? item.get("ago_minutes").getAsLong() : 0L) * 60L;
        JsonObject out = new JsonObject();
        for (String name : new String[]{"author_id", "avatar", "content_desc", "content_id", "id", "nickname", "is_forward"}) {
            out.add(name, item.get(name));
        }
        out.addProperty("content", html(state, item));
        JsonObject extend = new JsonObject();
        JsonObject from = extend(state, item);
        extend.addProperty("is_nine_show", from.has("is_nine_show") ? from.get("is_nine_show").getAsInt() : 1);
        extend.addProperty("send_time", format(pubTs));
        extend.addProperty("source_url", from.has("source_url") ? str(from, "source_url") : "");
        extend.addProperty("title", from.has("title") ? str(from, "title") : "");
        out.add("extend", extend);
        out.addProperty("footprint", 0);
        out.addProperty("forward_title", str(item, "forward_title"));
        out.add("images", item.get("images"));
        out.add("images_origin", item.get("images_origin"));
        out.addProperty("is_favorite", SearchHandlers.contains(list(favorites(state), member), str(item, "content_id")) ? 1 : 0);
        out.addProperty("is_sub", SearchHandlers.contains(list(state.section("praise_person").getAsJsonObject("subs"), member), str(item, "author_id")) ? 1 : 0);
        out.addProperty("keyword_banner", "");
        out.addProperty("more_image_size", 0);
        out.addProperty("pub_time", format(pubTs));
        out.addProperty("pub_timer", "");
        out.addProperty("pub_ts", pubTs);
        out.addProperty("source_id", item.get("source_id").getAsInt());
        out.addProperty("type", item.get("type").getAsInt());
        return Replies.ok(out);
    }

    private static JsonElement commentList(Call call, ServerState state) throws Exception {
        JsonObject comments = data(state).getAsJsonObject("comments");
        String contentId = call.param("content_id");
        JsonArray all = contentId != null && comments.has(contentId) ? comments.getAsJsonArray(contentId) : new JsonArray();
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            out.add(all.get(i));
        }
        return Replies.ok(out);
    }

    private static JsonElement keywordRelation(Call call, ServerState state) throws Exception {
        String contentId = call.param("content_id");
        JsonObject detail = contentId != null && details(state).has(contentId) ? details(state).getAsJsonObject(contentId) : new JsonObject();
        JsonArray subs = list(state.section("praise_person").getAsJsonObject("cube_subs"), state.memberOf(call));
        JsonArray related = new JsonArray();
        for (JsonElement id : detail.has("cube_ids") ? detail.getAsJsonArray("cube_ids") : new JsonArray()) {
            JsonObject cube = CubeHandlers.row(state, id.getAsString());
            cube.addProperty("is_sub", SearchHandlers.contains(subs, id.getAsString()) ? 1 : 2);
            related.add(cube);
        }
        JsonObject out = new JsonObject();
        out.add("keywords", new JsonArray());
        out.add("stock", new JsonArray());
        out.add("cubes", related);
        return Replies.ok(out);
    }

    private static JsonElement favorite(Call call, ServerState state) throws Exception {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject body = call.bodyObject();
        JsonObject item = item(state, body.has("content_id") ? str(body, "content_id") : null);
        int action = body.has("action") ? body.get("action").getAsInt() : -1;
        if (item == null || (action != 0 && action != 1)) {
            return Replies.fail(40001, "参数错误");
        }
        JsonObject favorites = favorites(state);
        if (!favorites.has(member)) {
            favorites.add(member, new JsonArray());
        }
        JsonArray mine = favorites.getAsJsonArray(member);
        mine.remove(item.get("content_id"));
        if (action == 1) { // newest first
            JsonArray updated = new JsonArray();
            updated.add(item.get("content_id"));
            updated.addAll(mine);
            favorites.add(member, updated);
        }
        return Replies.ok(new JsonObject());
    }

    private static JsonElement export(Call call, ServerState state) throws Exception {
        if (state.memberOf(call) == null) {
            return Replies.fail(-126, "登录已失效，请重新登录");
        }
        JsonObject body = call.bodyObject();
        JsonObject item = item(state, body.has("content_id") ? str(body, "content_id") : null);
        boolean found = item != null && body.has("source_id") && body.get("source_id").getAsInt() == item.get("source_id").getAsInt();
        return found ? Replies.ok(exportOf(item, state, call)) : Replies.fail(40004, "内容不存在");
    }

    /** The export: its download url on this server and its title (the author's name and the content id). */
    private static JsonObject exportOf(JsonObject item, ServerState state, Call call) {
        JsonObject export = new JsonObject();
        export.addProperty("download_url", "http://" + call.header("Host") + "/download/content-pdf?content_id=" + str(item, "content_id"));
        export.addProperty("title", exportTitle(item));
        return export;
    }

    private static String exportTitle(JsonObject item) {
        return str(item, "nickname") + "的观点" + str(item, "content_id");
    }

    //----- data -----

    /**
     * The item with this content id of every list the stand-in gives: the recommend feed, every member's pushes,
     * the searched contents, the authors' moments; null when none.
     */
    static JsonObject item(ServerState state, String contentId) {
        JsonObject feed = state.section("praise_person_feed");
        JsonArray all = new JsonArray();
        all.addAll(feed.has("recommend") ? feed.getAsJsonArray("recommend") : new JsonArray());
        if (feed.has("push")) {
            for (Map.Entry<String, JsonElement> e : feed.getAsJsonObject("push").entrySet()) {
                all.addAll(e.getValue().getAsJsonArray());
            }
        }
        all.addAll(state.section(SearchResultHandlers.SECTION).getAsJsonArray("contents"));
        all.addAll(AuthorPageHandlers.section(state).getAsJsonArray("moments"));
        for (JsonElement e : all) {
            if (contentId != null && contentId.equals(str(e.getAsJsonObject(), "content_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The section, with content-seed.json's data loaded into it after each reset. */
    private static JsonObject data(ServerState state) throws Exception {
        JsonObject section = state.section(SECTION);
        if (!section.has("details")) {
            try (InputStream in = ContentHandlers.class.getResourceAsStream(SEED)) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    section.add(e.getKey(), e.getValue());
                }
            }
        }
        return section;
    }

    private static JsonObject details(ServerState state) throws Exception {
        return data(state).getAsJsonObject("details");
    }

    /** What content-seed.json's details add to the item; empty when nothing. */
    private static JsonObject detail(ServerState state, JsonObject item) throws Exception {
        return details(state).has(str(item, "content_id")) ? details(state).getAsJsonObject(str(item, "content_id")) : new JsonObject();
    }

    /** The content's HTML: the detail's, else the item's text in a paragraph. */
    private static String html(ServerState state, JsonObject item) throws Exception {
        JsonObject detail = detail(state, item);
        return detail.has("content") ? str(detail, "content") : "<p>" + str(item, "content_desc") + "</p>";
    }

    /** The content's extend (title, source url, ...): the detail's, else the item's; empty when neither has one. */
    private static JsonObject extend(ServerState state, JsonObject item) throws Exception {
        JsonObject detail = detail(state, item);
        JsonElement given = detail.has("extend") ? detail.get("extend") : item.get("extend");
        return given != null && given.isJsonObject() ? given.getAsJsonObject() : new JsonObject();
    }

    /** The favourites list's data (FavoriteHandlers, seed "favorites"). */
    private static JsonObject favorites(ServerState state) {
        return state.section("favorites");
    }

    /** The member's list in a {member_id: [...]} object; empty when logged out or absent. */
    private static JsonArray list(JsonObject byMember, String member) {
        return byMember != null && member != null && byMember.has(member) ? byMember.getAsJsonArray(member) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
