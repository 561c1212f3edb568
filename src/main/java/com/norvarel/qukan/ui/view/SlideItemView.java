/*
 * Draws a white rounded bar that widens from a centred circle, whose diameter is the shorter side,
 * to the full view width as percentage goes from 0 to 1, and fades from 40% to full opacity.
 * setSelected jumps to 0 or 1, and onLayout derives the sizes onDraw uses.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvarel.qukan.ui.R;

public class SlideItemView extends View {

    float percentage;
    private Paint paint;
    /**
     * Set in onLayout: the circle spans startIndex to endIndex, and distance is its gap to each
     * side.
     */
    int dia = 0;
    int startIndex = 0;
    int endIndex = 0;
    int distance = 0;

    public SlideItemView(Context context) {
        super(context);
        initView();
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void initView() {
        if (paint == null){
            paint = new Paint();
        }

        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));
        // dia is still 0 when called from a constructor; onLayout sets this again.
        paint.setStrokeWidth(dia / 2);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected){
            setPercentage(1.0f);
        }else {
            setPercentage(0.f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //椭圆
        if (getHeight() > getWidth()) {
            dia = getWidth();
        } else {
            dia = getHeight();
        }
        // Example: 60 by 20 gives dia 20, startIndex 20, endIndex 40, distance 20.
        startIndex = getWidth() / 2 - dia / 2;
        endIndex = dia + startIndex;
        distance = startIndex;

        if (paint == null){
            paint = new Paint();
        }

        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(dia / 2);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }

        // Both edges move out by distance × percentage: at 0.5 the example spans 10 to 50, and at
        // 1 it spans 0 to 60.
        float left = startIndex - distance * percentage;
        float right = endIndex + distance * percentage;

        if (left < 0) {
            left = 0;
        }

        if (right > getWidth()) {
            right = getWidth();
        }

        RectF rectF = new RectF(left, 0, right, dia);
        canvas.drawRoundRect(rectF, dia / 2, dia / 2, paint);

        // Opacity follows percentage linearly, 0.4 at rest to 1.0 when selected.
        setAlpha((float) (.4 + .6 * percentage));
    }
}
