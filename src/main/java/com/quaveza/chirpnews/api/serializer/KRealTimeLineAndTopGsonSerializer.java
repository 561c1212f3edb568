/*
 * Writes a KRealTimeLineAndTop as an object with a top-level preClose and a data array of
 * five-value rows built from kLine.
 */
package com.quaveza.chirpnews.api.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quaveza.chirpnews.entity.KRealTimeLineAndTop;
import com.quaveza.chirpnews.entity.KRealTimeLineItem;
import com.quaveza.chirpnews.util.TimeConvertUtil;

import java.lang.reflect.Type;

public class KRealTimeLineAndTopGsonSerializer implements JsonSerializer<KRealTimeLineAndTop> {

    @Override
    public JsonElement serialize(KRealTimeLineAndTop src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        root.addProperty("preClose", src.preClose);
        JsonArray dataItems = new JsonArray();
        // Walks kLine backwards, so its last item becomes the first row.
        for (int i = src.kLine.size()-1; i >= 0; i--) {
            KRealTimeLineItem kDaysLineItem = src.kLine.get(i);
            JsonArray item = new JsonArray();
            // Each row is the formatted date, close, averagePrice, turnover, then the entity's
            // openPrice repeated on every row. The item's own open, high and low are not written.
            item.add(TimeConvertUtil.formatDateTime(kDaysLineItem.date));
            item.add(kDaysLineItem.close);
            item.add(kDaysLineItem.averagePrice);
            item.add(kDaysLineItem.turnover);
            item.add(src.openPrice);
            dataItems.add(item);
        }
        root.add("data", dataItems);
        return root;
    }
}
