/*
 * Adapter variant that, unlike JMultiTypeAdapter, keeps a load-more delegate in its public
 * constructor while passing null header and footer delegates. Header and footer types are fixed to
 * CommonBean. The protected constructor forwards all five arguments and takes a
 * JCommonItemFactory.
 */
package com.quaveza.chirpnews.commonui.adapter;

public class JMultiTypeLAdapter<T> extends JMultiTypeHFLAdapter<CommonBean, CommonBean, T> {

    /**
     * 主要给下拉刷新使用
     */
    public JMultiTypeLAdapter(
            JMultiTypeItemFactory<CommonBean, CommonBean, T> itemFactory,
            ViewHolderDelegate<T> viewHolderDelegate,
            LoadMoreViewHolderDelegate loadMoreViewHolderDelegate) {
        // The two nulls fill the header and footer delegate slots.
        super(itemFactory, viewHolderDelegate, loadMoreViewHolderDelegate, null, null);
    }

    protected JMultiTypeLAdapter(
            JCommonItemFactory<T> itemFactory,
            ViewHolderDelegate<T> viewHolderDelegate,
            LoadMoreViewHolderDelegate loadMoreViewHolderDelegate,
            ViewHolderDelegate<CommonBean> headViewHolderDelegate,
            ViewHolderDelegate<CommonBean> footViewHolderDelegate) {
        super(itemFactory, viewHolderDelegate, loadMoreViewHolderDelegate, headViewHolderDelegate,
                footViewHolderDelegate);
    }

}
