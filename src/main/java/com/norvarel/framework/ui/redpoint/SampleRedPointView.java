/*
 * Plain red dot without text styling: an oval filled with one color, sized only from resources.
 * onMeasure ignores the parent's specs and reports a square, using a separate dimension when the
 * stroke flag is set.
 */
package com.norvarel.framework.ui.redpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.norvarel.framework.ui.R;

public class SampleRedPointView extends RedPoint {

    public SampleRedPointView(final Context context) {
        super(context);
    }

    public SampleRedPointView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleRedPointView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("deprecation")
    protected void decorateBackground(final GradientDrawable drawable) {
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(getContext().getResources().getColor(R.color.red_point_gradient_single_color));
    }

    @Override
    protected void decorateText() {
        // empty
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size;
        if (supportStroke()) {
            size = getContext().getResources().getDimensionPixelSize(R.dimen.red_point_simple_with_stroke_size);
        } else {
            size = getContext().getResources().getDimensionPixelSize(R.dimen.red_point_simple_size);
        }
        // Width and height are the same value, so the oval background draws as a circle whatever
        // size the layout requests.
        setMeasuredDimension(size, size);
    }
}
