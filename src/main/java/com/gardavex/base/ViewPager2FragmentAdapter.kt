/*
 * Base FragmentStateAdapter whose page count is the size of observableList; subclasses supply
 * createFragment for each position.
 */
package com.gardavex.base

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ViewPager2FragmentAdapter<T>(var observableList: List<T> = ObservableArrayList<T>(),fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return observableList.size
    }

}
