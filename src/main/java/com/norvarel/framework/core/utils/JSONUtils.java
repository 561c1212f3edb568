package com.norvarel.framework.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JSON to and from objects with Gson.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    /** null for empty or malformed input. */
    public static <T> T toObj(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }
}
