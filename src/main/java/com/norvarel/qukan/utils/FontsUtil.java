package com.norvarel.qukan.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * The app's number typeface (assets/fonts/qtt_num_typeface.ttf), loaded once.
 */
public class FontsUtil {
    private static final String NUM_FONT = "fonts/qtt_num_typeface.ttf";
    private static volatile FontsUtil instance;
    private final Typeface numTypeface;

    private FontsUtil(Context context) {
        numTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), NUM_FONT);
    }

    public static FontsUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (FontsUtil.class) {
                if (instance == null) {
                    instance = new FontsUtil(context);
                }
            }
        }
        return instance;
    }

    /** The number typeface as a span, for a paint: ScrollNumberView's digits. */
    public MetricAffectingSpan getNumTypefaceSpan() {
        return getCharTypefaceSpan();
    }

    /** A new span (a span can mark one range only) setting the number typeface. */
    public MetricAffectingSpan getCharTypefaceSpan() {
        return new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(numTypeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(numTypeface);
            }
        };
    }
}
