/*
 * RecyclerView whose height can be capped by the averse_maxHeight layout attribute. When the cap
 * is positive, measuring replaces the parent's height spec with an AT_MOST spec of that size. The
 * list then grows with its content up to the cap.
 */
package com.norvarel.open.averse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.open.averse.R;

/**
 * 可限定用于合规化弹窗显示的权限列表
 */
public class PermissionRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
    public PermissionRecyclerView(Context context) {
        super(context);
    }

    public PermissionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public PermissionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AverseRecyclerView);
        // match_parent and wrap_content come back negative (-1 and -2), which leaves the cap off.
        // The fallback is the current field value, 0.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.AverseRecyclerView_averse_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int measureSpec = heightSpec;
        if (mMaxHeight>0){
            // The parent's spec is dropped entirely. For example, EXACTLY 800px with a 300px cap
            // becomes AT_MOST 300px, and EXACTLY 200px with a 300px cap becomes AT_MOST 300px.
            measureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec,measureSpec);
    }
}
