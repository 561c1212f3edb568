package com.norvarel.open.biz.login.ui.widget.round;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a round view's background: its colour with each corner's own radius (in dp).
 */
public class RoundViewDelegate {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor;
    private int mCornerRadiusTL;
    private int mCornerRadiusTR;
    private int mCornerRadiusBL;
    private int mCornerRadiusBR;

    public RoundViewDelegate(View view) {
        mView = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            mBackgroundColor = ((ColorDrawable) background).getColor();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setCornerRadius_TL(int cornerRadius_TL) {
        mCornerRadiusTL = cornerRadius_TL;
        setBgSelector();
    }

    public void setCornerRadius_TR(int cornerRadius_TR) {
        mCornerRadiusTR = cornerRadius_TR;
        setBgSelector();
    }

    public void setCornerRadius_BL(int cornerRadius_BL) {
        mCornerRadiusBL = cornerRadius_BL;
        setBgSelector();
    }

    public void setCornerRadius_BR(int cornerRadius_BR) {
        mCornerRadiusBR = cornerRadius_BR;
        setBgSelector();
    }

    public void setBgSelector() {
        float density = mView.getResources().getDisplayMetrics().density;
        float tl = mCornerRadiusTL * density;
        float tr = mCornerRadiusTR * density;
        float br = mCornerRadiusBR * density;
        float bl = mCornerRadiusBL * density;
        mBackground.setColor(mBackgroundColor);
        mBackground.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        mView.setBackground(mBackground);
    }
}
