// Stands in for the app's back-end servers (see ChirpNewsServer): evaluations of commentators
// (com.quaveza.chirpnews.api.EvaluateService) and the comments under them on the comment host
// (com.quaveza.chirpnews.api.CommentService, BuildConfig.APP_HOST).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The data is the state's section "evaluate", filled from evaluate_seed.json (beside this class)
 * when empty, so a reset brings it back:
 * <ul>
 * <li>tag_categories: what GET app/evaluate/tags lists; custom_tags: those made by GET app/evaluate/tag_add (type 4);</li>
 * <li>evaluations {id, author_id, user_id, content, score_*, tags, status, reason, praisers, created_at, ...}, the one
 * record of each evaluation (the commentator page lists them, AuthorPageHandlers; a writer who is no login user carries
 * nickname and avatar): status 1 is under review (shown to its writer only), 2 published, 3/5/9 refused with a reason.
 * POST app/evaluate/create adds one under review (one per member and commentator), GET app/evaluate/delete deletes the
 * caller's own; GET app/evaluate/detail gives one as the caller sees it, GET app/evaluate/recommend the commentators
 * the caller has not evaluated yet;</li>
 * <li>comments {comment_id, biz_id, member_id, content, parent_id, reply_id, likers, create_time_str}: POST app/comment/list
 * pages one evaluation's comments (parent_id 0, newest first) by a cursor, each with its replies; count, add, like, unlike.</li>
 * </ul>
 * Calls that act for a user find them by the token (else -126, on which the app logs out); a refused request answers -1
 * with the reason, which the app shows.
 */
final class EvaluateHandlers {
    static final String SECTION = "evaluate";
    static final String SEED = "evaluate_seed.json";
    private static final String NEED_LOGIN = "登录已失效，请重新登录";
    private static final String[] SCORES = {"score_ability", "score_way", "score_interact", "score_readable"};

