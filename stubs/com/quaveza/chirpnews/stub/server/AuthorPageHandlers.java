// Stands in for the app's back-end servers (see ChirpNewsServer): the commentator page's endpoints (EvaluateService, FeedService.doFeed).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The commentator page ("/niuman/supermandetail") and one author's moments ("/niuman/moment"), from
 * author_page.json beside this class (section "author_page", loaded again after a reset), the
 * authors and cubes of seed "praise_person" and the evaluations of EvaluateHandlers:
 * <ul>
 * <li>GET app/author-info-with-cube?author_id: the author with the caller's is_sub, live fans, rating,
 * fame, cubes (CubeHandlers), and is_evaluate (1 when the caller evaluated the author today).</li>
 * <li>GET app/feed?page&amp;limit&amp;author_id: the author's moments (their items of the recommend feed and
 * "moments"), newest first, paged.</li>
 * <li>GET app/author_statistics?author_id: total_cnt (moments), pub_cnt (own posts), footprint_cnt (forwards).</li>
 * <li>GET app/evaluate/list?page&amp;limit&amp;author_id: {total, list} of the author's evaluations the caller
 * sees (published, and the caller's own under review), newest first, each row as its detail gives it.</li>
 * <li>GET app/evaluate/up?evaluate_id&amp;action&amp;author_id: action 1 praises, 2 takes it back; data
 * {status} is false when nothing changed. Needs the user (-126).</li>
 * </ul>
 */
final class AuthorPageHandlers {
    static final String SEED = "author_page.json";

    private AuthorPageHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/author-info-with-cube", AuthorPageHandlers::authorInfo);
        r.put("GET app/feed", AuthorPageHandlers::feed);
        r.put("GET app/author_statistics", AuthorPageHandlers::statistics);
        r.put("GET app/evaluate/list", AuthorPageHandlers::evaluateList);
        r.put("GET app/evaluate/up", AuthorPageHandlers::evaluateUp);
    }

    /** This endpoint group's data; after a reset (which drops it) read again from author_page.json. */
    static JsonObject section(ServerState state) {
        JsonObject section = state.section("author_page");
        if (!section.has("authors")) {
            try (InputStream in = AuthorPageHandlers.class.getResourceAsStream(SEED)) {
                if (in == null) {
                    throw new IllegalStateException(SEED + " is not on the class path");
                }
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                seed.entrySet().forEach(e -> section.add(e.getKey(), e.getValue()));
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + SEED, e);
            }
        }
        return section;
    }

    private static JsonObject author(ServerState state, String authorId) {
        for (JsonElement e : state.section("praise_person").getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("author_id").getAsString().equals(authorId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement authorInfo(Call call, ServerState state) {
        String authorId = call.param("author_id");
        JsonObject author = author(state, authorId);
        if (author == null) {
            return Replies.fail(404, "该牛人不存在");
        }
        JsonObject out = author.deepCopy();
        JsonObject extra = section(state).getAsJsonObject("authors").getAsJsonObject(authorId);
        if (extra != null) {
            extra.entrySet().forEach(e -> out.add(e.getKey(), e.getValue().deepCopy()));
        }
        String memberId = state.memberOf(call);
        JsonArray subs = PersonHandlers.subsOf(memberId, state);
        boolean subscribed = subs.contains(author.get("author_id"));
        out.addProperty("is_sub", subscribed ? 1 : 0);
        long fans = author.get("fans_num").getAsLong() + (subscribed ? 1 : 0);
        out.addProperty("fans_num", fans);
        out.add("cubes", CubeHandlers.authorCubes(state, authorId));
        boolean evaluatedToday = false;
        for (JsonElement e : EvaluateHandlers.evaluations(state)) {
            JsonObject evaluation = e.getAsJsonObject();
            evaluatedToday |= authorId.equals(EvaluateHandlers.str(evaluation, "author_id")) && !EvaluateHandlers.isDeleted(evaluation)
                    && EvaluateHandlers.str(evaluation, "user_id").equals(memberId)
                    && EvaluateHandlers.str(evaluation, "created_at").startsWith(LocalDate.now().toString());
        }
        out.addProperty("is_evaluate", evaluatedToday ? 1 : 0);
        return Replies.ok(out);
    }

    /** The author's moments, newest first. */
    private static JsonArray momentsOf(ServerState state, String authorId) {
        List<JsonObject> moments = new ArrayList<>();
        JsonObject feed = state.section("praise_person_feed");
        JsonArray recommend = feed.has("recommend") ? feed.getAsJsonArray("recommend") : new JsonArray();
        for (JsonArray source : new JsonArray[]{recommend, section(state).getAsJsonArray("moments")}) {
            for (JsonElement e : source) {
                if (e.getAsJsonObject().get("author_id").getAsString().equals(authorId)) {
                    moments.add(e.getAsJsonObject());
                }
            }
        }
        moments.sort((a, b) -> Long.compare(a.get("ago_minutes").getAsLong(), b.get("ago_minutes").getAsLong()));
        JsonArray out = new JsonArray();
        moments.forEach(out::add);
        return out;
    }

    private static JsonElement feed(Call call, ServerState state) {
        JsonArray moments = momentsOf(state, call.param("author_id"));
        JsonArray subs = PersonHandlers.subsOf(state.memberOf(call), state);
        return Replies.ok(PersonHandlers.page(moments, call.intParam("page", 1), call.intParam("limit", 10), subs));
    }

    private static JsonElement statistics(Call call, ServerState state) {
        JsonArray moments = momentsOf(state, call.param("author_id"));
        int forwards = 0;
        for (JsonElement e : moments) {
            forwards += e.getAsJsonObject().get("is_forward").getAsInt() == 1 ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("footprint_cnt", forwards);
        out.addProperty("pub_cnt", moments.size() - forwards);
        out.addProperty("total_cnt", moments.size());
        return Replies.ok(out);
    }

    /** The author's evaluations the member sees (published, and the member's own under review), newest first. */
    private static List<JsonObject> evaluationsOf(ServerState state, String authorId, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : EvaluateHandlers.evaluations(state)) {
            JsonObject evaluation = e.getAsJsonObject();
            int status = evaluation.get("status").getAsInt();
            boolean shown = status == 2 || (status == 1 && EvaluateHandlers.str(evaluation, "user_id").equals(memberId));
            if (EvaluateHandlers.str(evaluation, "author_id").equals(authorId) && shown && !EvaluateHandlers.isDeleted(evaluation)) {
                out.add(evaluation);
            }
        }
        out.sort((a, b) -> EvaluateHandlers.str(b, "created_at").compareTo(EvaluateHandlers.str(a, "created_at")));
        return out;
    }

    private static JsonElement evaluateList(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        List<JsonObject> all = evaluationsOf(state, call.param("author_id"), memberId);
        int limit = Math.max(call.intParam("limit", 10), 1);
        int from = Math.max(call.intParam("page", 1) - 1, 0) * limit;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) {
            JsonObject detail = EvaluateHandlers.detailOf(state, all.get(i), memberId);
            JsonObject item = new JsonObject();
            for (String name : new String[]{"id", "nickname", "avatar", "content", "is_high_quality", "praise_num", "is_praise", "publish_time"}) {
                item.add(name, detail.get(name));
            }
            item.add("reply_cnt", detail.get("comment_num"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("list", list);
        return Replies.ok(out);
    }

    private static JsonElement evaluateUp(Call call, ServerState state) {
        String memberId = state.memberOf(call);
        if (memberId == null) {
            return Replies.fail(-126, "请先登录");
        }
        JsonObject evaluation = EvaluateHandlers.evaluation(state, call.param("evaluate_id"));
        if (evaluation == null) {
            return Replies.fail(-1, "评价不存在或已删除");
        }
        JsonArray praisers = evaluation.getAsJsonArray("praisers");
        JsonPrimitive member = new JsonPrimitive(memberId);
        boolean changed;
        if (call.intParam("action", 1) == 2) {
            changed = praisers.remove(member);
        } else {
            changed = !praisers.contains(member);
            if (changed) {
                praisers.add(member);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", changed);
        return Replies.ok(out);
    }
}
