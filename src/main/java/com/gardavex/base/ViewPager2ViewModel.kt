/*
 * Adds to RecyclerViewModel the page list for a ViewPager2 and the selected tab position;
 * LAST_TAB_POS is the MMKV key that ViewPager2Fragment stores the position under.
 */
package com.gardavex.base

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

/**
 * @Description ViewPager2中相关的ViewModel
 */
open class ViewPager2ViewModel<T>(bundle: Bundle?) : RecyclerViewModel<T>(bundle){
    var dataList: ObservableArrayList<T> = ObservableArrayList()
    val tabPositionLiveData: MutableLiveData<Int> = MutableLiveData()

    companion object {
        const val LAST_TAB_POS = "LAST_TAB_POS"
    }
}
