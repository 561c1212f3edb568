/*
 * Default methods send every Disposable and DisposableContainer call to the implementer's
 * compositeDisposable. An implementing class only has to supply that one property.
 */
package com.gardavex.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

interface BaseCompositeDisposable: Disposable, DisposableContainer {

    val compositeDisposable: CompositeDisposable

    override fun add(d: Disposable): Boolean {
        return compositeDisposable.add(d)
    }

    override fun delete(d: Disposable): Boolean {
        return compositeDisposable.delete(d)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun isDisposed(): Boolean {
        return compositeDisposable.isDisposed
    }

    /**
     * remove also disposes d, while delete only detaches it without disposing.
     */
    override fun remove(d: Disposable): Boolean {
        return compositeDisposable.remove(d)
    }
}
