// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: asks the update
// URL for this build's patches and keeps, in AndPatchProfile, those that pass the config's checks;
// it loads no code.
package com.norvarel.qukan.patch;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvarel.qukan.patch.utils.IOUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AndPatch {
    private final PatchConfig config;
    private final String processName;
    private final String versionName;
    private final int versionCode;
    private final String updateUrl;
    private final Map<String, String> mock;

    public AndPatch(Application app, PatchConfig config, String processName, String versionName, int versionCode,
                    String updateUrl, Map<String, String> mock) {
        this.config = config;
        this.processName = processName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateUrl = updateUrl;
        this.mock = mock;
    }

    /**
     * Asks the update URL (GET; the mock entries go as request headers). A patch taken with force
     * is loaded now, one found later waits for the next launch. A failed request or an answer with a
     * code other than 0 throws.
     */
    public void startup(boolean force) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
        if (mock != null) {
            for (Map.Entry<String, String> header : mock.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("patch check " + connection.getResponseCode());
            }
            JsonObject reply = JsonParser.parseString(IOUtil.toString(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new IOException("patch check refused: " + reply.get("message"));
            }
            for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("patches")) {
                JsonObject patch = e.getAsJsonObject();
                if (fits(patch)) {
                    AndPatchProfile.record(patch.get("name").getAsString(), patch.get("version").getAsLong(), force ? "loaded" : "pending");
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private boolean fits(JsonObject patch) {
        return !(config.verifyProcessName && !processName.equals(patch.get("process").getAsString()))
                && !(config.verifyVersionCode && versionCode != patch.get("version_code").getAsInt())
                && !(config.verifyVersionName && !versionName.equals(patch.get("version_name").getAsString()));
    }
}
