/*
 * Draws a horizontal divider drawable under RecyclerView items and reserves matching bottom space
 * for them. getItemOffsets gives each item a bottom gap of the drawable's intrinsic height, and
 * onDraw paints the drawable into that gap across the parent's width minus both paddings. Excluded
 * positions are kept sorted so both passes can binary-search them.
 */
package com.norvarel.qukan.ui.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.qukan.ui.R;

import java.util.Arrays;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

  private static int RES_DIVIDER = R.drawable.recycler_divider;
  /**
   * Empty by default, so no position is excluded until setInVisiblePositions is called.
   */
  private int[] inVisablePositions = new int[]{};
  private Drawable mDivider;
  private int paddingLeft;
  private int paddingRight;

  private boolean isAdvancedRecyclerView;

  public SimpleDividerItemDecoration(Context context, int resDivider, int paddingLeft,
      int paddingRight) {
    // A zero or negative resource id falls back to the default divider drawable.
    if (resDivider <= 0) {
      resDivider = RES_DIVIDER;
    }
    mDivider = context.getResources().getDrawable(resDivider);
    this.paddingLeft = paddingLeft;
    this.paddingRight = paddingRight;
  }

  public SimpleDividerItemDecoration(Context context) {
    this(context, 0, 0);
  }

  public SimpleDividerItemDecoration(Context context, int resDivider) {
    this(context, resDivider, 0, 0);
  }

  /**
   * Keeps the caller's array and sorts it in place, because Arrays.binarySearch needs sorted
   * input.
   */
  public void setInVisiblePositions(int[] inVisablePositions_) {
    inVisablePositions = inVisablePositions_;
    Arrays.sort(inVisablePositions_);
  }

  public SimpleDividerItemDecoration(Context context, int paddingLeft, int paddingRight) {
    this(context, 0, paddingLeft, paddingRight);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft() + paddingLeft;
    int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;

    final int childCount = parent.getChildCount();
    // Stops before the last attached child, so the bottom-most visible row gets no divider drawn.
    for (int i = 0; i < childCount - 1; i++) {
      final View child = parent.getChildAt(i);
      int pos = parent.getChildAdapterPosition(child);
      if (Arrays.binarySearch(inVisablePositions, pos) >= 0) {
        // Empty bounds make the draw call paint nothing for excluded positions.
        mDivider.setBounds(0, 0, 0, 0);
        mDivider.draw(c);
      } else {
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) child.getLayoutParams();
        // The divider sits just below the child's bottom margin: with bottom 200, margin 8 and a
        // 2px drawable, it spans 208 to 210.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    final int interval = mDivider.getIntrinsicHeight();
    int childPosition = parent.getChildAdapterPosition(view);
    // This needs an adapter attached to the parent.
    final int itemCount = parent.getAdapter().getItemCount();
    // in advanced mode the second-to-last item gets no divider either
    boolean advancedHidden = false;
    if (isAdvancedRecyclerView) {
      advancedHidden = itemCount - 2 == childPosition;
    }

    // The gap is 0 for excluded positions, the last item, and rows whose layout height is 1. With
    // 5 items, position 4 gets 0, and so does position 3 in advanced mode.
    int bottom =
        Arrays.binarySearch(inVisablePositions, childPosition) >= 0 || itemCount - 1 == childPosition
            || view.getLayoutParams().height == 1 || advancedHidden ? 0 : interval;

    outRect.set(0, 0, 0, bottom);
  }

  public void setIsAdvancedRecyclerView(boolean isAdvancedRecyclerView) {
    this.isAdvancedRecyclerView = isAdvancedRecyclerView;
  }

}
