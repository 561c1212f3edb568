package com.quaveza.chirpnews.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Rx observer that does nothing; subclasses override the calls they need.
 */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
