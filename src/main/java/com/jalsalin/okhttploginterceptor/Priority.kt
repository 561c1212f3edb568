package com.jalsalin.okhttploginterceptor

import android.util.Log

/**
 * The level a log line is printed at; toInt() gives android.util.Log's number for it.
 */
enum class Priority(private val level: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT);

    fun toInt(): Int = level
}
