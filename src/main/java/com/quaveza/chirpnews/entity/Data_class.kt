/*
 * Defines the custom tag type constant and two factories that build lookup tables from integer
 * source codes, one to a logo drawable resource and one to a display name.
 */
package com.quaveza.chirpnews.entity

import com.quaveza.chirpnews.R
import kotlin.collections.hashMapOf
import kotlin.lazy

/**
 * 自定义标签
 */
const val CUSTOM_TAG_TYPE = 4

/**
 * Each call returns a new Lazy, so the map is built on first access to that instance's value, and
 * callers must keep the instance to reuse it.
 */
fun getSource(): Lazy<HashMap<Int, Int>> = lazy {
    // Key 12 has a name but no logo here, so a logo lookup for it yields null, while keys 3 and 5
    // share one drawable.
    hashMapOf(
        1 to R.mipmap.ic_logo_weeibo, //微博
        3 to R.mipmap.ic_logo_xueqiu, // 雪球
        4 to R.mipmap.ic_logo_toutiao,// 头条
        5 to R.mipmap.ic_logo_xueqiu,// 雪球
        6 to R.mipmap.ic_logo_gongzhonghao,// 公众号
        7 to R.mipmap.ic_logo_taoguba,// 淘股吧
        8 to R.mipmap.ic_logo_jisilu,// 集思路
        9 to R.mipmap.ic_logo_laohu,// 老虎
        10 to R.mipmap.ic_logo_futuniuniu, // 富途牛牛
        13 to R.mipmap.ic_logo_dongfangaifu,// 东方财富
        14 to R.mipmap.ic_nnga,//NGA
        11 to R.mipmap.ic_jiucai//韭菜公社
    )
}

fun getSourceName(): Lazy<HashMap<Int, String>> = lazy {
    hashMapOf(
        1 to "微博",
        3 to "雪球",
        4 to "今日头条",
        5 to "雪球",
        6 to "微信公众号",
        7 to "淘股吧",
        8 to "集思路",
        9 to "老虎",
        10 to "富途",
        11 to "韭菜公社",
        12 to "官媒",
        13 to "东方财富",
        14 to "NGA"
    )
}
