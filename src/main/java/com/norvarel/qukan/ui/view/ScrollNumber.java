/*
 * Draws one digit and animates changes by stepping through the digits 0 to 9 in order, one line
 * height per step, wrapping past 9 or 0. setNumber records the start and target indices and the
 * step count, and invalidate starts a frame loop. Each onDraw posts mScrollRunnable, which lowers
 * mOffset by an eased amount and invalidates again. Once mOffset reaches -1, onDraw resets it and
 * calNum advances one digit, and the loop ends when the current index equals the target. setText
 * sets the target to -1, which makes onDraw paint a fixed string with no animation.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ScrollNumber extends View {
    /**
     * Base fraction of a line height that mOffset moves per frame, scaled by the easing in
     * mScrollRunnable.
     */
    public static final float DEFAULT_VELOCITY = 0.15f;

    /**
     * Last text shown; drawText overwrites it with the current digit every frame, so getmText
     * follows the animation.
     */
    private String mText = "0";
    private float mTextCenterX;
    /**
     * Glyph height of a digit in pixels; the view is three of these tall and draws its main
     * baseline at twice this.
     */
    private int mTextHeight;
    private Rect mTextBounds;
    private int mTextColor;

    /**
     * 目前文本所在下标
     */
    private int thisPosition;
    /**
     * 动画移动方向 up , down
     */
    public enum ScrollOrientation {
        /**
         * top counts upward (7, 8, 9, 0) with digits sliding up; bottom counts downward with
         * digits sliding down.
         */
        top, bottom
    }

    ScrollOrientation scrolltype = ScrollOrientation.top;
    /**
     * 目标文本所在下标
     */
    private int toPostion;
    /**
     * 目标与当前位置距离
     */
    private int mDeltaNum;
    /**
     * 紧挨当前数字的下一个数字的坐标
     */
    private int mNextNum;
    /**
     * 组件所占比率
     */
    private float mOffset;

    /**
     * Index equals digit value, which setNumber, calNum and the runnable rely on for their wrap
     * arithmetic.
     */
    List<String> numberList;

    /**
     * 动画插值器
     */
    private Interpolator mInterpolator;
    /**
     * 动画重绘
     */
    private Runnable mScrollRunnable;

    private Paint thisPaint;
    private Paint nextPaint;

    public void setScrolltype(ScrollOrientation scrolltype) {
        this.scrolltype = scrolltype;
    }

    public ScrollNumber(Context context) {
        this(context, null);
    }

    public ScrollNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numberList = new ArrayList<>();
        numberList.add("0");
        numberList.add("1");
        numberList.add("2");
        numberList.add("3");
        numberList.add("4");
        numberList.add("5");
        numberList.add("6");
        numberList.add("7");
        numberList.add("8");
        numberList.add("9");
        this.thisPosition = 0;

        mTextBounds = new Rect();
        mTextColor = Color.GRAY;
        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // tempPostion is the number of steps still left in the scroll direction, and x is
                // the fraction done. With the default AccelerateDecelerateInterpolator, a 5-step
                // scroll starts at x = 0 and moves 0.15 × 1.3 = 0.195 of a line per frame; at 4 of
                // 5 steps done, x = 0.8, interpolation ≈ 0.905, so about 0.059 per frame.
                int tempPostion = 0;
                if (scrolltype == ScrollOrientation.top) {
                    if (toPostion <= thisPosition) {
                        tempPostion = (numberList.size() - thisPosition) + toPostion;

                    } else {
                        tempPostion = toPostion - thisPosition;
                    }
                } else {
                    if (thisPosition <= toPostion) {
                        tempPostion = (numberList.size() - toPostion) + thisPosition;

                    } else {
                        tempPostion = thisPosition - toPostion;
                    }
                }

                float x = (float) (1.0 - tempPostion * 1.0 / mDeltaNum);
                mOffset -= DEFAULT_VELOCITY * (1.0f - mInterpolator.getInterpolation(x) + 0.3);
                invalidate();
            }
        };
        mInterpolator = new AccelerateDecelerateInterpolator();

        thisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thisPaint.setTextAlign(Paint.Align.CENTER);
        thisPaint.setTextSize(30);
        thisPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thisPaint.setColor(mTextColor);
        nextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nextPaint.setTextAlign(Paint.Align.CENTER);
        nextPaint.setTextSize(30);
        nextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        nextPaint.setColor(mTextColor);
        measureTextHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        // The middle line holds the digit, and the lines above and below hold the neighbour as it
        // slides in.
        int measuredHeight = mTextHeight * 3;
        setMeasuredDimension(measureWidth, measuredHeight);

        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // >>> 1 halves the content width to find the horizontal centre.
        mTextCenterX = getPaddingLeft() + (contentWidth >>> 1);
    }

    /**
     * Scrolls from the digit currently shown.
     */
    public void setNumber(int number) {
        setNumber(thisPosition, number);
    }

    /**
     * Stretches the step count to a full list plus i and advances one digit at once. Because the
     * frame loop runs until the current index equals the target again, a digit already on its
     * target makes a whole turn back to it. Nothing animates while the target is -1, as after
     * setText.
     */
    public void repetition(int i) {
        mDeltaNum=numberList.size()+i;

        calNum();
        postDelayed(mScrollRunnable, 0);
    }
    /**
     * 设置数字
     *
     * @param number 设置指定文本
     *               @param position 当前文本
     */
    public void setNumber(int position, int number) {
        // Values above 9 are ignored.
        if(number>numberList.size()-1){
            return;
        }
        // Already at the target: no scroll, but if static text other than this digit is showing,
        // the view switches back to the digit.
        if (thisPosition == number) {
            if (!getmText().equals(numberList.get(number)))
                setText(number);
            return;
        }

        mOffset = 0.0f;
        this.thisPosition = position;
        this.toPostion = number;
        if (scrolltype == ScrollOrientation.top) {
            // Steps in the scroll direction, wrapping: from 7 to 2 counting up is 10 - 7 + 2 = 5
            // (8, 9, 0, 1, 2). mNextNum is the neighbour drawn entering the view, 8 here.
            mDeltaNum = (toPostion > thisPosition) ? (toPostion - thisPosition) : (numberList.size() - thisPosition) + toPostion;
            mNextNum = ((thisPosition + 1) >= numberList.size()) ? 0 : (thisPosition + 1);
        } else {
            // Counting down from 2 to 7 is 10 - 7 + 2 = 5 (1, 0, 9, 8, 7); the neighbour is the
            // digit below, wrapping from 0 to 9.
            mDeltaNum = (thisPosition > toPostion) ? (thisPosition - toPostion) : (numberList.size() - toPostion) + thisPosition;
            mNextNum = (thisPosition - 1) < 0 ? numberList.size() : thisPosition;
            mNextNum = mNextNum - 1;
        }
        // Sizes the view to the width of the glyph 0 for the whole scroll.
        measureWidth("0");
        invalidate();

    }

    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(String text) {
        // A target of -1 switches onDraw to static mode; thisPosition is kept, so a later
        // setNumber still scrolls from the last digit index.
        toPostion = -1;
        this.mText=text;
        measureWidth(text);
        invalidate();
    }
    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(int text) {
        // Shows a digit statically and moves thisPosition to it, so the next setNumber scrolls
        // from this digit.
        if(text>numberList.size()-1){
            return;
        }
        toPostion = -1;
        this.thisPosition=text;
        mText=numberList.get(text);
        measureWidth(mText);
        invalidate();
    }



    private int measureWidth(int widthMeasureSpec) {
        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                // Without an exact width the view is as wide as the glyph 0, capped for AT_MOST;
                // padding is added in every mode, after the cap.
                thisPaint.getTextBounds("0", 0, 1, mTextBounds);
                width = mTextBounds.width();
                break;
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        width = width + getPaddingLeft() + getPaddingRight();
        return width;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Static mode: draw the stored text on the middle line at full opacity.
        if (toPostion == -1) {
            thisPaint.setAlpha(255);
            nextPaint.setAlpha(0);
            canvas.drawText(mText, mTextCenterX, mTextHeight * 2, thisPaint);
            return;
        }
        // Once a full line has scrolled, calNum moves to the next digit and the offset restarts; a
        // positive offset is clamped to zero.
        if (mOffset <= -1) {
            mOffset = 0;
            calNum();
        } else if (mOffset >= 0) {
            mOffset = 0;
        }
        if (thisPosition != toPostion) {
            postDelayed(mScrollRunnable, 0);
            // Cross-fade: at offset -0.25 the current digit has alpha 191 and the entering one 63.
            thisPaint.setAlpha((int) (255 * (1 - Math.abs(mOffset))));
            nextPaint.setAlpha((int) (255 * Math.abs(mOffset)));
            drawText(canvas, mOffset * mTextHeight);
        } else {
            thisPaint.setAlpha(255);
            nextPaint.setAlpha(0);
            drawText(canvas, 0);
        }
    }

    private void drawText(Canvas canvas, float offSet) {
        int y = 0;
        int nextY = 0;
        // Top mode moves the current baseline up by the offset and draws the neighbour one line
        // below; bottom mode mirrors both.
        if (scrolltype == ScrollOrientation.top) {
            y = (int) offSet + (mTextHeight * 2);
            nextY = y + mTextHeight;
        } else {
            y = (int) (-offSet) + (mTextHeight * 2);
            nextY = y - mTextHeight;
        }
        mText = numberList.get(thisPosition);
        canvas.drawText(mText, mTextCenterX, y, thisPaint);
        canvas.drawText(numberList.get(mNextNum), mTextCenterX, nextY, nextPaint);
    }

    private void calNum() {
        if (scrolltype == ScrollOrientation.top) {
            // Upward wraps 9 to 0, and the neighbour is the following digit, wrapping as well.
            thisPosition = (++thisPosition >= numberList.size()) ? 0 : thisPosition;
            mNextNum = (thisPosition + 1) < numberList.size() ? thisPosition + 1 : 0;
        } else {
            // Downward wraps 0 to 9, and the neighbour is the previous digit: from 0 this gives 9
            // with neighbour 8.
            thisPosition=thisPosition-1<=-1?numberList.size()-1:thisPosition-1;
            mNextNum = (thisPosition - 1) < 0 ? numberList.size() : thisPosition;
            mNextNum = mNextNum - 1;

        }


    }

    private void measureTextHeight() {
        // Height comes from the glyph of the digit at thisPosition, which is 0 at construction.
        thisPaint.getTextBounds(numberList.get(thisPosition), 0, 1, mTextBounds);
        mTextHeight = mTextBounds.height();
    }

    public void setTextSize(int size) {
        thisPaint.setTextSize(size);
        nextPaint.setTextSize(size);
        measureTextHeight();
        // Height depends on text size, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        thisPaint.setColor(mTextColor);
        nextPaint.setColor(mTextColor);
        invalidate();
    }

    public void setInterpolator(Interpolator mInterpolator) {
        this.mInterpolator = mInterpolator;
    }

    public String getmText() {
        return mText;
    }

    private void measureWidth(String text) {
        // Skips sizing until the view has layout params, as before it is added to a parent. Only
        // the first character is measured, an empty string measures none, and the width goes
        // straight into the params without padding.
        if(getLayoutParams()==null)return;
        thisPaint.getTextBounds(text, 0, Math.min(1, text.length()), mTextBounds);
        getLayoutParams().width = mTextBounds.width();
        requestLayout();
    }

}
