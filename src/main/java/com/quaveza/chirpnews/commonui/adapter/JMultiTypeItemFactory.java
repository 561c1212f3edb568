/*
 * Combines the header, footer, body and load-more factory contracts into one type.
 */
package com.quaveza.chirpnews.commonui.adapter;

public interface JMultiTypeItemFactory<H, F, T> extends JHeaderItemFactory<H>,
        JFooterItemFactory<F>, JItemFactory<T>, JLoadMoreItemFactory {

}
