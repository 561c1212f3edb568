/*
 * Draws an image clipped to a speech-bubble shape: a rounded rectangle with an optional small
 * arrow on one side. setBubbleBean stores the corner radius and the arrow's side, slot and margin,
 * then invalidates the view. onDraw renders the image into an offscreen layer, builds the bubble
 * outline from those fields and the current size, and erases every pixel outside it with a
 * Porter-Duff mode. Up to SDK 27 the outline itself is painted with DST_IN; later versions paint
 * the view rectangle minus the outline with DST_OUT, and init picks the matching mode once.
 */
package com.norvarel.framework.ui.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvarel.framework.core.utils.ScreenUtil;

public class SimpleBubbleImageView extends AppCompatImageView {

    /**
     * Side for the arrow: 0 none, 1 left, 2 top, 3 right, 4 bottom; other values add no arrow and
     * reuse the body rectangle left from the previous draw.
     */
    private int arrowPosition;
    /**
     * Slot along that side: 0 near the start (top or left), 1 centred, any other value mirrored
     * from the far end.
     */
    private int arrowIndex;
    /**
     * Arrow depth in pixels, also half its base width; field initializers run after the superclass
     * constructor, so getContext() is already available to dip2px here.
     */
    private int arrowHeight = dip2px(6);
    /**
     * Pixel distance from the side's start or end to the arrow base; when 0, onDraw stores a
     * default of 12dp for left/right or 18dp for top/bottom, which then stays in the field.
     */
    private int arrowMarin;
    /**
     * How far back from the tip the quadratic curve starts, softening the point instead of leaving
     * a sharp corner.
     */
    private int drawRoundOffset = dip2px(2);
    private Path path;
    /**
     * Allocated only above SDK 27, the only branch that uses it.
     */
    private Path srcPath;
    private Paint paint;
    private RectF srcRectF;
    private RectF roundCornerRectF;
    /**
     * Corner radius taken from the bean as is, with no dp conversion.
     */
    private int radius;
    private Xfermode xfermode;
    /**
     * Eight values, an x and y radius for each of the four corners, all filled with radius in
     * onDraw.
     */
    private float[] srcRadii;

    private void init() {
        srcRectF = new RectF();
        roundCornerRectF = new RectF();
        paint = new Paint();
        path = new Path();
        srcRadii = new float[8];
        // Mode must agree with the branch in onDraw: DST_IN keeps image pixels under the bubble,
        // DST_OUT removes pixels under its complement.
        if (Build.VERSION.SDK_INT <= 27) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            srcPath = new Path();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT <= 27) {
            srcRectF.set(0, 0, getWidth(), getHeight());
            // Offscreen layer so the erasing paint below only touches the image drawn by
            // super.onDraw, not what lies beneath the view.
            canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        } else {
            srcRectF.set(0, 0, getWidth(), getHeight());
            canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        }

        super.onDraw(canvas);

        // Refilled on every draw so a new radius from setBubbleBean takes effect.
        for (int i = 0; i < srcRadii.length; i++) {
            srcRadii[i] = radius;
        }

        // Resetting clears the previous frame's xfermode and outline; without path.reset the
        // segments would pile up across draws.
        paint.reset();
        path.reset();

