// Stands in for the app's back-end servers (see ChirpNewsServer): GET app/start.
package com.quaveza.chirpnews.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET app/start (MineService.appStart, entity AppStartData): whether the watch-list tab shows
 * ({"show": {"ng": 1}}), and the upgrade when the seeded release is newer than the calling app.
 * The app's version comes from the headers HttpRequestIntercept adds (X-VersionCode, X-Version),
 * its platform from X-Os and its channel from dtu. The upgrade is forced when the app is older
 * than the release's min_version_code.
 */
final class AppStartHandler implements Handler {

    @Override
    public JsonElement handle(Call call, ServerState state) {
        JsonObject app = state.section("app");

        JsonObject data = new JsonObject();
        JsonObject show = new JsonObject();
        show.addProperty("ng", app.has("praise_shares_show") ? app.get("praise_shares_show").getAsInt() : 0);
        data.add("show", show);

        JsonObject release = app.has("release") ? app.getAsJsonObject("release") : null;
        long clientCode = parseLong(call.header("X-VersionCode"));
        if (release != null && clientCode < release.get("version_code").getAsLong()) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("info", release.get("info").getAsString());
            upgrade.addProperty("old_version", call.header("X-Version"));
            upgrade.addProperty("new_version", release.get("version").getAsString());
            String os = call.header("X-Os");
            upgrade.addProperty("platform", os != null ? os : "android");
            long minCode = release.has("min_version_code") ? release.get("min_version_code").getAsLong() : 0;
            upgrade.addProperty("is_force", clientCode < minCode ? 1 : 0);
            upgrade.addProperty("url", release.get("url").getAsString());
            upgrade.addProperty("md5", release.get("md5").getAsString());
            upgrade.addProperty("dtu", call.header("dtu"));
            data.add("upgrade", upgrade);
        }
        return Replies.ok(data);
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
