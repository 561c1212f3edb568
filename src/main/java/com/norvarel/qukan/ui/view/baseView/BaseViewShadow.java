/*
 * Configures the one paint that draws the view's outline as a shadow, either as a blur on all
 * sides or as a shadow layer offset in one of eight directions. checkShadow rebuilds the paint's
 * effect after a size or color change. needShadow, true only for a positive size, decides whether
 * the helper draws the shadow, insets the outline and uses a software layer.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import com.norvarel.qukan.ui.R;

public class BaseViewShadow{

    private Paint mPaint;                               //阴影画笔
    private int shadowSize = 0;                         //阴影大小
    private int shadowColor = 0;                    //阴影颜色
    private int shadowOrientation = 0;                  //阴影出现的方向
    private BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.OUTER;//模糊类型

    BaseViewShadow(TypedArray a) {
        shadowColor = a.getColor(R.styleable.QkLinearLayout_view_shadow_color, shadowColor);
        shadowSize = (int) a.getDimension(R.styleable.QkLinearLayout_view_shadow_size, shadowSize);
        shadowOrientation = a.getInt(R.styleable.QkLinearLayout_view_shadow_orientation, shadowOrientation);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(shadowColor);
        checkShadow();
    }

    void setShadow(int size, int color) {
        mPaint.setColor(color);
        shadowSize = size;
        shadowColor = color;
        checkShadow();
    }

    void setShadow(int size, int color, int orientation) {
        shadowOrientation = orientation;
        setShadow(size, color);
    }

    /**
     * Clears the previous mask filter and shadow layer so that only one effect applies.
     */
    private void checkShadow() {
        if (needShadow()) {
            // The offset and blur radius are half the size by integer division: size 10 gives 5,
            // and size 1 gives 0.
            int size = shadowSize / 2;
            mPaint.setMaskFilter(null);
            mPaint.clearShadowLayer();
            switch (shadowOrientation) {
                // Case 0 blurs outward by the full size. Cases 1 to 8 shift by the half size left,
                // up, right, down, up-left, up-right, down-right and down-left. Other values leave
                // the paint plain.
                case 0:
                    //四周模糊阴影
                    mPaint.setMaskFilter(new BlurMaskFilter(shadowSize, blurStyle));
                    break;
                case 1:
                    mPaint.setShadowLayer(size, -size, 0, shadowColor);
                    break;
                case 2:
                    mPaint.setShadowLayer(size, 0, -size, shadowColor);
                    break;
                case 3:
                    mPaint.setShadowLayer(size, size, 0, shadowColor);
                    break;
                case 4:
                    mPaint.setShadowLayer(size, 0, size, shadowColor);
                    break;
                case 5:
                    mPaint.setShadowLayer(size, -size, -size, shadowColor);
                    break;
                case 6:
                    mPaint.setShadowLayer(size, size, -size, shadowColor);
                    break;
                case 7:
                    mPaint.setShadowLayer(size, size, size, shadowColor);
                    break;
                case 8:
                    mPaint.setShadowLayer(size, -size, size, shadowColor);
                    break;
                default:
                    break;
            }
        }
    }

    int getShadowSize() {
        return shadowSize;
    }

    boolean needShadow() {
        return shadowSize > 0;
    }

    Paint refreshRegion() {
        return mPaint;
    }

    void setShadowSize(int size) {
        // Sizes of zero or less are ignored, so this cannot switch a shadow off; setShadow can.
        if (size <= 0) {
            return;
        }
        shadowSize = size;
        checkShadow();
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        mPaint.setColor(color);
        checkShadow();
    }

    public void setShadowOrientation(int orientation) {
        // The paint is not rebuilt here; the new direction applies at the next checkShadow call
        // from a size or color setter.
        this.shadowOrientation = orientation;
    }
}
