/*
 * Defines the search result tabs in display order. Each entry pairs a tab title, a value string
 * and the fragment class that SearchResultFragment instantiates for that tab.
 */
package com.quaveza.chirpnews.business.search

import androidx.fragment.app.Fragment
import com.quaveza.chirpnews.business.main.search.ChildSearchFeedFragment
import com.quaveza.chirpnews.business.main.search.ChildSearchPraisePersonFragment
import com.quaveza.chirpnews.business.main.search.ChildSearchPraiseShareFragment
import com.quaveza.chirpnews.business.main.search.CombinedFragment

enum class SearchResultType(val typeName: String, val typeValue: String, val fragmentClass: Class<out Fragment>) {
    /**
     * Declaration order is tab order, because the adapter indexes values() by page position.
     */
    SearchResultTypeAll("综合", "all", SearchResultTypeAllFragment::class.java),
    SearchResultTypeNiuman("牛人", "niuren", ChildSearchPraisePersonFragment::class.java),
    SearchResultTypeSaying("牛人说", "saying", ChildSearchFeedFragment::class.java),
    SearchResultTypeStock("牛股", "stock", ChildSearchPraiseShareFragment::class.java),
    SearchResultTypeCube("组合", "cube", CombinedFragment::class.java)
}
