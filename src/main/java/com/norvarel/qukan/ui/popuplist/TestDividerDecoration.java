/*
 * Paints solid divider rectangles between RecyclerView items with a Paint and reserves room for
 * them with getItemOffsets. The constructor fixes the orientation, thickness, colour and an end
 * padding. onDraw then picks the vertical pass, which draws under every child, or the horizontal
 * pass, which draws between children and shortens each line by the padding at its top and bottom.
 * Any orientation other than VERTICAL draws horizontally.
 */
package com.norvarel.qukan.ui.popuplist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;

public class TestDividerDecoration extends RecyclerView.ItemDecoration {
    // 分割线尺寸
    private int mItemSize = 1;
    private Paint mPaint;
    // 用于判断间隔方向
    private int mOrientation;

    /**
     * The end inset in dp. It is converted on every horizontal draw and is not used by the
     * vertical pass.
     */
    private int padding;

    /**
     * 分割线构造
     *
     * @param context     上下文
     * @param orientation 方向
     * @param itemSize    分割线尺寸
     * @param dividerColor 分割线颜色
     * @param padding 分割线长短
     */
    public TestDividerDecoration(Context context, int orientation, float itemSize, int dividerColor, int padding) {
        mOrientation = orientation;
        this.padding = padding;

        // Only debug builds reject an unknown orientation; release builds accept it and draw
        // horizontally.
        if (App.debug) {
            if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
                throw new IllegalArgumentException("请传入正确的参数");
            }
        }
        // Fractional dp sizes are accepted here and stored as whole pixels.
        mItemSize = ScreenUtil.dip2px(itemSize);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A colour of 0 is treated as unset and replaced by gray.
        mPaint.setColor(dividerColor == 0 ? Color.GRAY : dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Both ends are inset by the padding. In a 30 dp tall list with padding 8 and no list
        // padding, each line spans 30 − 2 × 8 = 14 dp, from 8 dp to 22 dp.
        final int top = parent.getPaddingTop() + ScreenUtil.dp2px(padding);
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - ScreenUtil.dp2px(padding);

        final int childSize = parent.getChildCount();
        // The last child gets no line, but getItemOffsets still leaves mItemSize of space after
        // it.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Room is reserved in the direction the draw pass uses, so the lines fall into the gap
            // instead of over the item content.
            outRect.set(0, 0, 0, mItemSize);
        } else {
            outRect.set(0, 0, mItemSize, 0);
        }
    }
}
