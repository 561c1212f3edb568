/*
 * Push-feed row that binds like FeedViewHolder with no search text, then always hides the
 * subscription button. It shows the yesterday divider only when isFirstYestoday equals 1.
 */
package com.quaveza.chirpnews.business.main.praisePerson.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFLAdapter;
import com.quaveza.chirpnews.entity.FeedItem;

/**
 * 推送接口返回的feed数据
 * PUSH推送ViewHolder
 */
public class PushFeedViewHolder extends FeedViewHolder {

    public PushFeedViewHolder(@NonNull View itemView) {
        super(itemView, null);
    }

    @Override
    public void bindViewHolder(FeedItem item, JMultiTypeHFLAdapter.ViewHolderDelegate<FeedItem> parent) {
        super.bindViewHolder(item, parent);
        //决定显示隐藏subscription
        mSubscriptionBtn.setVisibility(View.GONE);
        // Both branches set the divider's visibility so a recycled holder does not keep it from an
        // earlier item.
        if (item.isFirstYestoday == 1) {//第一条&&昨天
            mTvDivide.setVisibility(View.VISIBLE);
        } else {
            mTvDivide.setVisibility(View.GONE);
        }
    }
}
