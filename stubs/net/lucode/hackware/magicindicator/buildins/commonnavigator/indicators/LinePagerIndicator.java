// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware:MagicIndicator is not
// served): a rounded line under the selected tab, as wide as the tab or of a fixed width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Rect> mPositions = new ArrayList<>();
    private final RectF mLineRect = new RectF();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            // Only the first color is used here, unlike the library's LinePagerIndicator, which
            // picks a color per page from the list and blends between them as the pager scrolls.
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int current = Math.min(mPosition, mPositions.size() - 1);
        int next = Math.min(current + 1, mPositions.size() - 1);
        float left = lineLeft(mPositions.get(current)) + (lineLeft(mPositions.get(next)) - lineLeft(mPositions.get(current))) * mOffset;
        float right = lineRight(mPositions.get(current)) + (lineRight(mPositions.get(next)) - lineRight(mPositions.get(current))) * mOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(Rect tab) {
        return mMode == MODE_EXACTLY ? tab.centerX() - mLineWidth / 2 : tab.left;
    }

    private float lineRight(Rect tab) {
        return mMode == MODE_EXACTLY ? tab.centerX() + mLineWidth / 2 : tab.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositions.clear();
        mPositions.addAll(dataList);
        invalidate();
    }
}
