/*
 * Supplies one SelfStockChildFragment per SelfStockType page in a ViewPager2, built from the type
 * string of the item at that position.
 */
package com.quaveza.chirpnews.business.stock

import androidx.fragment.app.Fragment
import com.gardavex.base.ViewPager2FragmentAdapter

class SelfStockViewPager2Adapter(list: List<SelfStockType>, fragment: Fragment) :
        ViewPager2FragmentAdapter<SelfStockType>(list, fragment) {
    override fun createFragment(position: Int): Fragment {
        return SelfStockChildFragment.newInstance(observableList!![position].type)
    }
}
