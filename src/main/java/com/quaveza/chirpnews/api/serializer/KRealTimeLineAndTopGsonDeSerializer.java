/*
 * Builds a KRealTimeLineAndTop from a JSON object carrying stock_type, a parse_top summary and a
 * data array. stock_type is read unconditionally, while each parse_top value is copied only when
 * its key exists. The data array is deserialized through the context into KRealTimeLineItem
 * objects. The finished entity is then written back with the shared default Gson into
 * serializeData.
 */
package com.quaveza.chirpnews.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quaveza.chirpnews.entity.KRealTimeLineAndTop;
import com.quaveza.chirpnews.entity.KRealTimeLineItem;
import com.quaveza.chirpnews.store.GsonStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KRealTimeLineAndTopGsonDeSerializer implements JsonDeserializer<KRealTimeLineAndTop> {

    @Override
    public KRealTimeLineAndTop deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Input that is not a JSON object returns null.
        if (!json.isJsonObject()) {
            return null;
        }
        KRealTimeLineAndTop kRealTimeLineAndTop = new KRealTimeLineAndTop();
        JsonObject root = json.getAsJsonObject();
        // stock_type is required: without it, get returns null and the getAsString call throws.
        kRealTimeLineAndTop.stockType = root.get("stock_type").getAsString();
        JsonObject topObject = root.getAsJsonObject("parse_top");
        JsonElement price = topObject.get("f43");
        // Values from f43, f169, f170 and f168 are scaled down by 100, so a stored 250 becomes
        // 2.5. f44, f45 and f46 are taken unscaled.
        if (price != null) kRealTimeLineAndTop.current = price.getAsDouble() / 100;
        JsonElement name = topObject.get("f58");
        if (name != null) kRealTimeLineAndTop.name = name.getAsString();
        JsonElement code = topObject.get("f57");
        if (code != null) kRealTimeLineAndTop.code = code.getAsString();
        JsonElement upPrice = topObject.get("f169");
        if (upPrice != null) kRealTimeLineAndTop.upPrice = upPrice.getAsDouble() / 100;
        JsonElement upPercent = topObject.get("f170");
        if (upPercent != null) kRealTimeLineAndTop.upPercent = upPercent.getAsDouble() / 100;
        JsonElement highPrice = topObject.get("f44");
        if (highPrice != null) kRealTimeLineAndTop.highPrice = highPrice.getAsDouble();
        JsonElement lowPrice = topObject.get("f45");
        if (lowPrice != null) kRealTimeLineAndTop.lowPrice = lowPrice.getAsDouble();
        JsonElement openPrice = topObject.get("f46");
        if (openPrice != null) kRealTimeLineAndTop.openPrice = openPrice.getAsDouble();
        JsonElement replace = topObject.get("f168");
        if (replace != null) kRealTimeLineAndTop.replace = replace.getAsDouble() / 100;
        JsonElement totalCount = topObject.get("f47_");
        // Both turnover values stay as strings.
        if (totalCount != null) kRealTimeLineAndTop.turnover = totalCount.getAsString();
        JsonElement dealTotal = topObject.get("f48_");
        if (dealTotal != null) kRealTimeLineAndTop.turnoverMonkey = dealTotal.getAsString();
        // The TypeToken captures ArrayList<KRealTimeLineItem>, so each array element goes through
        // the context's adapter for that item type.
        Type type = new TypeToken<ArrayList<KRealTimeLineItem>>(){}.getType();
        kRealTimeLineAndTop.kLine = context.deserialize(root.get("data"), type);
        try {
            // This runs after every field, kLine included, is filled. On JSONException the trace
            // is printed, serializeData stays unset, and the entity is still returned.
            kRealTimeLineAndTop.serializeData = new JSONObject(GsonStore.get().getDefault().toJson(kRealTimeLineAndTop));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kRealTimeLineAndTop;
    }
}
