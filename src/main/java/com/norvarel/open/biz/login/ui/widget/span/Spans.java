package com.norvarel.open.biz.login.ui.widget.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styled text built piece by piece: each text() starts a piece that the following size(),
 * color() and click() style.
 */
public class Spans extends SpannableStringBuilder {
    private int start;

    public static Spans builder() {
        return new Spans();
    }

    public Spans text(CharSequence text) {
        start = length();
        append(text == null ? "" : text);
        return this;
    }

    /** Text size in px. */
    public Spans size(int px) {
        setSpan(new AbsoluteSizeSpan(px), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spans color(int color) {
        setSpan(new ForegroundColorSpan(color), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Makes the piece clickable in the TextView (which gets a LinkMovementMethod). */
    public Spans click(TextView textView, ClickableSpan span) {
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public Spans build() {
        return this;
    }
}
