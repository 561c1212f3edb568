// Stands in for the app's back-end servers (see ChirpNewsServer): the author search by category
// (api/SearchService getSearchKeyWordsAndCategory, getSearchPraisePersonBySources).
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * app/config gives seed section "search_config" as it is: the search page's categories
 * (category_list: category_id, source_id, title, is_show_content, is_show_style) and its hot
 * keywords (search_keywords). app/search-author?keywords lists the commentators of seed
 * "praise_person" whose nickname, description or a tag holds the keywords (all of them for none),
 * with is_sub for the caller of the "token" header.
 */
final class AuthorSearchHandlers {
    private AuthorSearchHandlers() {
    }

    static void register(Map<String, Handler> r) {
        r.put("GET app/config", (call, state) -> Replies.ok(state.section("search_config").deepCopy()));
        r.put("GET app/search-author", AuthorSearchHandlers::searchAuthor);
    }

    private static JsonElement searchAuthor(Call call, ServerState state) {
        String key = call.param("keywords") == null ? "" : call.param("keywords").trim().toLowerCase(Locale.ROOT);
        String member = state.memberOf(call);
        JsonArray data = new JsonArray();
        for (JsonElement e : SearchHandlers.data(state).getAsJsonArray("authors")) {
            JsonObject author = e.getAsJsonObject();
            String text = (author.get("nickname").getAsString() + " " + author.get("desc").getAsString() + " "
                    + author.get("tags")).toLowerCase(Locale.ROOT);
            if (text.contains(key)) {
                data.add(SearchHandlers.row(author, member, state));
            }
        }
        return Replies.ok(data);
    }
}
