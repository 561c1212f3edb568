/*
 * Fragment base that keeps the context and an optional host listener from attach. It collects
 * subscriptions in a composite that is cleared when the fragment is destroyed.
 */
package com.gardavex.base

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId), BaseCompositeDisposable {

    private var onActivityInteractionListener: OnActivityInteractionListener? = null
    lateinit var mContext: Context
        protected set
    override val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // If the host does not implement the interface, the listener stays null.
        if (context is OnActivityInteractionListener) {
            onActivityInteractionListener = context
        }
    }

    override fun onDestroy() {
        // clear disposes the current items but keeps the container usable, so isDisposed stays
        // false.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
