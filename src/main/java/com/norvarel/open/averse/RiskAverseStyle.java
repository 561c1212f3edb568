/*
 * Mutable holder for the appearance returned by the provider's getStyle: a theme colour int, an
 * icon drawable int and whether the close layout sits at the top or bottom. Both ints stay 0 until
 * set. The close layout defaults to BOTTOM, and the setter does not reject null.
 */
package com.norvarel.open.averse;

public class RiskAverseStyle {

    public enum CloseLayoutMode {
        TOP, BOTTOM
    }

    private int mThemeColor;
    private int mIconDrawable;
    private CloseLayoutMode mCloseLayoutMode = CloseLayoutMode.BOTTOM;


    public int getThemeColor() {
        return mThemeColor;
    }

    public void setThemeColor(int mThemeColor) {
        this.mThemeColor = mThemeColor;
    }

    public int getIconDrawable() {
        return mIconDrawable;
    }

    public void setIconDrawable(int mIconDrawable) {
        this.mIconDrawable = mIconDrawable;
    }

    public CloseLayoutMode getCloseLayoutMode() {
        return mCloseLayoutMode;
    }

    public void setCloseLayoutMode(CloseLayoutMode mCloseLayoutMode) {
        this.mCloseLayoutMode = mCloseLayoutMode;
    }
}
