/*
 * Parses one comma-separated string into a KDaysLineItem by position.
 */
package com.quaveza.chirpnews.api.serializer;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quaveza.chirpnews.entity.KDaysLineItem;

import java.lang.reflect.Type;

public class KDaysLineItemGsonDeSerializer implements JsonDeserializer<KDaysLineItem> {

    @Override
    public KDaysLineItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String data = json.getAsString();
        // An empty string yields null instead of an item.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // split drops trailing empty strings, so a line ending in commas can yield fewer parts
        // than it seems to contain.
        String[] dataArray = data.split(",");
        KDaysLineItem dailyLineItem = new KDaysLineItem();
        // Fewer than 13 parts returns null, and parts after index 12 are ignored. Indexes 1 to 4
        // are open, close, high and low, in that order. Indexes 5, 6, 11 and 12 stay strings. The
        // rest go through Double.parseDouble, whose NumberFormatException on non-numeric text
        // escapes deserialize.
        if (dataArray.length >= 13) {
            dailyLineItem.date = dataArray[0];
            dailyLineItem.open = Double.parseDouble(dataArray[1]);
            dailyLineItem.close = Double.parseDouble(dataArray[2]);
            dailyLineItem.high = Double.parseDouble(dataArray[3]);
            dailyLineItem.low = Double.parseDouble(dataArray[4]);
            dailyLineItem.turnover = dataArray[5];
            dailyLineItem.turnoverMonkey = dataArray[6];
            dailyLineItem.amplitude = Double.parseDouble(dataArray[7]);
            dailyLineItem.upDownAmplitude = Double.parseDouble(dataArray[8]);
            dailyLineItem.upDownMonkey = Double.parseDouble(dataArray[9]);
            dailyLineItem.replace = Double.parseDouble(dataArray[10]);
            dailyLineItem.turnOverFormatter = dataArray[11];
            dailyLineItem.turnOverMonkeyFormatter = dataArray[12];
        } else {
            return null;
        }
        return dailyLineItem;
    }
}
