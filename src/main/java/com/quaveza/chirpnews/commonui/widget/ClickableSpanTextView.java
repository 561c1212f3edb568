/*
 * Turns touches on a SpannedString into clicks on the StockClickableSpan under the finger: down
 * marks that span pressed, a move past the system touch slop drops it, and up fires onClick only
 * when the span under the finger is the one pressed at down. Events not consumed here go to the
 * standard text view handling.
 */
package com.quaveza.chirpnews.commonui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaveza.chirpnews.commonui.span.StockClickableSpan;

/**
 * 处理{@link StockClickableSpan}点击事件。
 *
 */
public class ClickableSpanTextView extends AppCompatTextView {
    private int mLastX;
    private int mLastY;
    /**
     * The span pressed at ACTION_DOWN, or null when none was hit or the touch moved past the slop.
     */
    private StockClickableSpan mDownClickSpan;

    public ClickableSpanTextView(Context context) {
        super(context);
        // Clickable makes the base handling consume ACTION_DOWN, which handleSpanClick does not,
        // so later move and up events still arrive.
        setClickable(true);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!handleSpanClick(motionEvent))
            return super.onTouchEvent(motionEvent);
        return true;
    }

    private boolean handleSpanClick(MotionEvent motionEvent) {
        // Other text types, SpannableString included, skip span handling entirely.
        if (!(getText() instanceof SpannedString)) {
            return false;
        }
        SpannedString stringSpanned = (SpannedString) getText();
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastX = (int) motionEvent.getX();
            mLastY = (int) motionEvent.getY();
            mDownClickSpan = getClickSpan(motionEvent, stringSpanned);
            if (mDownClickSpan != null) {
                //绘制文字背景色
                mDownClickSpan.setPressed(true);
                invalidate();
            }
        }
        // With a slop of 8 px, for example, a finger that drifts 10 px on either axis drops the
        // press, so a scroll is not taken as a click.
        if (action == MotionEvent.ACTION_MOVE) {
            if (mDownClickSpan == null) {
                invalidate();
                return false;
            }
            //判断移动距离是否超过触摸阈值
            if (Math.abs(motionEvent.getX() - mLastX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                    Math.abs(motionEvent.getY() - mLastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (mDownClickSpan != null) {
                    mDownClickSpan.setPressed(false);
                    mDownClickSpan = null;
                }
                invalidate();
                return false;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            StockClickableSpan touchedClickSpan = getClickSpan(motionEvent, stringSpanned);
            if (mDownClickSpan != null) {
                mDownClickSpan.setPressed(false);
            }
            invalidate();
            // Comparing by reference means lifting over a different span, or over no span, fires
            // nothing.
            if (mDownClickSpan != null && touchedClickSpan == mDownClickSpan) {
                mDownClickSpan.onClick(this);
                return true;
            }
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            if (mDownClickSpan != null) {
                mDownClickSpan.setPressed(false);
            }
            invalidate();
        }
        return false;
    }

    public StockClickableSpan getClickSpan(MotionEvent motionEvent, SpannedString stringSpanned) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Subtracting padding and adding scroll moves the touch into the Layout's coordinates; x
        // 50 with left padding 10 and no scroll becomes 40.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();
        x += getScrollX();
        y += getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans touching that offset; if several overlap, the
        // first in the array is used.
        StockClickableSpan[] link = stringSpanned.getSpans(off, off,
                StockClickableSpan.class);
        if (link.length != 0) {
            return link[0];
        }
        return null;
    }
}
