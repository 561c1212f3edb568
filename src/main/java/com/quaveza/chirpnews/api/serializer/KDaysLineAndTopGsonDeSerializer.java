/*
 * Turns a JSON object holding a parse_top summary and a data array into a KDaysLineAndTop. Each
 * summary field is copied from a keyed entry of parse_top only when that key is present, so absent
 * keys leave the entity's defaults. The data array goes back through the Gson context to whatever
 * adapter it has for KDaysLineItem. The filled entity is then written out again with the shared
 * default Gson and kept as a JSONObject in serializeData.
 */
package com.quaveza.chirpnews.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quaveza.chirpnews.entity.KDaysLineAndTop;
import com.quaveza.chirpnews.entity.KDaysLineItem;
import com.quaveza.chirpnews.store.GsonStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KDaysLineAndTopGsonDeSerializer implements JsonDeserializer<KDaysLineAndTop> {

    @Override
    public KDaysLineAndTop deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Input that is not a JSON object yields null rather than an exception.
        if (!json.isJsonObject()) {
            return null;
        }
        KDaysLineAndTop kDaysLineAndTop = new KDaysLineAndTop();
        JsonObject root = json.getAsJsonObject();

        JsonObject topObject = root.getAsJsonObject("parse_top");
        JsonElement price = topObject.get("f43");
        // f43, f169, f170 and f168 are divided by 100, so an f43 of 1234 gives a current of 12.34.
        // f44, f45 and f46 are copied unscaled.
        if (price != null) kDaysLineAndTop.current = price.getAsDouble() / 100;
        JsonElement name = topObject.get("f58");
        if (name != null) kDaysLineAndTop.name = name.getAsString();
        JsonElement code = topObject.get("f57");
        if (code != null) kDaysLineAndTop.code = code.getAsString();
        JsonElement upPrice = topObject.get("f169");
        if (upPrice != null) kDaysLineAndTop.upPrice = upPrice.getAsDouble() / 100;
        JsonElement upPercent = topObject.get("f170");
        if (upPercent != null) kDaysLineAndTop.upPercent = upPercent.getAsDouble() / 100;
        JsonElement highPrice = topObject.get("f44");
        if (highPrice != null) kDaysLineAndTop.highPrice = highPrice.getAsDouble();
        JsonElement lowPrice = topObject.get("f45");
        if (lowPrice != null) kDaysLineAndTop.lowPrice = lowPrice.getAsDouble();
        JsonElement openPrice = topObject.get("f46");
        if (openPrice != null) kDaysLineAndTop.openPrice = openPrice.getAsDouble();
        JsonElement replace = topObject.get("f168");
        if (replace != null) kDaysLineAndTop.replace = replace.getAsDouble() / 100;
        JsonElement totalCount = topObject.get("f47_");
        // f47_ and f48_ are kept as raw strings, with no numeric parsing.
        if (totalCount != null) kDaysLineAndTop.turnover = totalCount.getAsString();
        JsonElement dealTotal = topObject.get("f48_");
        if (dealTotal != null) kDaysLineAndTop.turnoverMonkey = dealTotal.getAsString();
        // The anonymous TypeToken subclass preserves the generic element type, so the context
        // builds an ArrayList of KDaysLineItem.
        Type type = new TypeToken<ArrayList<KDaysLineItem>>(){}.getType();
        kDaysLineAndTop.kLine = context.deserialize(root.get("data"), type);
        // This runs only after kLine is set, so the stored JSON covers the whole entity. A
        // JSONException only prints a stack trace; serializeData stays unset and the entity is
        // still returned.
        try {
            kDaysLineAndTop.serializeData = new JSONObject(GsonStore.get().getDefault().toJson(kDaysLineAndTop));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kDaysLineAndTop;
    }
}
