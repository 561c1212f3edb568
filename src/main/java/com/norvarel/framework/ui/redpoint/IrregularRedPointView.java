/*
 * Red-point badge whose background is a left-to-right two-color gradient rectangle, with one
 * corner radius on three corners and another on the bottom-left. It reuses its parent's text
 * measuring, padding and styling. Because distinguishOval returns false, it never switches to an
 * oval for single-character text, and its width always follows the parent's measure spec.
 */
package com.norvarel.framework.ui.redpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.norvarel.framework.ui.R;

public class IrregularRedPointView extends RedPointTextView {

    public IrregularRedPointView(final Context context) {
        super(context);
    }

    public IrregularRedPointView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IrregularRedPointView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("deprecation")
    protected void decorateBackground(final GradientDrawable drawable) {
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Orientation and the two gradient colors are set only on API 16 and above, so on older
        // devices this method supplies shape and corners but no colors.
        if (Build.VERSION.SDK_INT >= 16) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[] {
                    getContext().getResources().getColor(R.color.red_point_gradient_start_color),
                    getContext().getResources().getColor(R.color.red_point_gradient_end_color)
            });
        }

        final int rtRadius = getContext().getResources()
                .getDimensionPixelSize(R.dimen.red_point_prompt_corner_lt_radius);
        final int rbRadius = getContext().getResources()
                .getDimensionPixelSize(R.dimen.red_point_prompt_corner_lb_radius);
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so rtRadius rounds the first three corners and rbRadius only the
        // bottom-left.
        final float[] radius = new float[] {
                rtRadius, rtRadius,
                rtRadius, rtRadius,
                rtRadius, rtRadius,
                rbRadius, rbRadius
        };
        drawable.setCornerRadii(radius);
    }

    @Override
    protected boolean distinguishOval() {
        return false;
    }
}
