package com.norvarel.framework.ui.dialog;

import java.io.Serializable;

/**
 * One entry of a bottom operation dialog: its icon and text, and how its row or cell shows them.
 */
public class DialogOperationBean implements Serializable {
    private final int resId;
    private final CharSequence text;
    private int textSize;
    private boolean center;
    private int leftMargin;
    private boolean bold;
    private int textColor;
    private int cellWidth;

    /**
     * @param resId the icon's drawable id, 0 for none
     */
    public DialogOperationBean(int resId, CharSequence text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public CharSequence getText() {
        return text;
    }

    /** In sp; 0 keeps the layout's size. */
    public int getTextSize() {
        return textSize;
    }

    public DialogOperationBean setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public boolean isCenter() {
        return center;
    }

    public DialogOperationBean setCenter(boolean center) {
        this.center = center;
        return this;
    }

    /** In dp, for a row that is not centred. */
    public int getLeftMargin() {
        return leftMargin;
    }

    public DialogOperationBean setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public DialogOperationBean setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    /** A colour resource id, 0 for the theme's colour. */
    public int getTextColor() {
        return textColor;
    }

    public DialogOperationBean setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** A cell's width in px in the icon rows, 0 for the layout's width. */
    public int getCellWidth() {
        return cellWidth;
    }

    public DialogOperationBean setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        return this;
    }
}
