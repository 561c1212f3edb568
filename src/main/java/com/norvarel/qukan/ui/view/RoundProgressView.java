/*
 * Draws a full ring in the rim colour and, over it, a round-capped arc in the bar colour whose
 * sweep is progress out of maxProgress of a full turn, running clockwise from the top. The
 * attribute-reading constructors load both colours before init builds the paints, because each
 * paint takes its colour when it is built. onLayout works out the centre and radius that onDraw
 * uses on every frame. setProgress and the width and colour setters change state and request a
 * redraw.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norvarel.qukan.ui.R;

/**
 * 外部环形进度条
 */

public class RoundProgressView extends View {
    /**
     * Stroke width in pixels, shared by the rim and the arc.
     */
    private int strokeWidth = 6;
    private int progress = 0;
    private int maxProgress = 100;

    private int centerX;
    private int centerY;
    private int radius;

    private Paint paint;
    private Paint progressPaint;

    /**
     * Bar and rim default to the same colour, so without attributes the arc cannot be told apart
     * from the rim.
     */
    private int progressBarColor = 0xFFB72323;
    private int progressRimColor = 0xFFB72323;

    /**
     * No attributes are read here, so both colours keep their defaults.
     */
    public RoundProgressView(Context context)
    {
        super(context);
        init();
    }

    public RoundProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
        progressBarColor = a.getColor(R.styleable.RoundProgressView_progressbar_color, progressBarColor);
        progressRimColor = a.getColor(R.styleable.RoundProgressView_progressrim_color, progressRimColor);
        a.recycle();
        init();
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView, defStyleAttr, 0);
        progressBarColor = a.getColor(R.styleable.RoundProgressView_progressbar_color, progressBarColor);
        progressRimColor = a.getColor(R.styleable.RoundProgressView_progressrim_color, progressRimColor);
        a.recycle();
        init();
    }

    /**
     * The rim keeps the default butt cap while the arc uses a round cap, so the arc's ends look
     * rounded over the ring.
     */
    private void init()
    {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(progressRimColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressBarColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The radius is the smaller of half-width and half-height, each minus the larger of its
        // two paddings; e.g. 100×80 with 10 px padding gives 40 and 30, so 30. The stroke
        // straddles that circle, so half the stroke width lies outside the radius.
        int radiusWidth = centerX - (getPaddingLeft() > getPaddingRight() ? getPaddingLeft() : getPaddingRight());
        int radiusHeight = centerY - (getPaddingTop() > getPaddingBottom() ? getPaddingTop() : getPaddingBottom());
        radius = radiusWidth > radiusHeight ? radiusHeight : radiusWidth;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        //外环
        canvas.drawCircle(centerX, centerY, radius, paint);

        //进度转换成角度
        RectF rtf = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Integer maths: progress 25 of 100 gives 25*360/100 = 90 degrees. A maxProgress of zero
        // or below would divide by zero, so the sweep stays 0 and a debug line is logged. drawArc
        // starts at 270 degrees, which is 12 o'clock.
        int angle = 0;
        if (maxProgress > 0)
        {
            angle = progress * 360 / maxProgress;
        } else
        {
            Log.d("RoundProgressView", "invalid maxProgress value");
        }

        //draw progress
        canvas.drawArc(rtf, 270, angle, false, progressPaint);
    }

    public int getProgress()
    {
        return progress;
    }

    /**
     * postInvalidate lets this be called from any thread.
     */
    public void setProgress(int progress)
    {
        this.progress = progress;
        postInvalidate();
    }

    public int getMaxProgress()
    {
        return maxProgress;
    }

    /**
     * Requests no redraw; the new maximum shows on the next draw, e.g. after setProgress.
     */
    public void setMaxProgress(int maxProgress)
    {
        this.maxProgress = maxProgress;
    }

    /**
     * Uses invalidate, so it must be called on the UI thread.
     */
    public void setStrokeWidth(int width)
    {
        this.strokeWidth = width;
        paint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Sets the stroke width of both paints as well as both colours; arguments are width in pixels,
     * bar colour, then rim colour.
     */
    public void setProgressBarColor(int width, int progressBarColor, int progressRimColor)
    {
        this.strokeWidth = width;

        paint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        this.progressBarColor = progressBarColor;
        this.progressRimColor = progressRimColor;
        paint.setColor(progressRimColor);
        progressPaint.setColor(progressBarColor);
        invalidate();
    }

    /**
     * Changes only the arc colour, leaving the rim; the redraw is posted, so this may be called
     * off the UI thread.
     */
    public void updateProgessBarColor(int color){
        progressBarColor = color;
        progressPaint.setColor(color);
        postInvalidate();
    }

}
