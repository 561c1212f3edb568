package com.quaveza.chirpnews.commonui.adapter;

/**
 * List with footers, without headers or load-more.
 */
public class JMultiTypeFAdapter<T, F> extends JMultiTypeHFLAdapter<CommonBean, F, T> {

    public JMultiTypeFAdapter(JMultiTypeItemFactory<CommonBean, F, T> itemFactory,
                              ViewHolderDelegate<T> viewHolderDelegate,
                              ViewHolderDelegate<F> footViewHolderDelegate) {
        super(itemFactory, viewHolderDelegate, null, null, footViewHolderDelegate);
    }

    /** Adds the footer and returns this adapter, so the call can be chained. */
    @Override
    public JMultiTypeFAdapter<T, F> addFooter(F footer) {
        super.addFooter(footer);
        return this;
    }
}
