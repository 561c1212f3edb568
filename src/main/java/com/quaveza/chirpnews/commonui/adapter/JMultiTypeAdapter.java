/*
 * List adapter that specialises JMultiTypeHFLAdapter with CommonBean for both header and footer
 * types. The public constructor supplies only the item factory and the body delegate. The
 * protected one forwards all five arguments but requires a JCommonItemFactory.
 */
package com.quaveza.chirpnews.commonui.adapter;

/**
 * 单纯地列表适适配器
 */
public class JMultiTypeAdapter<T> extends
        JMultiTypeHFLAdapter<CommonBean, CommonBean, T> {

    /**
     * 只提供最简单的列表功能，不包括下拉刷新
     */
    public JMultiTypeAdapter(JMultiTypeItemFactory<CommonBean, CommonBean, T> itemFactory,
                             ViewHolderDelegate<T> viewHolderDelegate) {
        // The three nulls fill the load-more, header and footer delegate slots, in that order.
        super(itemFactory, viewHolderDelegate, null, null, null);
    }

    protected JMultiTypeAdapter(
            JCommonItemFactory<T> itemFactory,
            ViewHolderDelegate<T> viewHolderDelegate,
            LoadMoreViewHolderDelegate loadMoreViewHolderDelegate,
            ViewHolderDelegate<CommonBean> headViewHolderDelegate,
            ViewHolderDelegate<CommonBean> footViewHolderDelegate) {
        super(itemFactory, viewHolderDelegate, loadMoreViewHolderDelegate, headViewHolderDelegate,
                footViewHolderDelegate);
    }

}
