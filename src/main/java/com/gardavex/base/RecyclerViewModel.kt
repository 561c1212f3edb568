/*
 * Holds the current page index for a paged list as LiveData. The bundle is passed to
 * BundleViewModel unchanged.
 */
package com.gardavex.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * @Description RecyclerViewModel
 */
open class RecyclerViewModel<T>(bundle: Bundle?) : BundleViewModel(bundle) {
    /**
     * Paging starts at 1, so the first page is 1, not 0.
     */
    val pageIndexMutLiveData: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 1
    }
}
