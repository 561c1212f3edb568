/*
 * Generic RecyclerView holder that delegates binding: bindViewHolder passes the holder, the data
 * and the current absolute adapter position to the delegate, and does nothing when the delegate is
 * null.
 */
package com.quaveza.chirpnews.commonui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项通用的ViewHolder
 */
public class JViewHolder<T> extends RecyclerView.ViewHolder {

    public JViewHolder(View itemView) {
        super(itemView);
    }

    public void bindViewHolder(T data,
                               JMultiTypeHFLAdapter.ViewHolderDelegate<T> viewHolderDelegate) {
        if (viewHolderDelegate != null) {
            viewHolderDelegate.invoker(this, data, getAbsoluteAdapterPosition());
        }
    }
}
