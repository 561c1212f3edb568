package com.jalsalin.okhttploginterceptor.printer

import com.jalsalin.okhttploginterceptor.Priority

/**
 * Where the HTTP log interceptor's lines go.
 */
interface IPrinter {
    fun print(priority: Priority, tag: String, msg: String)
}
