/*
 * Parses one comma-separated string into a KRealTimeLineItem. It reads the same 13 positional
 * fields as the daily item parser, plus averagePrice at index 13.
 */
package com.quaveza.chirpnews.api.serializer;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quaveza.chirpnews.entity.KRealTimeLineItem;

import java.lang.reflect.Type;

public class KRealTimeLineItemGsonDeSerializer implements JsonDeserializer<KRealTimeLineItem> {
    @Override
    public KRealTimeLineItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String data = json.getAsString();
        // An empty string returns null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Trailing empty fields vanish in split, which can push a line below the required count.
        String[] dataArray = data.split(",");
        KRealTimeLineItem realTimeDataItem = new KRealTimeLineItem();
        // At least 14 parts are needed or the result is null, so a 13-part line accepted by the
        // daily parser is rejected here. Indexes 1 to 4 map to open, close, high and low. Indexes
        // 5, 6, 11 and 12 stay strings, and any non-numeric value at another index throws
        // NumberFormatException out of deserialize.
        if (dataArray.length >= 14) {
            realTimeDataItem.date = dataArray[0];
            realTimeDataItem.open = Double.parseDouble(dataArray[1]);
            realTimeDataItem.close = Double.parseDouble(dataArray[2]);
            realTimeDataItem.high = Double.parseDouble(dataArray[3]);
            realTimeDataItem.low = Double.parseDouble(dataArray[4]);
            realTimeDataItem.turnover = dataArray[5];
            realTimeDataItem.turnoverMonkey = dataArray[6];
            realTimeDataItem.amplitude = Double.parseDouble(dataArray[7]);
            realTimeDataItem.upDownAmplitude = Double.parseDouble(dataArray[8]);
            realTimeDataItem.upDownMonkey = Double.parseDouble(dataArray[9]);
            realTimeDataItem.replace = Double.parseDouble(dataArray[10]);
            realTimeDataItem.turnOverFormatter = dataArray[11];
            realTimeDataItem.turnOverMonkeyFormatter = dataArray[12];
            // averagePrice becomes the third column of each row the real-time serializer writes.
            realTimeDataItem.averagePrice = Double.parseDouble(dataArray[13]);
        } else {
            return null;
        }
        return realTimeDataItem;
    }
}
