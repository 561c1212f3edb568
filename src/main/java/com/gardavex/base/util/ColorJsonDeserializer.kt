/*
 * Turns a JSON string such as "rgba(255,128,0,0.5)" or "255,128,0" into an android Color. It
 * returns null when the text is empty, has fewer than three comma-separated parts, or holds a part
 * that is not a number. Before splitting, the rgba( wrapper is removed with replaceAfterWithLast.
 */
package com.gardavex.base.util

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ColorJsonDeserializer : JsonDeserializer<Color?> {

    val TAG: String = this::class.java.simpleName
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Color? {
        var trim = json.asString
        if (!TextUtils.isEmpty(trim)) {
            if (trim.startsWith(prefix = "rgba(", ignoreCase = true)){
                if (trim.endsWith(suffix = ")")){
                    // Drops the opening wrapper and everything from the last ")" onward, so
                    // "rgba(1,2,3,0.5)" becomes "1,2,3,0.5".
                    trim = trim.replaceFirst("rgba(","").replaceAfterWithLast(")","")
                    LogUtils.eTag(TAG,"trim: $trim")
                }
            }
            // The limit of 4 keeps any extra commas in the fourth part, so "1,2,3,0.5,9" gives the
            // alpha text "0.5,9", which fails toFloat and ends in null.
            val split = trim.split(',', limit = 4, ignoreCase = true)
            if (split.size >= 3) {
                try {
                    // Channels are divided by 255, so 255 becomes 1. Alpha is used as given and
                    // defaults to 1.
                    return Color.valueOf(split[0].toFloat().div(255), split[1].toFloat().div(255),split[2].toFloat().div(255), if (split.size == 4)split[3].toFloat() else 1.0f)
                } catch (e: NumberFormatException) {
                    // 处理无效的颜色字符串
                }
            }
        }
        return null
    }
}

fun String.replaceAfterWithLast(
    delimiter: String,
    replacement: String,
    missingDelimiterValue: String = this
): String {
    // With no delimiter, missingDelimiterValue is returned, which by default is the string
    // unchanged.
    val index = lastIndexOf(delimiter)
    return if (index == -1) missingDelimiterValue else replaceRange(index, length, replacement)
}
