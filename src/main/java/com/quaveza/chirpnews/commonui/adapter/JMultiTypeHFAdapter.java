/*
 * Keeps all three type parameters of the base adapter and passes a null load-more delegate, so the
 * base never counts or binds a load-more row, whatever state its paging methods set.
 */
package com.quaveza.chirpnews.commonui.adapter;

/**
 * List with headers and footers, without load-more.
 */
public class JMultiTypeHFAdapter<H, F, T> extends JMultiTypeHFLAdapter<H, F, T> {

    public JMultiTypeHFAdapter(JMultiTypeItemFactory<H, F, T> itemFactory,
                               ViewHolderDelegate<T> viewHolderDelegate,
                               ViewHolderDelegate<H> headViewHolderDelegate,
                               ViewHolderDelegate<F> footViewHolderDelegate) {
        super(itemFactory, viewHolderDelegate, null, headViewHolderDelegate, footViewHolderDelegate);
    }
}
