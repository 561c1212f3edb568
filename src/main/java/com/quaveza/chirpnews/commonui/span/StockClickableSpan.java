/*
 * Draws a span's text in a fixed blue with no underline, adds a translucent background of the same
 * blue while flagged pressed, and on click passes its stored text to the given listener.
 */
package com.quaveza.chirpnews.commonui.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quaveza.chirpnews.util.PatternUtil;

public class StockClickableSpan extends ClickableSpan {
    //  html color="#006CFC"
    private final int TEXT_COLOR = Color.parseColor("#006CFC");
    private final int TEXT_BG_COLOR = Color.parseColor("#1F006CFC");
    private final String mText;
    private final PatternUtil.OnClickSpanListener mListener;
    private boolean mPressed;

    public StockClickableSpan(String text, PatternUtil.OnClickSpanListener clickListener) {
        mText = text;
        mListener = clickListener;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(TEXT_COLOR);
        ds.setUnderlineText(false);
        if (mPressed) {
            ds.bgColor = TEXT_BG_COLOR;
        } else {
            ds.bgColor = 0;
        }
    }

    /**
     * This only stores the flag; the owning view must invalidate so updateDrawState runs again and
     * the background appears or clears.
     */
    public void setPressed(boolean pressed) {
        mPressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClickSpan(mText);
    }
}
