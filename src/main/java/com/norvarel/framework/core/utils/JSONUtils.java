/*
 * Converts between JSON text and objects with one shared Gson, and reads single top-level fields
 * with org.json. The readers turn bad input into null, 0 or "" rather than an exception, while
 * toJSON leaves Gson's own behaviour in place.
 */
package com.norvarel.framework.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON with Gson; unreadable input gives null (or 0 / "" for single values) instead of throwing.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T toObj(String json, Class<T> clazz) {
        // The cast to Type routes the class through the general overload, so both share the empty
        // check and error handling.
        return toObj(json, (Type) clazz);
    }

    public static <T> T toObj(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    public static int getInt(String json, String key) {
        try {
            // optInt gives 0 for a missing key or a non-numeric value, and null or malformed json
            // also gives 0, so a stored 0 looks the same as an absent field.
            return new JSONObject(json).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