    private EvaluateHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/evaluate/tags", (call, s) -> Replies.ok(data(s).get("tag_categories")));
        r.put("GET app/evaluate/tag_add", EvaluateHandlers::tagAdd);
        r.put("POST app/evaluate/create", EvaluateHandlers::create);
        r.put("GET app/evaluate/detail", EvaluateHandlers::detail);
        r.put("GET app/evaluate/delete", EvaluateHandlers::delete);
        r.put("GET app/evaluate/recommend", EvaluateHandlers::recommend);
        r.put("POST app/comment/list", EvaluateHandlers::commentList);
        r.put("POST app/comment/count", EvaluateHandlers::commentCount);
        r.put("POST app/comment/add", EvaluateHandlers::commentAdd);
        r.put("POST app/comment/like", (call, s) -> like(call, s, true));
        r.put("POST app/comment/unlike", (call, s) -> like(call, s, false));
    }

    private static JsonElement tagAdd(Call call, ServerState state) {
        if (state.memberOf(call) == null) {
            return Replies.fail(-126, NEED_LOGIN);
        }
        String name = call.param("tag_name") == null ? "" : call.param("tag_name").trim();
        if (name.isEmpty() || name.codePointCount(0, name.length()) > 5) {
            return Replies.fail(-1, "标签为1到5个字");
        }
        JsonObject data = data(state);
        for (JsonElement e : data.getAsJsonArray("custom_tags")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                return Replies.ok(e);
            }
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("id", next(data, "next_tag_id"));
        tag.addProperty("name", name);
        tag.addProperty("type", 4);
        data.getAsJsonArray("custom_tags").add(tag);
        return Replies.ok(tag);
    }

    private static JsonElement create(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, NEED_LOGIN);
        }
        JsonObject body = call.bodyObject();
        String authorId = str(body, "author_id");
        if (author(state, authorId) == null) {
            return Replies.fail(-1, "没有这位牛人");
        }
        JsonArray tags = body.has("tags") && body.get("tags").isJsonArray() ? body.getAsJsonArray("tags") : new JsonArray();
        if (tags.size() == 0) {
            return Replies.fail(-1, "请至少选择一个牛人标签");
        }
        for (String score : SCORES) {
            float value = body.has(score) ? body.get(score).getAsFloat() : 0f;
            if (value <= 0f || value > 5f) {
                return Replies.fail(-1, "请对每一项评分");
            }
        }
        for (JsonElement e : evaluations(state)) {
            JsonObject old = e.getAsJsonObject();
            if (member.equals(str(old, "user_id")) && authorId.equals(str(old, "author_id")) && !isDeleted(old)) {
                return Replies.fail(-1, "你已经评价过这位牛人了");
            }
        }
        JsonObject evaluation = new JsonObject();
        long id = next(data(state), "next_evaluate_id");
        evaluation.addProperty("id", id);
        evaluation.addProperty("author_id", authorId);
        evaluation.addProperty("user_id", member);
        evaluation.addProperty("content", str(body, "content") == null ? "" : str(body, "content"));
        for (String score : SCORES) {
            evaluation.addProperty(score, body.get(score).getAsFloat());
        }
        evaluation.add("tags", tags);
        evaluation.addProperty("status", 1);
        evaluation.addProperty("reason", "评价审核中");
        evaluation.addProperty("is_high_quality", 0);
        evaluation.add("praisers", new JsonArray());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        evaluation.addProperty("created_at", now);
        evaluation.addProperty("updated_at", now);
        evaluation.addProperty("publish_time", now.substring(0, 10));
        evaluation.addProperty("is_delete", false);
        evaluations(state).add(evaluation);
        JsonObject result = new JsonObject();
        result.addProperty("evaluate_id", id);
        return Replies.ok(result);
    }

    private static JsonElement detail(Call call, ServerState state) {
        JsonObject evaluation = evaluation(state, call.param("evaluate_id"));
        if (evaluation == null) {
            return Replies.fail(-1, "评价不存在或已删除");
        }
        return Replies.ok(detailOf(state, evaluation, state.memberOf(call)));
    }

    /** The evaluation as the member sees it (EvaluateDetail); the commentator page's list row takes its fields from it. */
    static JsonObject detailOf(ServerState state, JsonObject evaluation, String member) {
        JsonObject row = evaluation.deepCopy();
        row.remove("praisers");
        JsonObject author = author(state, str(evaluation, "author_id"));
        row.addProperty("author_nickname", str(author, "nickname"));
        row.addProperty("author_avatar", str(author, "avatar"));
        JsonObject writer = user(state, str(evaluation, "user_id"));
        row.addProperty("nickname", writer == null ? str(evaluation, "nickname") : str(writer, "nickname"));
        row.addProperty("avatar", writer == null ? str(evaluation, "avatar") : str(writer, "avatar"));
        JsonArray praisers = evaluation.getAsJsonArray("praisers");
        JsonArray avatars = new JsonArray();
        for (int i = praisers.size() - 1; i >= 0; i--) {
            JsonObject praiser = user(state, praisers.get(i).getAsString());
            avatars.add(praiser == null ? "" : str(praiser, "avatar"));
        }
        row.add("praise_avatar", avatars);
        row.addProperty("praise_num", praisers.size());
        row.addProperty("is_praise", member != null && SearchHandlers.contains(praisers, member) ? 1 : 0);
        row.addProperty("comment_num", comments(state, str(evaluation, "id"), null).size());
        row.addProperty("is_vest_account", 0);
        return row;
    }

    private static JsonElement delete(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, NEED_LOGIN);
        }
        JsonObject evaluation = evaluation(state, call.param("evaluate_id"));
        boolean own = evaluation != null && member.equals(str(evaluation, "user_id"));
        if (own) {
            evaluation.addProperty("is_delete", true);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", own);
        return Replies.ok(result);
    }

    private static JsonElement recommend(Call call, ServerState state) {
        String member = state.memberOf(call);
        Set<String> evaluated = new HashSet<>();
        for (JsonElement e : evaluations(state)) {
            if (member != null && member.equals(str(e.getAsJsonObject(), "user_id")) && !isDeleted(e.getAsJsonObject())) {
                evaluated.add(str(e.getAsJsonObject(), "author_id"));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            if (!evaluated.contains(str(e.getAsJsonObject(), "author_id"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("categories");
                row.addProperty("is_evaluate", 0);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("fans_num").getAsLong(), a.get("fans_num").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < 5; i++) {
            list.add(rows.get(i));
        }
        return Replies.ok(list);
    }

    private static JsonElement commentList(Call call, ServerState state) {
        JsonObject body = call.bodyObject();
        String member = state.memberOf(call);
        String bizId = str(body, "biz_id");
        long parentId = body.has("parent_id") && !body.get("parent_id").isJsonNull() ? body.get("parent_id").getAsLong() : 0L;
        List<JsonObject> level = new ArrayList<>();
        for (JsonObject comment : comments(state, bizId, null)) {
            if (comment.get("parent_id").getAsLong() == parentId) {
                level.add(0, comment);
            }
        }
        String cursor = str(body, "cursor");
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int count = body.has("count") ? Math.max(1, body.get("count").getAsInt()) : 5;
        int cascade = body.has("cascade_page_size") ? body.get("cascade_page_size").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (int i = start; i < level.size() && i < start + count; i++) {
            JsonObject row = row(state, level.get(i), member);
            List<JsonObject> replies = parentId == 0L ? comments(state, bizId, level.get(i).get("comment_id").getAsLong()) : new ArrayList<>();
            JsonArray replyRows = new JsonArray();
            for (int j = 0; j < replies.size() && j < cascade; j++) {
                replyRows.add(row(state, replies.get(j), member));
            }
            row.add("list", replyRows);
            row.addProperty("total_count", replies.size());
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("cursor", String.valueOf(Math.min(start + count, level.size())));
        page.addProperty("has_more", start + count < level.size());
        page.add("list", list);
        page.addProperty("total_count", level.size());
        return Replies.ok(page);
    }

    private static JsonElement commentCount(Call call, ServerState state) {
        List<JsonObject> all = comments(state, str(call.bodyObject(), "biz_id"), null);
        Set<String> members = new HashSet<>();
        for (JsonObject comment : all) {
            members.add(str(comment, "member_id"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("comment_count", all.size());
        result.addProperty("member_count", members.size());
        return Replies.ok(result);
    }

    private static JsonElement commentAdd(Call call, ServerState state) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, NEED_LOGIN);
        }
        JsonObject body = call.bodyObject();
        String bizId = str(body, "biz_id");
        String content = str(body, "content") == null ? "" : str(body, "content").trim();
        if (evaluation(state, bizId) == null) {
            return Replies.fail(-1, "评价不存在或已删除");
        }
        if (content.isEmpty()) {
            return Replies.fail(-1, "请输入评论内容");
        }
        long parentId = body.has("parent_id") && !body.get("parent_id").isJsonNull() ? body.get("parent_id").getAsLong() : 0L;
        long replyId = body.has("reply_id") && !body.get("reply_id").isJsonNull() ? body.get("reply_id").getAsLong() : 0L;
        if ((parentId != 0L && comment(state, parentId) == null) || (replyId != 0L && comment(state, replyId) == null)) {
            return Replies.fail(-1, "该评论已不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", next(data(state), "next_comment_id"));
        comment.addProperty("biz_id", bizId);
        comment.addProperty("member_id", member);
        comment.addProperty("content", content);
        comment.addProperty("parent_id", parentId);
        comment.addProperty("reply_id", replyId);
        comment.add("likers", new JsonArray());
        comment.addProperty("create_time_str", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        data(state).getAsJsonArray("comments").add(comment);
        return Replies.ok(row(state, comment, member));
    }

    private static JsonElement like(Call call, ServerState state, boolean like) {
        String member = state.memberOf(call);
        if (member == null) {
            return Replies.fail(-126, NEED_LOGIN);
        }
        JsonElement id = call.bodyObject().get("comment_id");
        JsonObject comment = id == null || id.isJsonNull() ? null : comment(state, id.getAsLong());
        if (comment == null) {
            return Replies.fail(-1, "该评论已不存在");
        }
        JsonArray likers = comment.getAsJsonArray("likers");
        SearchHandlers.remove(likers, member);
        if (like) {
            likers.add(member);
        }
        JsonObject result = new JsonObject();
        result.addProperty("like_count", likers.size());
        result.addProperty("like_status", like ? 1 : 0);
        return Replies.ok(result);
    }

    /** The comment as the app's EvaluateComment reads it, for this member; a reply names the comment it answers. */
    private static JsonObject row(ServerState state, JsonObject comment, String member) {
        JsonObject row = new JsonObject();
        JsonObject writer = user(state, str(comment, "member_id"));
        row.addProperty("audit_status", 1);
        row.addProperty("avatar", writer == null ? "" : str(writer, "avatar"));
        row.addProperty("biz_id", str(comment, "biz_id"));
        row.addProperty("biz_type", 1);
        row.addProperty("comment_id", comment.get("comment_id").getAsLong());
        row.addProperty("comment_type", 1);
        row.addProperty("content", str(comment, "content"));
        row.add("create_time", JsonNull.INSTANCE);
        row.addProperty("create_time_str", str(comment, "create_time_str"));
        row.addProperty("cursor", "");
        row.addProperty("has_more", false);
        JsonArray likers = comment.getAsJsonArray("likers");
        row.addProperty("like_count", likers.size());
        row.addProperty("like_status", member != null && SearchHandlers.contains(likers, member) ? 1 : 0);
        row.add("list", JsonNull.INSTANCE);
        row.addProperty("member_id", Long.parseLong(str(comment, "member_id")));
        row.addProperty("metadata", "");
        row.addProperty("nickname", writer == null ? "" : str(writer, "nickname"));
        row.addProperty("parent_id", comment.get("parent_id").getAsLong());
        long replyId = comment.has("reply_id") ? comment.get("reply_id").getAsLong() : 0L;
        JsonObject replied = replyId == 0L ? null : comment(state, replyId);
        if (replied != null) {
            JsonObject target = new JsonObject();
            JsonObject repliedWriter = user(state, str(replied, "member_id"));
            target.addProperty("comment_id", replyId);
            target.addProperty("nickname", repliedWriter == null ? "" : str(repliedWriter, "nickname"));
            target.addProperty("content", str(replied, "content"));
            row.add("reply", target);
        } else {
            row.add("reply", JsonNull.INSTANCE);
        }
        row.add("tags", JsonNull.INSTANCE);
        row.addProperty("total_count", 0);
        row.addProperty("user_id", Long.parseLong(str(comment, "member_id")));
        return row;
    }

    /**
     * The section, filled from the seed file while empty (at the start and after a reset); other handlers that
     * list evaluations (a commentator's page) read them here.
     */
    static JsonObject data(ServerState state) {
        JsonObject data = state.section(SECTION);
        if (data.size() == 0) {
            try (InputStream in = EvaluateHandlers.class.getResourceAsStream(SEED)) {
                if (in == null) {
                    throw new IllegalStateException(SEED + " is not on the class path");
                }
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + SEED, e);
            }
        }
        return data;
    }

    static JsonArray evaluations(ServerState state) {
        return data(state).getAsJsonArray("evaluations");
    }

    /** An evaluation by its id, unless unknown or deleted. */
    static JsonObject evaluation(ServerState state, String id) {
        for (JsonElement e : evaluations(state)) {
            if (str(e.getAsJsonObject(), "id").equals(id) && !isDeleted(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean isDeleted(JsonObject evaluation) {
        return evaluation.has("is_delete") && evaluation.get("is_delete").getAsBoolean();
    }

    /** The comments on one evaluation, oldest first: all of them, or the replies under one comment. */
    private static List<JsonObject> comments(ServerState state, String bizId, Long parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data(state).getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (str(comment, "biz_id").equals(bizId) && (parentId == null || comment.get("parent_id").getAsLong() == parentId)) {
                out.add(comment);
            }
        }
        return out;
    }

    private static JsonObject comment(ServerState state, long id) {
        for (JsonElement e : data(state).getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("comment_id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject author(ServerState state, String authorId) {
        for (JsonElement e : state.section(SearchHandlers.SECTION).getAsJsonArray("authors")) {
            if (str(e.getAsJsonObject(), "author_id").equals(authorId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A member of the login server's users (their nickname and avatar). */
    private static JsonObject user(ServerState state, String memberId) {
        for (JsonElement e : state.section("login").getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "member_id").equals(memberId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long next(JsonObject data, String key) {
        long id = data.get(key).getAsLong();
        data.addProperty(key, id + 1);
        return id;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
