/*
 * Lays out the adapter's items as square cells, at most three per row, with a fixed gap. A
 * DataSetObserver on the adapter rebuilds all child views on every change, and each child's click
 * reports its position and current item. onMeasure sizes the cells from the available width, and
 * onLayout places them row by row using the measured cell size.
 */
package com.quaveza.chirpnews.commonui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

/**
 * 九宫格: 把适配器的条目排成最多三列的正方形格子，点击格子回调其位置和数据。
 */
public class MultiGridView extends ViewGroup {

    /**
     * 格子点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    private static final int COLUMNS = 3;

    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The gap is 4dp in pixels; for example, a density of 2.0 gives 8px.
     */
    private final int mSpacing;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public MultiGridView(Context context) {
        this(context, null);
    }

    public MultiGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter triggers
     * rebuilds.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void fillChildren() {
        // Every change rebuilds all cells from scratch, passing no view to reuse.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The item is fetched when the click happens, using the position captured when
                    // the cell was built.
                    mOnItemClickListener.onItemClick(v, position, mAdapter.getItem(position));
                }
            });
            addView(child, generateDefaultLayoutParams());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // For example, a width of 1000px, no padding and an 8px gap gives (1000 - 16) / 3 = 328px
        // cells.
        int cell = (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
        // Clamped so a very narrow width yields zero-size cells instead of a negative size.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // This rounds up to whole rows; for example, 7 items fill 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Continuing the example, 3 rows are 3 × 328 + 2 × 8 = 1000px tall; no items give a height
        // of 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Item 4 lands in column 1 and row 1, so with 328px cells and an 8px gap its left and
            // top are both 336.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
