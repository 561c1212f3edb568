/*
 * Builds the view holders for lists of feed items returned by the push endpoint. Each item row
 * becomes a PushFeedViewHolder and the load-more footer a PushFeedLoadMoreHolder.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter;

import android.view.View;

import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.PushFeedLoadMoreHolder;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.PushFeedViewHolder;
import com.quaveza.chirpnews.commonui.adapter.JViewHolder;
import com.quaveza.chirpnews.entity.FeedItem;

/**
 * 推送接口返回的feed数据
 * PUSH推送Adapter
 */
public class PushFeedAdapterFactory extends FeedAdapterFactory {

    public PushFeedAdapterFactory() {
        // Passes null to FeedAdapterFactory; how the parent uses that argument is decided there.
        super(null);
    }

    @Override
    public JViewHolder<FeedItem> holderOf(View itemView, int viewType) {
        // viewType is ignored, so every item row gets the same push holder whatever type the
        // adapter asks for.
        return new PushFeedViewHolder(itemView);
    }

    @Override
    public JViewHolder loadMoreHolderOf(View parent) {
        return new PushFeedLoadMoreHolder(parent);
    }
}
