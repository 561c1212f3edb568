/*
 * Lazily creates one value per instance with double-checked locking, and the volatile field
 * publishes it to other threads. If create returns null, a later out call runs create again.
 */
package com.norvarel.qukan;

@SuppressWarnings("all")
public abstract class Single<T> {

    private volatile T data = null;

    public abstract T create();

    public T out() {
        T t = data;
        if (t != null) {
            return t;
        }
        synchronized (this) {
            t = data;
            if (t != null) {
                return t;
            }
            data = create();
        }
        return data;
    }
}
