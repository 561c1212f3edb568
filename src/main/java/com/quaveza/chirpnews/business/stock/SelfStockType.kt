/*
 * Maps each stock-list filter to its market code string and display label.
 */
package com.quaveza.chirpnews.business.stock

/**
 * 自选股类型
 */
enum class SelfStockType(val type: String, val stockName: String) {

    ALL("all", "全部"),
    HS("sh,sz", "沪深"),
    HK("hk", "港股"),
    US("us", "美股")
}
