/*
 * A text view whose typeface follows its selected state: selected switches to the default bold
 * typeface and deselected returns to the default one, replacing any typeface set earlier.
 */
package com.quaveza.chirpnews.commonui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 选中变粗的字体
 */
public class SelectBoldTextView extends AppCompatTextView {

    public SelectBoldTextView(Context context) {
        super(context);
    }

    public SelectBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // Super runs first so the view's own selected and drawable state still update as usual.
        super.setSelected(selected);
        Typeface typeface = selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        setTypeface(typeface);
    }
}
