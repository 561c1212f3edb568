/*
 * Red-point badge filled with one solid color: an oval for one-character text and a rounded
 * rectangle otherwise. Because distinguishOval returns true, the parent rebuilds this background
 * on every setText and measures one-character text as a square, so the oval becomes a circle.
 */
package com.norvarel.framework.ui.redpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.norvarel.framework.ui.R;

public class RegularRedPointView extends RedPointTextView {

    @SuppressWarnings("unused")
    public RegularRedPointView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public RegularRedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public RegularRedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("deprecation")
    protected void decorateBackground(GradientDrawable drawable) {
        if (contentToOval()) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Any text that is not exactly one character, including empty text, gets a rounded
            // rectangle with the same radius on all four corners.
            drawable.setCornerRadius(getContext().getResources()
                    .getDimensionPixelSize(R.dimen.red_point_prompt_corner_radius));
        }
        if (Build.VERSION.SDK_INT >= 16) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setColor(getContext().getResources().getColor(R.color.red_point_gradient_single_color));
    }

    @Override
    protected boolean distinguishOval() {
        return true;
    }
}
