/*
 * Shows one digit that rolls from one value of 0–9 to another, upward or downward, and ends with a
 * bounce. setNumber sets a target, and the draw loop then runs itself: onDraw posts
 * mScrollRunnable, which lowers mOffset by an eased step and invalidates, so onDraw runs again.
 * Each time mOffset reaches -1, one digit has scrolled out and calNum moves thisPosition on by
 * one; the loop stops when it equals toPostion. The bounce is a ValueAnimator whose value replaces
 * the scroll offset in drawText until onDraw sees its end flag. A toPostion of -1 switches to
 * drawing plain static mText.
 */
package com.norvarel.qukan.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.norvarel.qukan.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:漂亮的数字滚动控件
 * <P>
 */
public class ScrollNumberView extends View {

    // ATTRIBUTES
    private String mText = "0";

    //高度偏移
    int textOffset = 70;
    /**
     * Centre of the content area; digits are drawn with centre alignment, so this is the x of every
     * digit.
     */
    private float mTextCenterX;
    /**
     * Row pitch, which is the glyph height plus textOffset, set by measureTextHeight; each digit
     * step moves the rows by this many pixels.
     */
    private int mTextHeight;
    /**
     * True from startBounce until onDraw sees the animator's end; while true, onDraw draws only
     * the bounce offset and ignores scroll state.
     */
    private boolean mBounceRunning = false;
    /**
     * Set by the end listener and read in onDraw, which then drops the animator so a later scroll
     * can start a new bounce.
     */
    private boolean mBounceAnimatorEnd = false;
    /**
     * A larger value lowers the bounce peak in startBounce.
     */
    private int mPosition = 0;


    /**
     * 定义滚动类型的枚举
     */
    public enum ScrollOrientation {top, bottom}

    ScrollOrientation scrolltype = ScrollOrientation.top;
    /**
     * Indexes into this list are the positions; every step wraps around its ten entries.
     */
    List<String> numberList = new ArrayList<>();
    /**
     * thisPaint draws the digit in view and does all text measuring; nextPaint draws the incoming
     * neighbour.
     */
    private Paint thisPaint;
    private Paint nextPaint;

    {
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
    }

    /**
     * 初始化的高度速度
     */
    public float DEFAULT_VELOCITY = 0.15f;

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 上一次的那个数字的位置
     */
    private int thisPosition = 0;

    private Rect mTextBounds = new Rect();

    private int mTextColor = Color.GRAY;

    private Interpolator mInterpolator = new BounceInterpolator();
    private ValueAnimator mBounceAnimator;
    private float mBounceAnimatedValue;
    private int bounceAnimationDuration = 1000;

    public void setScrolltype(ScrollOrientation scrolltype) {
        this.scrolltype = scrolltype;
    }

    public ScrollNumberView(Context context) {
        this(context, null);
    }

    public ScrollNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化画笔

        thisPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        thisPaint.setTextAlign(Paint.Align.CENTER);
        thisPaint.setTextSize(30.0F);
        thisPaint.setColor(mTextColor);
        FontsUtil.getInstance(getContext()).getNumTypefaceSpan().updateDrawState((TextPaint) thisPaint);

        nextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        nextPaint.setTextAlign(Paint.Align.CENTER);
        nextPaint.setTextSize(30.0F);
        nextPaint.setColor(mTextColor);

