/*
 * Each setter stores one value and then rebuilds the whole background through update(), which
 * gives the view a fresh GradientDrawable every time. The four per-corner radii start at -1,
 * meaning unset, and corner() lets each one fall back to the shared cornerRadius. For example,
 * setCornerRadius(12) followed by setCornerRadius_TL(0) gives a square top-left corner and 12 px
 * at the other three.
 */
package com.norvarel.open.biz.login.ui.widget.round;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a rounded background: a fill colour, a stroke, and a radius per corner (px).
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    /**
     * Any value from 0 up overrides cornerRadius for that corner; only a negative value defers to
     * it.
     */
    private int cornerRadiusTL = -1;
    private int cornerRadiusTR = -1;
    private int cornerRadiusBL = -1;
    private int cornerRadiusBR = -1;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    public void setStrokeWidth(int px) {
        strokeWidth = px;
        update();
    }

    public void setCornerRadius(int px) {
        cornerRadius = px;
        update();
    }

    public void setCornerRadius_TL(int px) {
        cornerRadiusTL = px;
        update();
    }

    public void setCornerRadius_TR(int px) {
        cornerRadiusTR = px;
        update();
    }

    public void setCornerRadius_BL(int px) {
        cornerRadiusBL = px;
        update();
    }

    public void setCornerRadius_BR(int px) {
        cornerRadiusBR = px;
        update();
    }

    /**
     * 0 counts as set and gives a sharp corner, so it does not fall back to the shared radius.
     */
    private float corner(int own) {
        return own >= 0 ? own : cornerRadius;
    }

    private void update() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        float tl = corner(cornerRadiusTL);
        float tr = corner(cornerRadiusTR);
        float br = corner(cornerRadiusBR);
        float bl = corner(cornerRadiusBL);
        // GradientDrawable takes x,y radius pairs clockwise from top-left, so the order is
        // top-left, top-right, bottom-right, bottom-left.
        bg.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        // A zero or negative width adds no stroke, so setting strokeColor alone shows nothing.
        if (strokeWidth > 0) {
            bg.setStroke(strokeWidth, strokeColor);
        }
        // This replaces whatever background the view had, including one set outside this delegate.
        view.setBackground(bg);
    }
}
