/*
 * Writes a KDaysLineAndTop as an object whose only member, data, is an array of fixed-width rows,
 * one per kLine item.
 */
package com.quaveza.chirpnews.api.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quaveza.chirpnews.entity.KDaysLineAndTop;
import com.quaveza.chirpnews.entity.KDaysLineItem;
import com.quaveza.chirpnews.util.TimeConvertUtil;

import java.lang.reflect.Type;

public class KDaysLineAndTopGsonSerializer implements JsonSerializer<KDaysLineAndTop> {

    @Override
    public JsonElement serialize(KDaysLineAndTop src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        JsonArray dataItems = new JsonArray();
        // Iterates from the last item to the first, so the rows come out in the reverse of kLine's
        // order.
        for (int i = src.kLine.size()-1; i >= 0; i--) {
            KDaysLineItem kDaysLineItem = src.kLine.get(i);
            JsonArray item = new JsonArray();
            // Each row holds 13 values: the formatted date, then open, high, low, close (not the
            // parser's open, close, high, low order), the two turnover strings, five zero
            // placeholders, and the entity's preClose repeated on every row.
            item.add(TimeConvertUtil.formatDateTime(kDaysLineItem.date));
            item.add(kDaysLineItem.open);
            item.add(kDaysLineItem.high);
            item.add(kDaysLineItem.low);
            item.add(kDaysLineItem.close);
            item.add(kDaysLineItem.turnover);
            item.add(kDaysLineItem.turnoverMonkey);
            item.add(0);
            item.add(0);
            item.add(0);
            item.add(0);
            item.add(0);
            item.add(src.preClose);
            dataItems.add(item);
        }
        root.add("data", dataItems);
        return root;
    }
}
