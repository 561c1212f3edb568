/*
 * Delivers each value at most once. setValue raises a pending flag, and the wrapper that observe
 * registers forwards a change only if it can atomically clear that flag. With several observers,
 * the first one to clear the flag gets the value and the rest miss it, which explains the warning.
 */
package com.quaveza.chirpnews.business.main.praisePerson.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.LogUtils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只通知一个Observer、且每次赋值只分发一次的 LiveData
 */
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    private val mPending: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            LogUtils.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag is raised before dispatch so the wrapper sees it during super.setValue.
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Emits a null value as an event that carries no data.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

}
