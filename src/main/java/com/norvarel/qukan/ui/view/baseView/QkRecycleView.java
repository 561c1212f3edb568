package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView drawn on the BaseView background: the QkLinearLayout attributes (fill, gradient,
 * pressed fill, radius, shadow, border) or the helper's setters. The shape is drawn under the
 * items and their dividers; the padding keeps the items off the shadow.
 */
public class QkRecycleView extends RecyclerView {

    private BaseViewHelper helper;

    public QkRecycleView(Context context) {
        this(context, null);
    }

    public QkRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QkRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new BaseViewHelper(this);
        helper.initAttrs(context, attrs);
        setWillNotDraw(false);
    }

    public BaseViewHelper getHelper() {
        return helper;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        int shadow = helper == null ? 0 : helper.getShadowSize();
        super.setPadding(Math.max(left, shadow), Math.max(top, shadow), Math.max(right, shadow), Math.max(bottom, shadow));
    }

    @Override
    public void draw(Canvas canvas) {
        helper.refreshRegion(canvas);
        super.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        helper.touch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
