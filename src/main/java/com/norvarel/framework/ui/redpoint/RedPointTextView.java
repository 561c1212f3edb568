/*
 * Text-carrying red-point badge whose height is fixed from a dimension, a taller one when the
 * stroke is on. Subclasses that opt in through distinguishOval become a padding-free square while
 * the text is exactly one character. setText re-runs init for those subclasses, so the background
 * shape and padding follow every text change.
 */
package com.norvarel.framework.ui.redpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.norvarel.framework.ui.R;

public abstract class RedPointTextView extends RedPoint {

    public RedPointTextView(final Context context) {
        super(context);
    }

    public RedPointTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPointTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final boolean fitDrawOval = fitDrawOval();
        final int measureSpec;
        // Height is always EXACTLY the chosen dimension. When drawing an oval, the width reuses
        // that same spec, so a single digit like "5" gets a square and its oval background becomes
        // a circle. Text like "99" keeps the parent's width spec and widens with the text.
        if (supportStroke()) {
            measureSpec = MeasureSpec.makeMeasureSpec(getContext().getResources()
                    .getDimensionPixelSize(R.dimen.red_point_prompt_with_stroke_height), MeasureSpec.EXACTLY);
            super.onMeasure(fitDrawOval ? measureSpec : widthMeasureSpec, measureSpec);
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(getContext().getResources()
                    .getDimensionPixelSize(R.dimen.red_point_prompt_height), MeasureSpec.EXACTLY);
            super.onMeasure(fitDrawOval ? measureSpec : widthMeasureSpec, measureSpec);
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        if (distinguishOval()) {
            init();
        }
    }

    protected abstract boolean distinguishOval();

    @Override
    protected void init() {
        super.init();
        // Zero padding lets a single character sit centered in the square; otherwise the prompt
        // padding is applied on the left and right only.
        if (fitDrawOval()) {
            setPadding(0, 0, 0, 0);
        } else {
            final int padding = getContext().getResources().getDimensionPixelSize(R.dimen.red_point_prompt_padding);
            setPadding(padding, 0, padding, 0);
        }
    }

    @SuppressLint("deprecation")
    @Override
    protected void decorateText() {
        setGravity(Gravity.CENTER);
        setTextColor(getContext().getResources().getColor(R.color.red_point_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public final boolean fitDrawOval() {
        return distinguishOval() && contentToOval();
    }

    @SuppressWarnings("WeakerAccess")
    public final boolean contentToOval() {
        final CharSequence text = getText();
        // Null text, empty text and text of two or more characters all give false.
        return text != null && text.length() == 1;
    }
}
