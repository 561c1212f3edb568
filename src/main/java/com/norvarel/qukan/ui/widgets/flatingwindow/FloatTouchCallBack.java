/*
 * Hooks with empty defaults that FloatTouchListener calls on down, up, click, move and snap end.
 */
package com.norvarel.qukan.ui.widgets.flatingwindow;

public abstract class FloatTouchCallBack {
    public void onTouchDonw() {
    }

    public void onTouchUp() {
    }

    public void onTouchClick() {
    }

    public void onTouchMove() {
    }

    public void onAnimationEnd(){

    }
}
