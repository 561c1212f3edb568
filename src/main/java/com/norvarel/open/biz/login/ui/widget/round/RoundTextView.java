/*
 * Attaches one RoundViewDelegate to the TextView at construction; callers reach it through
 * getDelegate() and use its setters to restyle the background.
 */
package com.norvarel.open.biz.login.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a rounded background, set through its delegate.
 */
public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        // Passes null attrs so both constructors share the one delegate setup.
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The delegate changes nothing until one of its setters runs, so the view keeps its
        // inflated background until then.
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
