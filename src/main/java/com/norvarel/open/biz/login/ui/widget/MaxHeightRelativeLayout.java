/*
 * A RelativeLayout whose measured height is capped by the maxHeight styleable attribute, applied
 * by rewriting the height spec before normal measuring.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvarel.open.biz.login.ui.R;

public class MaxHeightRelativeLayout extends RelativeLayout{

    /**
     * Zero or below means no cap; the context-only constructor never reads attributes, so it stays
     * 0.
     */
    private int mMaxHeight;

    public MaxHeightRelativeLayout(Context context) {
        super(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout);
        // getLayoutDimension also accepts match_parent and wrap_content, which are negative
        // constants and so turn the cap off.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRelativeLayout_maxHeight, mMaxHeight);
        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined: with maxHeight 300 px, even an exact
        // 500 px from the parent measures at most 300 px.
        heightMeasureSpec = mMaxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
