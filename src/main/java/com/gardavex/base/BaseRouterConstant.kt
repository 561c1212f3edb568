/*
 * Holds a single compile-time route path constant.
 */
package com.gardavex.base

object BaseRouterConstant {
    const val ROUTER_PATH_TITLE_ACTIVITY = "/base/title"
}
