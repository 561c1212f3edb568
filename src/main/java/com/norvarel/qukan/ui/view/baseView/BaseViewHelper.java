/*
 * Coordinates the background, radius, shadow and border parts of a custom view. initAttrs builds
 * the parts from one styled attribute array. On draw, refreshRegion rebuilds the rounded path
 * inset by the shadow size, then paints shadow, background and border in that order. touch maps
 * press and release to the background's selected state and redraws. Public setters take dp values,
 * clamp negatives, convert to pixels and return this for chaining. The parts exist only after
 * initAttrs, so setters that reach a part do nothing before it, and the border reads the same
 * radius array as the path.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.R;

public class BaseViewHelper {

    private Path mPath;
    private RectF rectF;
    private BaseViewBackground mBg;
    private BaseViewRadius mRadius;
    private BaseViewShadow mShadow;
    private BaseViewBorder mBorder;
    private View mView;
    private boolean canClick = false;


    BaseViewHelper(View mView) {
        this.mView = mView;
    }

    /**
     * The four parts read the array in their constructors, so they must be built before recycle.
     * The alpha attribute also turns clicking on when it lies strictly between 0 and 1.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QkLinearLayout);
        mBg = new BaseViewBackground(a);
        mRadius = new BaseViewRadius(a);
        mShadow = new BaseViewShadow(a);
        mBorder = new BaseViewBorder(a);

        canClick = a.getBoolean(R.styleable.QkLinearLayout_view_Click, false);
        setSelectAlpha(a.getFloat(R.styleable.QkLinearLayout_view_Click_Alpha, 0));

        a.recycle();
        // Re-applies the padding so the view lays out again once the shadow size is known.
        measureView();
        // A shadow uses a blur mask filter or a shadow layer on the paint, so the view is drawn on
        // a software layer.
        if (mView != null && mShadow.needShadow()) {
            mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 重新设置内边距,触发重新布局
     */
    private void measureView() {
        if (mView == null) {
            return;
        }

        // The padding values are unchanged; setting them requests a new layout.
        mView.setPadding(
                mView.getPaddingLeft(),
                mView.getPaddingTop(),
                mView.getPaddingRight(),
                mView.getPaddingBottom()
        );
    }

    /**
     * 刷新canvas范围
     */
    void refreshRegion(Canvas canvas) {
        if (mView == null) {
            return;
        }
        // The path and rectangle are recomputed on every draw, so they follow size changes.
        measurePath(mView);
        // The shadow paint draws the same path first, which leaves the shadow beneath the fill.
        if (mShadow.needShadow()) {
            canvas.drawPath(mPath, mShadow.refreshRegion());
        }
        mBg.refreshRegion(canvas, rectF, mPath);
        // needShadow tells the border whether to stroke the inset rectangle or its own half-stroke
        // rectangle.
        mBorder.refreshRegion(canvas, rectF, mShadow.needShadow(), mRadius.getRadiusArray());
    }

    private void measurePath(View child) {

        if (mPath == null) {
            mPath = new Path();
        }

        mPath.reset();

        if (rectF == null) {
            rectF = new RectF();
        }

        /*
         *  预留出阴影距离
         */
        rectF.set(
                mShadow.getShadowSize(),
                mShadow.getShadowSize(),
                child.getWidth() - mShadow.getShadowSize(),
                child.getHeight() - mShadow.getShadowSize()
        );
        // The rounded path follows the rectangle set above, inset by the shadow size on every
        // side; a 100 by 50 view with shadow 8 gives 8,8 to 92,42.
        mPath.addRoundRect(rectF, mRadius.getRadiusArray(), Path.Direction.CW);
    }

    int getShadowSize() {
        return mShadow == null ? 0 : mShadow.getShadowSize();
    }

    void touch(MotionEvent event) {
        if (mView == null) {
            return;
        }
        // Touches are ignored unless clicking is on or selection colors exist.
        if (!canClick && !mBg.checkSelectBg()) {
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press marks the view selected and release or cancel clears it; other actions
                // such as move change nothing.
                setSelected(true);
                Log.d("onTouchEvent", "onTouchEvent: ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                Log.d("onTouchEvent", "onTouchEvent: ACTION_UP");
                break;
            default:
                Log.d("onTouchEvent", "onTouchEvent: default" + event.getAction());
                break;
        }
    }

    void setSelected(boolean selected) {
        if (mBg == null) {
            return;
        }
        // A view that is itself selected stays highlighted after release; otherwise deselecting
        // redraws only if the state actually changed.
        if (mView.isSelected() || selected) {
            mBg.setSelect(true);
            mView.invalidate();
        } else {
            if (mBg.isSelect()) {
                mBg.setSelect(false);
                mView.invalidate();
            }
        }
    }

    /*
     * 设置背景颜色
     */
    public BaseViewHelper setBackgroundColor(int color) {
        if (mBg != null) mBg.setBackgroundColor(color);
        return this;
    }

    public BaseViewHelper setBackgroundColor(int... color) {
        if (mBg != null) mBg.setBackgroundColor(color);
        return this;
    }

    public BaseViewHelper setSelectBackgroundColor(int color) {
        if (mBg != null) mBg.setSelectBackgroundColor(color);
        return this;
    }

    public BaseViewHelper setSelectBackgroundColor(int... color) {
        if (mBg != null) mBg.setSelectBackgroundColor(color);
        return this;
    }

    public BaseViewHelper setBackgroundOrientation(int orientation) {
        if (mBg != null) mBg.setOrientation(orientation);
        return this;
    }

    public BaseViewHelper setCanClick(boolean click) {
        this.canClick = click;
        return this;
    }

    /**
     * Only values strictly between 0 and 1 apply, and any such value also turns clicking on; the
     * attribute default of 0 changes neither.
     */
    public BaseViewHelper setSelectAlpha(float alpha) {
        if (mBg != null && alpha > 0 && alpha < 1) {
            this.canClick = true;
            mBg.setSelectAlpha(alpha);
        }
        return this;
    }

    /*
     * 设置圆角
     */

    public BaseViewHelper setRadius(int radius) {
        // Negative radii clamp to 0 before the dp to pixel conversion.
        radius = radius < 0 ? 0 : radius;
        if (mRadius != null) {
            mRadius.setRadius(ScreenUtil.dip2px(mView.getContext(), radius));
        }
        return this;
    }

    public BaseViewHelper setRadius(float lt, float rt, float rb, float lb) {
        lt = lt < 0 ? 0 : lt;
        rt = rt < 0 ? 0 : rt;
        rb = rb < 0 ? 0 : rb;
        lb = lb < 0 ? 0 : lb;
        if (mRadius != null) {
            mRadius.setRadius(
                    ScreenUtil.dip2px(mView.getContext(), lt),
                    ScreenUtil.dip2px(mView.getContext(), rt),
                    ScreenUtil.dip2px(mView.getContext(), rb),
                    ScreenUtil.dip2px(mView.getContext(), lb)
            );
        }
        return this;
    }

    /**
     * Two radii per corner, x then y, in the order left-top, right-top, right-bottom, left-bottom.
     */
    public BaseViewHelper setRadius(float lt1, float lt2, float rt1, float rt2, float rb1, float rb2, float lb1, float lb2) {
        lt1 = lt1 < 0 ? 0 : lt1;
        lt2 = lt2 < 0 ? 0 : lt2;
        rt1 = rt1 < 0 ? 0 : rt1;
        rt2 = rt2 < 0 ? 0 : rt2;
        rb1 = rb1 < 0 ? 0 : rb1;
        rb2 = rb2 < 0 ? 0 : rb2;
        lb1 = lb1 < 0 ? 0 : lb1;
        lb2 = lb2 < 0 ? 0 : lb2;
        if (mRadius != null) {
            mRadius.setRadius(
                    ScreenUtil.dip2px(mView.getContext(), lt1),
                    ScreenUtil.dip2px(mView.getContext(), lt2),
                    ScreenUtil.dip2px(mView.getContext(), rt1),
                    ScreenUtil.dip2px(mView.getContext(), rt2),
                    ScreenUtil.dip2px(mView.getContext(), rb1),
                    ScreenUtil.dip2px(mView.getContext(), rb2),
                    ScreenUtil.dip2px(mView.getContext(), lb1),
                    ScreenUtil.dip2px(mView.getContext(), lb2)
            );
        }
        return this;
    }

    /*
     * 设置阴影
     */
    public BaseViewHelper setShadowSize(int size) {
        // The shadow part ignores sizes of 0 or less, but measureView still requests a new layout.
        if (mShadow != null) {
            mShadow.setShadowSize(ScreenUtil.dip2px(mView.getContext(), size));
            measureView();
        }
        return this;
    }

    public BaseViewHelper setShadowColor(int color) {
        if (mShadow != null) {
            mShadow.setShadowColor(color);
        }
        return this;
    }

    public BaseViewHelper setShadowOrientation(int orientation) {
        if (mShadow != null) {
            mShadow.setShadowOrientation(orientation);
        }
        return this;
    }

    /**
     * A negative size clamps to 0, which turns the shadow off through needShadow.
     */
    public BaseViewHelper setShadow(int size, int color) {
        size = size < 0 ? 0 : size;
        if (mShadow != null) {
            mShadow.setShadow(ScreenUtil.dip2px(mView.getContext(), size), color);
            measureView();
        }
        return this;
    }

    public BaseViewHelper setShadow(int size, int color, int orientation) {
        size = size < 0 ? 0 : size;
        if (mShadow != null) {
            mShadow.setShadow(ScreenUtil.dip2px(mView.getContext(), size), color, orientation);
            measureView();
        }
        return this;
    }

    /**
     * 设置边框
     */
    public BaseViewHelper setBorderColor(int color) {
        if (mBorder != null) {
            mBorder.setBorderColor(color);
        }
        return this;
    }

    /**
     * The size is in dp; the border converts it to pixels.
     */
    public BaseViewHelper setBorderSize(float size) {
        if (mBorder != null) {
            mBorder.setBorderSize(size);
        }
        return this;
    }

    public BaseViewHelper setBorder(float size, int color) {
        if (mBorder != null) {
            mBorder.setBorderSize(size);
            mBorder.setBorderColor(color);
        }
        return this;
    }

    /**
     * When a shadow is configured, this re-applies the software layer instead of calling
     * invalidate on the view.
     */
    public void invalidate() {
        if (mView != null) {
            if (mShadow != null && mShadow.needShadow()) {
                mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                mView.invalidate();
            }
        }
    }
}
