/*
 * Stores a Date in JSON as whole Unix seconds and reads it back as milliseconds, so any sub-second
 * part is lost: 1999 ms is written as 1 and read back as 1000.
 */
package com.gardavex.base.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateJsonAdapter : TypeAdapter<Date>() {
    override fun write(outWriter: JsonWriter, value: Date?) {
        if (value == null) {
            outWriter.nullValue()
            return
        }
        outWriter.value(value.time / 1000)
    }

    override fun read(inReader: JsonReader): Date? {
        if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            return null
        } else {
            // nextString also accepts a number token, but a fractional value such as 1.5 makes
            // toLong throw.
            val string = inReader.nextString()
            return Date(string.toLong() * 1000)
        }
    }

}
