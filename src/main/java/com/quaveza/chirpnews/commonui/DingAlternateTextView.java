/*
 * A text view that applies the bundled DINAlternateBold.ttf font from assets in every constructor,
 * so views made in code or from XML get the same typeface.
 */
package com.quaveza.chirpnews.commonui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义通用的借助字体DINAlternateBold实现的TextView
 */
public class DingAlternateTextView extends AppCompatTextView {
    public DingAlternateTextView(Context context) {
        super(context);
        setTypeface();
    }

    public DingAlternateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public DingAlternateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    public void setTypeface() {
        // If the font file is missing or unreadable, the exception is only printed, and the
        // default typeface stays in place.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "DINAlternateBold.ttf");
            if (typeface != null) {
                setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
