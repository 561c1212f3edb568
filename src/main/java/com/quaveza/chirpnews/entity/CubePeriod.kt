/*
 * Return periods for portfolios, each pairing a request key with a display label.
 */
package com.quaveza.chirpnews.entity

enum class CubePeriod(val periodName: String, val periodNameDesc: String) {
    DAILY("daily", "日收益"),
    MONTHLY("monthly", "月收益"),
    TOTAL("total", "总收益")
    ;

    override fun toString(): String = periodNameDesc
}
