/*
 * A mutable holder for a bubble's shape, with a plain getter and setter per field and no checks,
 * so every value starts at 0 until it is set. This class does not interpret the arrow values; the
 * drawing code reads them.
 */
package com.norvarel.framework.ui.popupwindow;

/**
 * A bubble's shape: corner radius (px), arrow side, arrow place along that side, arrow margin (dp).
 */
public class BubbleBean {
    private int roundCorner;
    private int arrowPosition;
    private int arrowIndex;
    private int arrowMargin;

    public int getRoundCorner() {
        return roundCorner;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    public int getArrowIndex() {
        return arrowIndex;
    }

    public void setArrowIndex(int arrowIndex) {
        this.arrowIndex = arrowIndex;
    }

    public int getArrowMargin() {
        return arrowMargin;
    }

    public void setArrowMargin(int arrowMargin) {
        this.arrowMargin = arrowMargin;
    }
}
