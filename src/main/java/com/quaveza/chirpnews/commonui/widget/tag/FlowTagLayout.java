/*
 * Rebuilds every child from a ListAdapter whenever the adapter is set or its observer reports a
 * change or invalidation, and leaves placement to the FlowLayout base. Each rebuild removes all
 * children and calls getView with a null convertView, so no tag view is reused. setAdapter moves
 * the single observer from the old adapter to the new one, so only the current adapter can trigger
 * rebuilds.
 */
package com.quaveza.chirpnews.commonui.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 流式标签布局: 适配器的标签由 FlowLayout 从左到右排列，一行放不下时换行; 点击标签回调 {@link OnTagClickListener}。
 */
public class FlowTagLayout extends FlowLayout {

    private ListAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View child = mAdapter.getView(i, null, this);
            // The listener is read at click time, so one set after the tags were built still gets
            // clicks; position is the adapter index captured for this child.
            child.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onItemClick(FlowTagLayout.this, v, position);
                }
            });
            // Params from the adapter's view are converted to this layout's type; a child without
            // any gets the default ones.
            addView(child, child.getLayoutParams() != null
                    ? generateLayoutParams(child.getLayoutParams()) : generateDefaultLayoutParams());
        }
    }
}
