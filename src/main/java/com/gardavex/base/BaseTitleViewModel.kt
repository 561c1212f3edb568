/*
 * Fills the title and fragment-class LiveData from the bundle once, at construction. With a null
 * bundle, both stay unset.
 */
package com.gardavex.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * @Description BaseTitleViewModel
 */
open class BaseTitleViewModel(bundle: Bundle?) : BundleViewModel(bundle) {
    val titleMutableLiveData = MutableLiveData<String>()
    val fragmentClassMutableLiveData = MutableLiveData<Class<out Fragment>?>()

    init {
        mBundle?.let {
            titleMutableLiveData.value = it.getString(BaseTitleActivity.TITLE)
            // Class.forName throws if the name does not match a loadable class. A missing key
            // leaves the value null.
            fragmentClassMutableLiveData.value = it.getString(BaseTitleActivity.FRAGMENT_CLASS)?.let { className ->
                Class.forName(className) as Class<out Fragment>
            }
        }
    }
}
