/*
 * Models one named entry that has an int enable flag, an experiment id string and a free-form
 * config object. It can be built from JSON in two ways. fromJSON parses a single entry with Gson's
 * JsonParser. parseMap walks a keyed object with org.json and converts each nested config back
 * into a Gson JsonObject. Both leave absent fields at their Java defaults. getConfig(Class) later
 * turns the stored config into a caller's type.
 */
package com.norvarel.open.qbase.abswitch.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.norvarel.framework.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturesItemModel implements Serializable {

    private static final long serialVersionUID = -4554031674980777201L;

    @SerializedName("use_exp_id")
    public String useExpId;

    /**
     * Stays 0 when the key is absent in either parser.
     */
    @SerializedName("enable")
    public int enable;

    @SerializedName("name")
    public String name;

    @SerializedName("config")
    private JsonObject config;

    /**
     * Turns the stored config back into a JSON string so JSONUtils can bind it to clazz; returns
     * null when no config was parsed.
     */
    public <T> T getConfig(Class<T> clazz) {
        if (config == null) {
            return null;
        }
        String str = config.toString();
        return JSONUtils.toObj(str,clazz);
    }

    public JsonObject getConfig() {
        return config;
    }

    public static FeaturesItemModel fromJSON(String jsonStr) {

        // Blank input gives null, and so does any parse failure caught below. An object with none
        // of the known keys still yields an item with default fields.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        FeaturesItemModel item = new FeaturesItemModel();
        try {
            JsonParser parser = new JsonParser();
            // A root that is not an object, such as an array, throws here and ends in the catch,
            // which returns null.
            JsonObject json = parser.parse(jsonStr).getAsJsonObject();
            if (json == null) {
                return item;
            }
            if (json.has("name")) {
                item.name = json.get("name").getAsString();
            }

            if (json.has("enable")) {
                item.enable = json.get("enable").getAsInt();
            }

            if (json.has("use_exp_id")) {
                item.useExpId = json.get("use_exp_id").getAsString();
            }

            if (json.has("config")) {
                // A config that is present but not an object throws, which discards the whole item
                // rather than just the config.
                item.config = json.get("config").getAsJsonObject();
            }

        } catch (Exception e) {
            return null;
        }
        return item;
    }



    /**
     * Unlike fromJSON, a malformed string gives an empty map instead of null; only blank input
     * returns null. Entries whose value is not an object are skipped, so {"a":{...},"b":1} yields
     * one entry keyed "a".
     */
    public static Map<String, FeaturesItemModel> parseMap(String jsonStr){

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        final Map<String, FeaturesItemModel> map = new HashMap<>();
        JSONObject featuresObj;
        try {
            featuresObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            return map;
        }

        Iterator<String> configKeys = featuresObj.keys();
        while (configKeys.hasNext()) {
            String configKey = configKeys.next();
            JSONObject configItemObj = featuresObj.optJSONObject(configKey);
            if (configItemObj == null) {
                continue;
            }
            final FeaturesItemModel model = new FeaturesItemModel();
            // The opt getters coerce mismatched types instead of throwing, so "enable":"1" becomes
            // 1 and an unparsable enable becomes 0.
            if (configItemObj.has("name"))
                model.name = configItemObj.optString("name");
            if (configItemObj.has("enable"))
                model.enable = configItemObj.optInt("enable");
            if (configItemObj.has("use_exp_id"))
                model.useExpId = configItemObj.optString("use_exp_id");
            // A non-object config leaves config null. An object is re-parsed from its string so
            // the model holds Gson's JsonObject type.
            if (configItemObj.has("config"))
                model.config = configItemObj.optJSONObject("config") == null ? null
                        : new JsonParser().parse(configItemObj.optJSONObject("config").toString()).getAsJsonObject();
            // The map key is the outer member name, not the entry's name field, and a later
            // duplicate key would replace the earlier model.
            map.put(configKey, model);
        }
        return map;
    }


    private JSONObject configSystem;

}