        FontsUtil.getInstance(getContext()).getNumTypefaceSpan().updateDrawState((TextPaint) nextPaint);
        measureTextHeight();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        // Height is three bare glyph heights, not three row pitches; drawText shifts its rows by
        // half the difference to keep the digit centred.
        setMeasuredDimension(widthSize, (mTextHeight - textOffset) * 3);
        mTextCenterX = getPaddingLeft() + ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) >>> 1);
    }

    /**
     * 从当前位置滚动到指定数字
     */
    public void setNumber(int number) {
        // Starts from the digit shown now, so successive calls chain one scroll after another.
        this.setNumber(thisPosition, number);
    }

    /**
     * Total digit steps of the current scroll; the runnable divides the steps left by it for
     * progress, and onDraw bounces only while it is above zero.
     */
    private int mDeltaNum;

    /**
     * Sets the step total to ten plus count, advances one digit at once and posts a step; the loop
     * still ends where thisPosition meets toPostion.
     */
    public void repetition(int count) {

        mDeltaNum = numberList.size() + count;
        calNum();
        postDelayed(mScrollRunnable, 0);
    }


    /**
     * Neighbour that scrolls in next: one above thisPosition for bottom, one below for top,
     * wrapped.
     */
    private int mNextNum;
    /**
     * Target digit index, or -1 in static text mode.
     */
    private int toPostion;

    /**
     * 从start滚动到end，方向由scrolltype决定
     */
    public void setNumber(int start, int end) {

        // Targets past the last digit are dropped silently.
        if (end > numberList.size() - 1) {

            return;
        }
        // Compares with the current digit, not start: if it is already there, only the text is
        // synced and no scroll or bounce runs.
        if (thisPosition == end) {
            if (!getmText().equals(numberList.get(end))) {
                setText(end);
            }
            return;
        }
        mOffset = 0;
        thisPosition = start;
        toPostion = end;
        if (scrolltype == ScrollOrientation.bottom) {
            // Bottom counts upward with wrap: from 7 to 2 is 10 - 7 + 2 = 5 steps (7,8,9,0,1,2).
            mDeltaNum = toPostion > thisPosition ? toPostion - thisPosition : numberList.size() - thisPosition + toPostion;
            mNextNum = thisPosition + 1 >= numberList.size() ? 0 : thisPosition + 1;
        } else {
            // Top counts downward with wrap: from 2 to 7 is 10 - 7 + 2 = 5 steps (2,1,0,9,8,7).
            mDeltaNum = thisPosition > toPostion ? thisPosition - toPostion : numberList.size() - toPostion + thisPosition;
            mNextNum = thisPosition - 1 < 0 ? numberList.size() - 1 : thisPosition - 1;


        }
        // Width comes from the "0" glyph, so every digit gets the same width.
        measureWidth("0");
        // The first draw sees thisPosition != toPostion and posts the first scroll step.
        invalidate();

    }


    public void setText(String text) {
        // With -1, onDraw draws mText and posts no more scroll steps.
        toPostion = -1;
        mText = text;

        // Only the first character sets the width.
        measureWidth(text);
        invalidate();

    }

    public void setText(int index) {

        if (index > numberList.size() - 1) {

            return;
        }
        toPostion = -1;
        thisPosition = index;
        mText = numberList.get(index);
        measureWidth("0");
        invalidate();
    }

    /**
     * 测量宽度
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {

        int widthResult = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthSpecMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Without an exact size, the width is that of the "0" glyph; for AT_MOST it is
                // capped by the spec size.
                thisPaint.getTextBounds("0", 0, 1, mTextBounds);
                widthResult = mTextBounds.width();
                break;
            case MeasureSpec.EXACTLY:
                widthResult = widthSpecSize;
                break;
        }

        if (widthSpecMode == MeasureSpec.AT_MOST)
            widthResult = Math.min(widthResult, widthSpecSize);

        // Padding is added after the cap, so the result can exceed an AT_MOST size.
        return widthResult + getPaddingLeft() + getPaddingRight();
    }

    private float mOffset;

    @Override
    protected void onDraw(Canvas canvas) {

        //当弹跳动画进行的时候只进行弹跳
        if (mBounceRunning) {
            // The flag is acted on here rather than in the listener; the last value is still drawn
            // this frame, and the invalidate redraws in normal mode.
            if (mBounceAnimatorEnd) {
                mBounceAnimator = null;
                mBounceRunning = false;
                invalidate();
            }
            drawText(canvas, mBounceAnimatedValue);
            return;
        }

        if (toPostion == -1) {
            // The baseline is half the height plus half the glyph height, the same place drawText
            // puts the current digit at rest.
            canvas.drawText(mText, mTextCenterX, getHeight() / 2.0F + mTextHeight / 2.0F - textOffset / 2.0F, thisPaint);
            return;
        }

        // A full digit has scrolled out, so reset and move one position on; values above 0 are
        // clamped back to 0.
        if (mOffset <= -1.0) {

            mOffset = 0;
            calNum();

        } else if (mOffset >= 0) {
            mOffset = 0;
        }

        // Posting the runnable from onDraw keeps the loop going until the target digit is reached.
        if (thisPosition != toPostion) {
            postDelayed(mScrollRunnable, 0);
            drawText(canvas, mOffset * mTextHeight);

        } else {
            drawText(canvas, 0);

            // Bounce only after a real scroll; zeroing mDeltaNum stops later redraws from starting
            // another.
            if (mDeltaNum > 0) {
                startBounce();
            }
            mDeltaNum = 0;
        }

    }

    private void startBounce() {
        //弹跳动画
        if (mBounceAnimator == null) {
            mBounceAnimatedValue = 0;
            mBounceRunning = true;
            mBounceAnimatorEnd = false;
            // The peak is the smaller of a quarter row and a row over mPosition + 2, in integer
            // pixels: with a 92 px row, position 0 gives 23 and position 6 gives 11.
            mBounceAnimator = ValueAnimator.ofFloat(0, Math.min(mTextHeight / 4, mTextHeight / (mPosition + 2)), 0);
            mBounceAnimator.setDuration(bounceAnimationDuration);
            mBounceAnimator.setInterpolator(new BounceInterpolator());
            //监听器
            mBounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBounceAnimatedValue = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            //结束
            mBounceAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBounceAnimatorEnd = true;
                }
            });

            mBounceAnimator.start();

        }
    }

    private void drawText(Canvas canvas, float offset) {
        int valueBase;
        int overBase;
        if (scrolltype == ScrollOrientation.top) {
            // Top: the next digit sits one row below and both rise as offset goes negative; a
            // positive bounce value pushes the digit down.
            valueBase = (int) (offset - textOffset / 2.0F) + mTextHeight * 2;
            overBase = valueBase + mTextHeight;

        } else {
            // Bottom mirrors this: negating offset moves the digits down, and the next digit sits
            // one row above.
            valueBase = (int) -(offset + textOffset / 2.0F) + mTextHeight * 2;
            overBase = valueBase - mTextHeight;

        }

        // Centres the three-row band. For a 22 px glyph, the row is 92 and the height 66, so the
        // shift is (276 - 66) / 2 = 105; top at offset 0 gives valueY 149 - 105 = 44 and overY
        // 136, below the view.
        int valueY = valueBase - (3 * mTextHeight - getHeight()) / 2;
        int overY = overBase - (3 * mTextHeight - getHeight()) / 2;
        /**绘制当前数字*/


        if (toPostion != -1) {
            // Keeps mText equal to the digit on screen, for getmText and later static draws.
            mText = numberList.get(thisPosition);
        }
        canvas.drawText(numberList.get(thisPosition), mTextCenterX, valueY, thisPaint);
        canvas.drawText(numberList.get(mNextNum), mTextCenterX, overY, nextPaint);


    }

    /**
     * 计算下一个数字的位置
     */
    private void calNum() {

        // Moves one digit in the scroll direction with wrap and picks the neighbour beyond it; top
        // from 0 gives 9 with 8 next.
        if (scrolltype == ScrollOrientation.bottom) {
            thisPosition++;
            thisPosition = thisPosition >= numberList.size() ? 0 : thisPosition;
            mNextNum = thisPosition + 1 < numberList.size() ? thisPosition + 1 : 0;
        } else {
            thisPosition--;
            thisPosition = thisPosition <= -1 ? numberList.size() - 1 : thisPosition;
            mNextNum = thisPosition - 1 < 0 ? numberList.size() - 1 : thisPosition - 1;
        }
    }

    private void measureTextHeight() {
        thisPaint.getTextBounds(numberList.get(thisPosition), 0, 1, mTextBounds);
        mTextHeight = mTextBounds.height() + textOffset;
    }

    public void setTextSize(int size) {
        thisPaint.setTextSize(size);
        nextPaint.setTextSize(size);

        // Height depends on text size, so it is remeasured before requestLayout triggers
        // onMeasure.
        measureTextHeight();

        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;

        thisPaint.setColor(mTextColor);
        nextPaint.setColor(mTextColor);

        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        // Used only for scroll easing; the bounce always uses its own BounceInterpolator.
        mInterpolator = interpolator;
    }

    public String getmText() {
        return mText;
    }

    private void measureWidth(String text) {
        if (getLayoutParams() == null) {
            return;
        }
        thisPaint.getTextBounds(text, 0, Math.min(1, text.length()), mTextBounds);
        // Writes the width straight into the layout params.
        getLayoutParams().width = mTextBounds.width();
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBounceAnimator != null) {
            mBounceAnimator.cancel();
            mBounceAnimator = null;
        }
    }

    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int disNum = 0;
            if (scrolltype == ScrollOrientation.bottom) {
                // Steps left in the scroll direction; equal positions count as a full ten.
                if (toPostion <= thisPosition) {
                    disNum = numberList.size() - thisPosition + toPostion;
                } else {
                    disNum = toPostion - thisPosition;
                }
            } else {
                if (thisPosition <= toPostion) {
                    disNum = numberList.size() - toPostion + thisPosition;
                } else {
                    disNum = thisPosition - toPostion;
                }
            }

            // Step = 0.15 × (1.3 − factor) of a row: at the start the default interpolator gives
            // factor 0, so 0.195, about six draws per digit; as factor nears 1 the step shrinks
            // toward 0.045.
            float percentage = (float) (1 - disNum * 1.0 / mDeltaNum);
            float factor = mInterpolator.getInterpolation(percentage);
            mOffset -= DEFAULT_VELOCITY * (1.0f - factor + 0.3);
            invalidate();
        }
    };
}
