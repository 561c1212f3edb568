/*
 * Draws a drawable as a separator line next to each child of a RecyclerView: below each child in
 * vertical mode, and to the right of each child in horizontal mode. It also reserves a fixed gap
 * for the line through getItemOffsets. onDraw picks the pass from mOrientation, and any value
 * other than VERTICAL_LIST takes the horizontal pass. The drawable starts as the line_white
 * resource and can be replaced with setDrawable. setHeadBottomLine and setDpMargin only affect the
 * vertical pass.
 */
package com.norvarel.qukan.ui.popuplist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = RecyclerView.HORIZONTAL;
    public static final int VERTICAL_LIST = RecyclerView.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;
    /**
     * When true, the vertical pass skips the line under the last attached child; the horizontal
     * pass ignores this flag.
     */
    private boolean mIsHeadLine = false;
    /**
     * Stored in pixels. It is converted once when setDpMargin is called, so the value set before a
     * density change keeps its old pixel size.
     */
    private int mDpMargin;

    public DividerItemDecoration(Context context, int orientation) {
        mDivider = context.getResources().getDrawable(R.drawable.line_white);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * 设置divider
     */
    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 设置是否跳过尾部的线条 (above the first child none is drawn anyway)
     */
    public void setHeadBottomLine(boolean flag) {
        mIsHeadLine = flag;
    }

    public void setDpMargin(int dpMargin) {
        mDpMargin = ScreenUtil.dip2px(dpMargin);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (mDivider == null || parent == null || c == null) {
            return;
        }
        // mDpMargin, in pixels, insets both ends of the line.
        final int left = parent.getPaddingLeft() + mDpMargin;
        final int right = parent.getWidth() - parent.getPaddingRight() - mDpMargin;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            // 避免底部(最后一个子元素)多余的线条. Lines are drawn below each child, so no line is
            // above the first child, and the first child's line separates the first two items.
            if (mIsHeadLine) {
                if (i == childCount - 1) {
                    continue;
                }
            }

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the rounded translationY makes the line move with a child that is being
            // animated. For a child whose bottom is 120 px, with a 4 px bottom margin and a
            // translation of 2.6, the line starts at 120 + 4 + 3 = 127.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (mDivider == null || parent == null || c == null) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so lines appear only between visible
        // children: three children give two lines, and one or zero children give none.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item gets a 5 px gap below it (or to its right in horizontal mode) whatever
            // the drawable's intrinsic size, including the last item even when its line is
            // skipped.
            outRect.set(0, 0, 0, 5);
        } else {
            outRect.set(0, 0, 5, 0);
        }
    }
}
