/*
 * Strokes a border along the view's rounded outline and shrinks each corner radius by half the
 * stroke width so the stroke follows the fill's curve. Width and color come from layout attributes
 * or setters. The helper calls refreshRegion last, so the border paints over the shadow and the
 * background.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.R;

class BaseViewBorder {

    private Paint borderPaint;
    private Path mPath;
    private float[] radArray;
    private int borderColor;
    private float borderSize;

    BaseViewBorder(TypedArray a) {
        borderPaint = new Paint();
        mPath = new Path();
        borderColor = a.getColor(R.styleable.QkLinearLayout_view_border_color, 0);
        borderSize = a.getDimension(R.styleable.QkLinearLayout_view_border_size, 0);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderSize);
    }

    void refreshRegion(Canvas canvas, RectF rectF, boolean needShadow, float[] radiusArray) {
        if (borderSize <= 0) {
            return;
        }
        // The inset radius array is reused and reallocated only when the incoming length changes.
        if (radArray == null || radArray.length != radiusArray.length) {
            radArray = new float[radiusArray.length];
        }
        for (int i = 0; i < radiusArray.length; i++) {
            // Radius 20 with border 4 gives 18; zero radii stay square.
            radArray[i] = radiusArray[i] > 0 ? radiusArray[i] - borderSize / 2 : 0;
        }
        mPath.reset();
        // With a shadow the stroke is centered on the inset rectangle. Otherwise the rectangle
        // starts half a stroke from 0,0, so the whole stroke fits inside the view.
        if (needShadow) {
            mPath.addRoundRect(rectF, radArray, Path.Direction.CW);
        } else {
            mPath.addRoundRect(new RectF(borderSize / 2, borderSize / 2, rectF.right - borderSize / 2, rectF.bottom - borderSize / 2), radArray, Path.Direction.CW);
        }
        canvas.drawPath(mPath, borderPaint);
    }

    void setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(color);
    }

    /**
     * Negative sizes become 0, which disables drawing. This value is converted from dp, while the
     * attribute value is already in pixels.
     */
    void setBorderSize(float dimen) {
        if (dimen <= 0) {
            dimen = 0;
        }
        this.borderSize = ScreenUtil.dp2px(dimen);
        borderPaint.setStrokeWidth(borderSize);
    }
}
