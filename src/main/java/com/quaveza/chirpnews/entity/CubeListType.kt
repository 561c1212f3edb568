/*
 * Ranking categories for portfolio lists, each carrying its request key.
 */
package com.quaveza.chirpnews.entity

/**
 *
 * 组合信息列表分类
 *
 */

enum class CubeListType(val typeName: String) {
    // 收益排行
    INCOME(typeName = "income"),
    // 热门组合排行
    ACTIVE(typeName = "active")

    ;
}
