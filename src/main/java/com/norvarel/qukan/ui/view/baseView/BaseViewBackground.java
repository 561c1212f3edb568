/*
 * Fills a view's rounded outline with either one solid color or a linear gradient, and switches to
 * a second color set or a reduced alpha while selected. Colors come from the layout attributes in
 * the constructor or from the package-level setters, and each setter replaces its list whole. On
 * each draw the owning helper passes the inset rectangle and rounded path, and refreshRegion
 * reconfigures the single shared paint before drawing. The orientation field picks the gradient
 * axis, and the helper flips isSelect on touch.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.norvarel.qukan.ui.R;

import java.util.ArrayList;
import java.util.List;

public class BaseViewBackground {

    private Paint bgPaint;//背景画笔
    /**
     * 0 is horizontal, 1 vertical, 2 diagonal downward and 3 diagonal upward; getShader treats any
     * other value like 0.
     */
    private int orientation = 0;//渐变色的方向
    private boolean isSelect = false;//是否选择
    private List<Integer> colorList;//背景颜色
    private List<Integer> colorSelectList;//选中颜色
    /**
     * Used only while selected with no selection colors; 0.7 gives an alpha of 178.
     */
    float selectAlpha = .7f;//透明度

    BaseViewBackground(TypedArray a) {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        colorList = new ArrayList<>();
        colorSelectList = new ArrayList<>();

        // A null array leaves both lists empty, so nothing is drawn until a setter supplies
        // colors.
        if (a == null) {
            return;
        }

        int bgColor = a.getColor(R.styleable.QkLinearLayout_view_bg, 0);
        int bgColorStart = a.getColor(R.styleable.QkLinearLayout_view_start_bg, 0);
        int bgColorEnd = a.getColor(R.styleable.QkLinearLayout_view_end_bg, 0);
        int bgColorSelect = a.getColor(R.styleable.QkLinearLayout_view_select_bg, 0);
        int bgColorSelectStart = a.getColor(R.styleable.QkLinearLayout_view_select_start_bg, 0);
        int bgColorSelectEnd = a.getColor(R.styleable.QkLinearLayout_view_select_end_bg, 0);
        orientation = a.getInt(R.styleable.QkLinearLayout_view_bg_orientation, orientation);

        // A color of 0 counts as unset, so a solid color wins over the gradient pair. A gradient
        // is built if either end is non-zero: start red with end 0 stores red and 0, a fade to
        // transparent.
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        } else if (bgColorStart != 0 || bgColorEnd != 0) {
            setBackgroundColor(bgColorStart, bgColorEnd);
        }

        if (bgColorSelect != 0) {
            setSelectBackgroundColor(bgColorSelect);
        } else if (bgColorSelectStart != 0 || bgColorSelectEnd != 0) {
            setSelectBackgroundColor(bgColorSelectStart, bgColorSelectEnd);
        }

    }

    /**
     * 刷新颜色背景区域
     */
    public void refreshRegion(Canvas canvas, RectF rectF, Path path) {
        // With no normal colors nothing is drawn, even in the selected state.
        if (colorList.isEmpty()) {
            return;
        }

        if (isSelect) {
            if (colorSelectList.isEmpty()) {
                // Only the alpha changes here, so the shader or color from the last unselected
                // draw is kept and painted faded.
                bgPaint.setAlpha((int) (selectAlpha * 255));
            } else {
                // Two or more colors need a gradient shader; a single color clears the shader so
                // that setColor takes effect.
                if (colorSelectList.size() > 1) {
                    bgPaint.setShader(getShader(rectF, colorSelectList));
                } else {
                    bgPaint.setShader(null);
                    bgPaint.setColor(colorSelectList.get(0));
                }
            }
        } else {
            // Restores full opacity after a faded selected draw; setColor below then takes its
            // alpha from the color itself.
            bgPaint.setAlpha(255);
            if (colorList.size() > 1) {
                bgPaint.setShader(getShader(rectF, colorList));
            } else {
                bgPaint.setShader(null);
                bgPaint.setColor(colorList.get(0));
            }
        }
        canvas.drawPath(path, bgPaint);
    }

    /**
     * The gradient runs from 0,0 across the rectangle's width and height rather than from
     * rectF.left and top, and null positions spread the colors evenly.
     */
    private Shader getShader(RectF rectF, List<Integer> colorList) {
        int[] colors = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = colorList.get(i);
        }

        Shader shader;
        switch (orientation) {
            case 0:
                // Left to right along y equal to the height.
                shader = new LinearGradient(0, rectF.height(), rectF.width(), rectF.height(), colors, null, Shader.TileMode.CLAMP);
                break;
            case 1:
                // Top to bottom along x equal to the width.
                shader = new LinearGradient(rectF.width(), 0, rectF.width(), rectF.height(), colors, null, Shader.TileMode.CLAMP);
                break;
            case 2:
                // Top-left to bottom-right.
                shader = new LinearGradient(0, 0, rectF.width(), rectF.height(), colors, null, Shader.TileMode.CLAMP);
                break;
            case 3:
                // Bottom-left to top-right.
                shader = new LinearGradient(0, rectF.height(), rectF.width(), 0, colors, null, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new LinearGradient(0, rectF.height(), rectF.width(), rectF.height(), colors, null, Shader.TileMode.CLAMP);
        }
        return shader;
    }

    /**
     * 检查是否可以实现不同背景色
     */
    boolean checkSelectBg() {
        // True when selection colors exist; the helper then accepts touches even if clicking is
        // off.
        return !colorSelectList.isEmpty();
    }

    /**
     * 设置选中状态
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 是否选中
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置背景颜色
     */
    void setBackgroundColor(int color) {
        colorList.clear();
        colorList.add(color);
    }

    /**
     * Clears the list, then copies the colors in order; an empty call leaves the list empty, which
     * stops background drawing.
     */
    void setBackgroundColor(int... color) {
        colorList.clear();
        for (int i : color) {
            colorList.add(i);
        }
    }

    void setSelectBackgroundColor(int color) {
        colorSelectList.clear();
        colorSelectList.add(color);
    }

    /**
     * Same pattern for the selected state; an empty call brings back the alpha fade.
     */
    void setSelectBackgroundColor(int... color) {
        colorSelectList.clear();
        for (int i : color) {
            colorSelectList.add(i);
        }
    }

    void setSelectAlpha(float alpha) {
        this.selectAlpha = alpha;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Paint getBgPaint() {
        return bgPaint;
    }
}
