/*
 * Abstract base for red-point badge buttons. The constructor reads whether a stroke is wanted,
 * then init builds a fresh GradientDrawable, lets the subclass shape and fill it, adds the
 * optional stroke, installs it as the background and lets the subclass style the text. Changing
 * the stroke flag later repeats that same build.
 */
package com.norvarel.framework.ui.redpoint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.norvarel.framework.ui.R;

public abstract class RedPoint extends Button {

    protected boolean supportStroke = false;

    public RedPoint(final Context context) {
        this(context, null);
    }

    public RedPoint(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPoint(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The rp_stroke attribute, default false, is read before init so that decorateStroke and
        // subclass measuring see the right value; the TypedArray is recycled at once.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.rp);
        supportStroke = ta.getBoolean(R.styleable.rp_rp_stroke, false);
        ta.recycle();

        init();
    }

    protected final boolean supportStroke() {
        return supportStroke;
    }

    protected abstract void decorateBackground(final GradientDrawable drawable);

    protected void decorateStroke(final GradientDrawable drawable) {
        if (supportStroke) {
            drawable.setStroke(getContext().getResources().getDimensionPixelSize(R.dimen.red_point_stroke_width),
                    getContext().getResources().getColor(R.color.red_point_stroke_color));
        }
    }

    protected abstract void decorateText();

    protected void init() {
        final GradientDrawable d = new GradientDrawable();
        decorateBackground(d);
        decorateStroke(d);
        setBackgroundDrawable(d);
        decorateText();
    }

    /**
     * An unchanged value returns early. Otherwise a new layout is requested, because subclasses
     * pick their measured size by this flag, and the background is rebuilt so the stroke is added
     * or dropped.
     */
    public final void setSupportStroke(final boolean isSupport) {
        if (supportStroke == isSupport) {
            return;
        }

        supportStroke = isSupport;
        requestLayout();
        init();
    }

    public final boolean isSupportStroke() {
        return supportStroke;
    }
}
