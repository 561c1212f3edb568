/*
 * Draws a download progress bar: a light grey full-width track, a green line whose length is the
 * progress fraction, and a bitmap marker above the line's end showing the whole percent. The
 * setters store values and post a redraw, and onDraw recomputes all geometry from the current size
 * on each pass. calcBarArea must run before calcDecorationPosition, which reads lineRectF for the
 * line top and the shortened right end.
 */
package com.quaveza.chirpnews.upgrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.quaveza.chirpnews.R;

/**
 * 升级下载进度查看器
 */
public class UpgradeProgressBar extends View {
    private static final int DEFAULT_STROKE_WIDTH = 10;
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#FFF5F5F5");
    private static final int DEFAULT_FOREGROUND_COLOR = Color.parseColor("#FF3DBA66");

    /**
     * Fraction from 0 to 1; onDraw multiplies it by the track length and by 100 for the label.
     */
    private double progress = 0d;
    /**
     * Stroke width in pixels, converted from dp; it also insets the track and shifts the marker.
     */
    private float lineWidth;
    private Paint linePaint;
    private int foregroundColor = DEFAULT_FOREGROUND_COLOR;
    private RectF lineRectF = new RectF();
    /**
     * Reused on every draw, like lineRectF, so onDraw allocates no rectangles.
     */
    private RectF decorationRectF = new RectF();
    private Bitmap bpPerson;
    private Rect srcRect;
    private Paint decorationPaint;
    /**
     * Gap in pixels between the marker and the line, 5dp.
     */
    private float decorationOffset = dp2px(DECORATION_OFFSET);
    private TextPaint textPaint;
    private static final int DECORATION_OFFSET = 5;

    public UpgradeProgressBar(Context context) {
        this(context, null);
    }

    public UpgradeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bpPerson = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_upgrade_percent);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        srcRect = new Rect(0, 0, bpPerson.getScaledWidth(metrics), bpPerson.getScaledHeight(metrics));
        decorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(dp2px(12));
        textPaint.setColor(Color.WHITE);
        // 初始化线
        linePaint = new Paint();
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // False skips postInvalidate during construction; the public setters pass true, and
        // postInvalidate may be called from any thread.
        setLineWidth(DEFAULT_STROKE_WIDTH, false);
        setLineForegroundColor(DEFAULT_FOREGROUND_COLOR, false);
    }

    private float dp2px(int dpValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    public void setLineWidth(int lineWidth) {
        setLineWidth(lineWidth, true);
    }

    // doPost 为 true 时触发重绘
    private void setLineWidth(int lineWidth, boolean doPost) {
        // Input is in dp; the default 10 becomes 30px at 3x density.
        this.lineWidth = dp2px(lineWidth);
        linePaint.setStrokeWidth(this.lineWidth);
        if (doPost) {
            postInvalidate();
        }
    }

    public void setLineForegroundColor(int color) {
        setLineForegroundColor(color, true);
    }

    private void setLineForegroundColor(int color, boolean doPost) {
        this.foregroundColor = color;
        linePaint.setColor(color);
        if (doPost) {
            postInvalidate();
        }
    }

    /**
     * Expects a fraction, as onProgressUpdate supplies.
     */
    public void setProgress(double progress) {
        setProgress(progress, true);
    }

    private void setProgress(double progress, boolean doPost) {
        this.progress = progress;
        if (doPost) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        calcBarArea(canvas, lineRectF);
        linePaint.setColor(DEFAULT_LINE_COLOR);
        // The grey track is drawn at full length before the foreground covers part of it.
        canvas.drawLine(lineRectF.left, lineRectF.top, lineRectF.right, lineRectF.bottom, linePaint);
        // 绘制前景
        linePaint.setColor(foregroundColor);
        // Shortens the same rect to the foreground length: with left 15, right 1065 and progress
        // 0.4, right becomes 15 + 1050 × 0.4 = 435.
        lineRectF.right = (float) (lineRectF.left + (lineRectF.right - lineRectF.left) * progress);
        // At zero progress the width is 0, so the foreground stroke is skipped and no round-cap
        // dot appears.
        if (lineRectF.width() > 0) {
            canvas.drawLine(lineRectF.left, lineRectF.top, lineRectF.right, lineRectF.bottom, linePaint);
        }
        // 绘制进度小人
        calcDecorationPosition(canvas, bpPerson, lineRectF.right, decorationRectF);
        canvas.drawBitmap(bpPerson, srcRect, decorationRectF, decorationPaint);
        // The cast truncates, so 0.999 shows 99% and only 1.0 shows 100%.
        String percent = String.valueOf((int) (progress * 100)) + "%";
        PointF pointF = calcTextPosition(percent, decorationRectF);
        canvas.drawText(percent, pointF.x, pointF.y, textPaint);
    }

    /**
     * 计算一条线的区域
     *
     * @param canvas 画布
     * @param rectF  返回值
     */
    private void calcBarArea(Canvas canvas, RectF rectF) {
        rectF.setEmpty();
        // 考虑到动画部分偏于布局中心, 不至于超出画布范围外
        int bpHeight = bpPerson.getScaledHeight(canvas);
        int dstHeadHeight = (int) (lineWidth + bpHeight);
        // Centres the marker-plus-line block vertically: with height 100, bitmap 60 and lineWidth
        // 30 the block is 90, the start is 5 and the line sits at y 65.
        int startHeight = (int) ((getHeight() - dstHeadHeight) / 2 + 0.5f);
        // Insets both ends by half the stroke so the round caps stay inside the view.
        int startWidth = (int) (lineWidth / 2 + 0.5f);
        float lineTop = startHeight + bpHeight;
        rectF.set(startWidth, lineTop, getWidth() - startWidth, lineTop);
    }

    /**
     * Places the marker centred on lineRight and resting on the line top, then clamps it
     * horizontally inside the view.
     */
    private void calcDecorationPosition(Canvas canvas, Bitmap bpPerson, float lineRight, RectF rectF) {
        rectF.setEmpty();
        float startWidth = (int) (bpPerson.getScaledWidth(canvas) / 2F + 0.5f);
        rectF.set(lineRight - startWidth, lineRectF.top - bpPerson.getScaledHeight(canvas), lineRight + startWidth, lineRectF.top);
        // 偏移一半
        rectF.offset(lineWidth / 2F, -lineWidth / 2F - decorationOffset);
        // 修复左移距离超出左范围
        if (rectF.left < 0) {
            rectF.offset(-(rectF.left - 0), 0);
        }
        // 修复右移距离超出右范围
        if (rectF.right > getWidth()) {
            rectF.offset(-(rectF.right - getWidth()), 0);
        }
    }

    /**
     * Centres the text in the marker rect. startY first finds the top of a box as tall as the
     * font, then subtracting the negative ascent moves down to the baseline that drawText needs.
     */
    private PointF calcTextPosition(String text, RectF decorationRectF) {
        float width = textPaint.measureText(text);
        float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        float startX = decorationRectF.left + (decorationRectF.width() - width) / 2;
        float startY = decorationRectF.top + (decorationRectF.height() - textHeight) / 2 - textPaint.getFontMetrics().ascent;
        return new PointF(startX, startY);
    }
}
