/*
 * Prints log lines through android.util.Log, converting the priority with toInt() for Log.println.
 */
package com.jalsalin.okhttploginterceptor.printer

import android.util.Log
import com.jalsalin.okhttploginterceptor.Priority

internal class DefaultLogPrinter : IPrinter {
    override fun print(priority: Priority, tag: String, msg: String) {
        Log.println(priority.toInt(), tag, msg)
    }
}