        switch (arrowPosition) {
            case 0: // 无箭头
                roundCornerRectF.set(0, 0, getWidth(), getHeight());
                break;
            case 1: // 左侧
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(12);
                }
                int tempMarin = arrowMarin + arrowHeight;
                // Body is shifted right by arrowHeight so the arrow fits in the strip left of it.
                roundCornerRectF.set(arrowHeight, 0, getWidth(), getHeight());
                // With arrowHeight 12px, drawRoundOffset 4px and arrowMarin 24px, tempMarin is 36:
                // the path goes (12,24) to (4,32), curves via control (0,36) to (4,40), then to
                // (12,48), giving a base from y 24 to 48 on the body edge and a tip at y 36.
                if (arrowIndex == 0) {
                    path.moveTo(arrowHeight, arrowMarin);
                    path.lineTo(drawRoundOffset, tempMarin - drawRoundOffset); // 外发斜线
                    path.quadTo(0, tempMarin, drawRoundOffset, tempMarin + drawRoundOffset);
                    path.lineTo(arrowHeight, tempMarin + arrowHeight);
                } else if (arrowIndex == 1) {
                    // Centred slot halves the height with integer division, the base spanning
                    // arrowHeight either side of the middle.
                    path.moveTo(arrowHeight, getHeight() / 2 - arrowHeight);
                    path.lineTo(drawRoundOffset, getHeight() / 2 - drawRoundOffset); // 外发斜线
                    path.quadTo(0, getHeight() / 2, drawRoundOffset, getHeight() / 2 + drawRoundOffset);
                    path.lineTo(arrowHeight, getHeight() / 2 + arrowHeight);
                } else {
                    // Mirror of slot 0 measured from the bottom: the base runs from height -
                    // arrowMarin - 2*arrowHeight to height - arrowMarin.
                    path.moveTo(arrowHeight, getHeight() - tempMarin - arrowHeight);
                    path.lineTo(drawRoundOffset, getHeight() - tempMarin - drawRoundOffset);                    // 外发斜线
                    path.quadTo(0, getHeight() - tempMarin, drawRoundOffset, getHeight() - tempMarin + drawRoundOffset);
                    path.lineTo(arrowHeight, getHeight() - arrowMarin);
                }
                // Closing joins the last point back to the start along the body edge, completing
                // the triangle.
                path.close();
                break;
            case 2: // 上方
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(18);
                }
                tempMarin = arrowMarin + arrowHeight;

                // Top: same construction as the left side with x and y swapped.
                roundCornerRectF.set(0, arrowHeight, getWidth(), getHeight());
                if (arrowIndex == 0) {
                    path.moveTo(arrowMarin, arrowHeight); // 此为新的起点
                    path.lineTo(tempMarin - drawRoundOffset, drawRoundOffset); // 外发斜线
                    path.quadTo(tempMarin, 0, tempMarin + drawRoundOffset, drawRoundOffset);
                    path.lineTo(tempMarin + arrowHeight, arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() / 2 - arrowHeight, arrowHeight); // 此为新的起点
                    path.lineTo(getWidth() / 2 - drawRoundOffset, drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth() / 2, 0, getWidth() / 2 + drawRoundOffset, drawRoundOffset);
                    path.lineTo(getWidth() / 2 + arrowHeight, arrowHeight);
                } else {
                    path.moveTo(getWidth() - tempMarin - arrowHeight, arrowHeight); // 此为新的起点
                    path.lineTo(getWidth() - tempMarin - drawRoundOffset, drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth() - tempMarin, 0, getWidth() - tempMarin + drawRoundOffset, drawRoundOffset);
                    path.lineTo(getWidth() - arrowMarin, arrowHeight);
                }
                path.close();
                break;
            case 3:
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(12);
                }
                tempMarin = arrowMarin + arrowHeight;
                // 右侧
                roundCornerRectF.set(0, 0, getWidth() - arrowHeight, getHeight());
                // Right: the body ends arrowHeight before the right edge and the tip reaches
                // getWidth().
                if (arrowIndex == 0) {
                    path.moveTo(getWidth() - arrowHeight, arrowMarin); // 开始的位置
                    path.lineTo(getWidth() - drawRoundOffset, tempMarin - drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth(), tempMarin, getWidth() - drawRoundOffset, tempMarin + drawRoundOffset);
                    path.lineTo(getWidth() - arrowHeight, tempMarin + arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() - arrowHeight, getHeight() / 2 - arrowHeight);
                    path.lineTo(getWidth() - drawRoundOffset, getHeight() / 2 - drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth(), getHeight() / 2, getWidth() - drawRoundOffset, getHeight() / 2 + drawRoundOffset);
                    path.lineTo(getWidth() - arrowHeight, getHeight() / 2 + arrowHeight);
                } else {
                    path.moveTo(getWidth() - arrowHeight, getHeight() - tempMarin - arrowHeight);
                    path.lineTo(getWidth() - drawRoundOffset, getHeight() - tempMarin - drawRoundOffset);
                    path.quadTo(getWidth(), getHeight() - tempMarin, getWidth() - drawRoundOffset, getHeight() - tempMarin + drawRoundOffset);
                    path.lineTo(getWidth() - arrowHeight, getHeight() - arrowMarin);
                }
                path.close();
                break;
            case 4:
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(18);
                }
                tempMarin = arrowMarin + arrowHeight;
                // 下方
                roundCornerRectF.set(0, 0, getWidth(), getHeight() - arrowHeight);
                // Bottom: the body ends arrowHeight above the bottom edge, mirroring the top case.
                if (arrowIndex == 0) {
                    path.moveTo(arrowMarin, getHeight() - arrowHeight); // 此为新的起点
                    path.lineTo(tempMarin - drawRoundOffset, getHeight() - drawRoundOffset); // 外发斜线
                    path.quadTo(tempMarin, getHeight(), tempMarin + drawRoundOffset, getHeight() - drawRoundOffset);
                    path.lineTo(tempMarin + arrowHeight, getHeight() - arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() / 2 - arrowHeight, getHeight() - arrowHeight); // 此为新的起点
                    path.lineTo(getWidth() / 2 - drawRoundOffset, getHeight() - drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth() / 2, getHeight(), getWidth() / 2 + drawRoundOffset, getHeight() - drawRoundOffset);
                    path.lineTo(getWidth() / 2 + arrowHeight, getHeight() - arrowHeight);
                } else {
                    path.moveTo(getWidth() - tempMarin - arrowHeight, getHeight() - arrowHeight); // 此为新的起点
                    path.lineTo(getWidth() - tempMarin - drawRoundOffset, getHeight() - drawRoundOffset); // 外发斜线
                    path.quadTo(getWidth() - tempMarin, getHeight(), getWidth() - tempMarin + drawRoundOffset, getHeight() - drawRoundOffset);
                    path.lineTo(getWidth() - arrowMarin, getHeight() - arrowHeight);
                }
                path.close();
                break;
        }
        // The rounded body goes into the same path as the arrow triangle, so one fill covers both.
        path.addRoundRect(roundCornerRectF, srcRadii, Path.Direction.CCW);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // 正常的覆盖
        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= 27) {
            // Painting the outline with DST_IN keeps only the image pixels it covers.
            canvas.drawPath(path, paint);
        } else {
            // srcRectF still holds the full bounds set at the start; the rectangle minus the
            // outline is painted with DST_OUT, erasing everything outside the bubble.
            srcPath.reset();
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE); // 差集
            canvas.drawPath(srcPath, paint);
        }

        paint.setXfermode(null);

        // Pops the single layer saved at the top, compositing the masked image onto the canvas.
        canvas.restore();
    }

    public SimpleBubbleImageView(Context context) {
        this(context, null);
    }

    public SimpleBubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per view.
     */
    public SimpleBubbleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * bean must be non-null; the margin is converted from dp here but the radius is not, and a
     * zero margin is replaced by a side-specific default at the next draw.
     */
    public void setBubbleBean(BubbleBean bean) {
        radius = bean.getRoundCorner();
        // 箭头属性
        arrowPosition = bean.getArrowPosition();
        arrowIndex = bean.getArrowIndex();
        arrowMarin = dip2px(bean.getArrowMargin());
        invalidate();
    }

    /**
     * Converts dp to pixels through ScreenUtil with this view's context.
     */
    private int dip2px(float dpValue) {
        return ScreenUtil.dip2px(getContext(), dpValue);
    }
}
