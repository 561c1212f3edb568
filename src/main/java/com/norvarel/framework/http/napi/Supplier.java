package com.norvarel.framework.http.napi;

/** Gives a value when asked, so its work is done only where it is needed. */
public interface Supplier<T> {
    T get();
}
