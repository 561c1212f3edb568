package com.gardavex.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @Description A view model built from a Bundle (the screen's extras or the fragment's arguments).
 */
open class BundleViewModel(bundle: Bundle?) : BaseViewModel() {
    /**
     * The bundle given at construction; null when there was none.
     */
    val mBundle: Bundle? = bundle

    /**
     * The same bundle for callers that write into it; an empty one is made when none was given.
     */
    val bundle: Bundle by lazy { mBundle ?: Bundle() }

    /**
     * Builds the requested view model through its constructor taking a Bundle.
     */
    class BundleViewModelFactory(private val bundle: Bundle?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(Bundle::class.java).newInstance(bundle)
    }
}
