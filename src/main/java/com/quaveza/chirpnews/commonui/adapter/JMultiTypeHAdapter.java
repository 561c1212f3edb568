/*
 * Fixes the footer type to CommonBean and passes no load-more or footer delegate, so the base
 * adapter never adds a load-more row.
 */
package com.quaveza.chirpnews.commonui.adapter;

/**
 * List with headers, without footers or load-more.
 */
public class JMultiTypeHAdapter<H, T> extends JMultiTypeHFLAdapter<H, CommonBean, T> {

    public JMultiTypeHAdapter(JMultiTypeItemFactory<H, CommonBean, T> itemFactory,
                              ViewHolderDelegate<T> viewHolderDelegate,
                              ViewHolderDelegate<H> headViewHolderDelegate) {
        super(itemFactory, viewHolderDelegate, null, headViewHolderDelegate, null);
    }
}
