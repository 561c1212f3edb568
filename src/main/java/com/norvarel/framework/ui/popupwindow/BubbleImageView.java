/*
 * Shows a network image clipped to a speech-bubble shape: a rounded rectangle with an optional
 * triangular arrow on one side. setBubbleBean copies the corner radius, arrow side, arrow
 * placement and arrow margin from a BubbleBean and requests a redraw. onDraw then renders the
 * image into an offscreen layer, builds the bubble outline as one Path, and uses a Porter-Duff
 * transfer mode to erase everything outside it before compositing the layer. The masking step
 * differs by platform level, so init prepares a different mode for each level and, on newer
 * levels, an extra Path.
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

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.imageloader.view.NetworkImageView;

public class BubbleImageView extends NetworkImageView {

    /**
     * srcRectF is the full view bounds. roundCornerRectF is the bubble's body: those bounds minus
     * the strip kept for the arrow.
     */
    private RectF srcRectF;
    private RectF roundCornerRectF;
    private Paint paint;
    private Xfermode xfermode;
    private Path path;
    /**
     * Eight values, an x and a y radius for each of the four corners, all refilled from radius on
     * every draw.
     */
    private float[] srcRadii;

    /**
     * Used as pixels as given: setBubbleBean passes only the margin through dip2px, not the
     * radius.
     */
    private int radius;
    private int arrowPosition;
    private int arrowIndex;
    /**
     * Depth of the strip the body gives up on the arrow side. It is also half the width of the
     * arrow's base.
     */
    private int arrowHeight = dip2px(6);
    /**
     * Created only on Android 9 and later, and used only under the same version check, so it stays
     * null on older devices.
     */
    private Path srcPath;

    /**
     * Distance along the arrow side from the body's near or far end to the arrow's base. A value
     * of 0 means onDraw applies its per-side default.
     */
    private int arrowMarin;

    // 绘制圆角的时候有时会有微小的圆角内缩，虽然内缩的距离很小，但是在外部的矩形是有颜色存在的，这回造成一种从外部可以看到四个小三角的现象
    // 所以在使用两条直线连接圆弧的时候应该有一个很小的向下弯曲的过渡，使得两条直线都有一个伸入到圆角内部一部分的效果
    // 在绘制内部以及边缘箭头三角形的时候应该使用该值来进行向下的过渡操作
    private int drawRoundOffset = dip2px(2);

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        srcRectF = new RectF();
        roundCornerRectF = new RectF();
        paint = new Paint();
        path = new Path();
        srcRadii = new float[8];

        // The mode and srcPath are chosen once here; onDraw repeats the same version test to pick
        // the matching way of drawing the mask.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            srcPath = new Path();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        srcRectF.set(0, 0, getWidth(), getHeight());
        // The offscreen layer makes the transfer mode below alter only this view's own pixels, not
        // what was drawn beneath the view. restoreToCount at the end composites the layer back.
        int sc = canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);

        // The image must already be in the layer before the mask is drawn, because both modes act
        // on what is already there, the destination.
        super.onDraw(canvas);
        for (int i = 0; i < srcRadii.length; i++) {
            srcRadii[i] = radius;
        }
        // The paint and path are reused across draws, so both are cleared before the outline is
        // rebuilt.
        paint.reset();
        path.reset();

        // 箭头位置：0 无，1 左，2 上，3 右，4 下；箭头索引：0 靠起始端，1 居中，其他 靠末端
        switch (arrowPosition) {
            // Positions outside 0–4 match no case. roundCornerRectF then keeps its previous bounds
            // (empty before any earlier draw), and no arrow is added.
            case 0:
                roundCornerRectF.set(0, 0, getWidth(), getHeight());

                break;
            case 1:

                // A zero margin gets a default: 12dp for the left and right sides, 18dp for top
                // and bottom. The default is written back to the field, so later draws keep it
                // until setBubbleBean runs again.
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(12);
                }

                // top is where the tip sits along the side. With arrowHeight 12 px,
                // drawRoundOffset 4 px and arrowMarin 24 px, top is 36, the base runs down x = 12
                // from y 24 to y 48, and the lines meet (4, 32) and (4, 40), joined by a curve
                // with control point (0, 36).
                int top = arrowMarin + arrowHeight;
                roundCornerRectF.set(arrowHeight, 0, getWidth(), getHeight());
                if (arrowIndex == 0) {
                    path.moveTo(arrowHeight, arrowMarin);

                    path.lineTo(drawRoundOffset, top - drawRoundOffset);

                    path.quadTo(0, top, drawRoundOffset, top + drawRoundOffset);

                    path.lineTo(arrowHeight, top + arrowHeight);
                } else if (arrowIndex == 1) {
                    // Centered: the tip is at half the height (integer division), and the base
                    // runs from that point minus arrowHeight to that point plus arrowHeight.
                    path.moveTo(arrowHeight, getHeight() / 2 - arrowHeight);

                    path.lineTo(drawRoundOffset, getHeight() / 2 - drawRoundOffset);
                    path.quadTo(0, getHeight() / 2, drawRoundOffset, getHeight() / 2 + drawRoundOffset);

                    path.lineTo(arrowHeight, getHeight() / 2 + arrowHeight);
                } else {
                    // The far end mirrors the near end. The tip sits top pixels above the bottom,
                    // and the base ends arrowMarin above the bottom, because H - top + arrowHeight
                    // equals H - arrowMarin.
                    path.moveTo(arrowHeight, getHeight() - top - arrowHeight);

                    path.lineTo(drawRoundOffset, getHeight() - top - drawRoundOffset);
                    path.quadTo(0, getHeight() - top, drawRoundOffset, getHeight() - top + drawRoundOffset);

                    path.lineTo(arrowHeight, getHeight() - arrowMarin);
                }
                // Closing joins the last base point back to the first along the body's edge, so
                // the arrow becomes a filled contour.
                path.close();
                break;
            case 2:
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(18);
                }

                // Same construction as the left arrow with x and y swapped: the tip points at y =
                // 0, and left measures along the top edge.
                int left = arrowMarin + arrowHeight;
                roundCornerRectF.set(0, arrowHeight, getWidth(), getHeight());
                if (arrowIndex == 0) {
                    path.moveTo(arrowMarin, arrowHeight);

                    path.lineTo(left - drawRoundOffset, drawRoundOffset);
                    path.quadTo(left, 0, left + drawRoundOffset, drawRoundOffset);
                    path.lineTo(left + arrowHeight, arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() / 2 - arrowHeight, arrowHeight);

                    path.lineTo(getWidth() / 2 - drawRoundOffset, drawRoundOffset);
                    path.quadTo(getWidth() / 2, 0, getWidth() / 2 + drawRoundOffset, drawRoundOffset);
                    path.lineTo(getWidth() / 2 + arrowHeight, arrowHeight);

                } else {
                    path.moveTo(getWidth() - left - arrowHeight, arrowHeight);

                    path.lineTo(getWidth() - left - drawRoundOffset, drawRoundOffset);
                    path.quadTo(getWidth() - left, 0, getWidth() - left + drawRoundOffset, drawRoundOffset);

                    path.lineTo(getWidth() - arrowMarin, arrowHeight);
                }
                path.close();
                break;
            case 3:
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(12);
                }

                // Mirror of the left arrow, with every x measured back from getWidth().
                int right = arrowMarin + arrowHeight;
                roundCornerRectF.set(0, 0, getWidth() - arrowHeight, getHeight());
                if (arrowIndex == 0) {
                    path.moveTo(getWidth() - arrowHeight, arrowMarin);

                    path.lineTo(getWidth() - drawRoundOffset, right - drawRoundOffset);
                    path.quadTo(getWidth(), right, getWidth() - drawRoundOffset, right + drawRoundOffset);

                    path.lineTo(getWidth() - arrowHeight, right + arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() - arrowHeight, getHeight() / 2 - arrowHeight);

                    path.lineTo(getWidth() - drawRoundOffset, getHeight() / 2 - drawRoundOffset);
                    path.quadTo(getWidth(), getHeight() / 2, getWidth() - drawRoundOffset, getHeight() / 2 + drawRoundOffset);

                    path.lineTo(getWidth() - arrowHeight, getHeight() / 2 + arrowHeight);
                } else {
                    path.moveTo(getWidth() - arrowHeight, getHeight() - right - arrowHeight);

                    path.lineTo(getWidth() - drawRoundOffset, getHeight() - right - drawRoundOffset);
                    path.quadTo(getWidth(), getHeight() - right, getWidth() - drawRoundOffset, getHeight() - right + drawRoundOffset);

                    path.lineTo(getWidth() - arrowHeight, getHeight() - arrowMarin);
                }
                path.close();
                break;
            case 4:
                if (arrowMarin == 0) {
                    arrowMarin = dip2px(18);
                }

                // Mirror of the top arrow, with every y measured back from getHeight().
                int bottom = arrowMarin + arrowHeight;
                roundCornerRectF.set(0, 0, getWidth(), getHeight() - arrowHeight);
                if (arrowIndex == 0) {
                    path.moveTo(arrowMarin, getHeight() - arrowHeight);

                    path.lineTo(bottom - drawRoundOffset, getHeight() - drawRoundOffset);
                    path.quadTo(bottom, getHeight(), bottom + drawRoundOffset, getHeight() - drawRoundOffset);
                    path.lineTo(bottom + arrowHeight, getHeight() - arrowHeight);
                } else if (arrowIndex == 1) {
                    path.moveTo(getWidth() / 2 - arrowHeight, getHeight() - arrowHeight);

                    path.lineTo(getWidth() / 2 - drawRoundOffset, getHeight() - drawRoundOffset);
                    path.quadTo(getWidth() / 2, getHeight(), getWidth() / 2 + drawRoundOffset, getHeight() - drawRoundOffset);

                    path.lineTo(getWidth() / 2 + arrowHeight, getHeight() - arrowHeight);
                } else {
                    path.moveTo(getWidth() - bottom - arrowHeight, getHeight() - arrowHeight);

                    path.lineTo(getWidth() - bottom - drawRoundOffset, getHeight() - drawRoundOffset);
                    path.quadTo(getWidth() - bottom, getHeight(), getWidth() - bottom + drawRoundOffset, getHeight() - drawRoundOffset);

                    path.lineTo(getWidth() - arrowMarin, getHeight() - arrowHeight);
                }
                path.close();
                break;
        }

        // Body and arrow are separate contours in one path, so the single draw below fills both
        // together.
        path.addRoundRect(roundCornerRectF, srcRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // Up to Android 8.1 the bubble itself is drawn with DST_IN, which keeps layer pixels only
        // where the path covers.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {
            // Later levels draw the complement: the full bounds minus the bubble, which DST_OUT
            // then clears.
            srcPath.reset();
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    /**
     * Copies the bean's values and invalidates, so the change shows on the next draw. A margin
     * that converts to 0 falls back to the per-side default in onDraw.
     */
    public void setBubbleBean(BubbleBean bubbleBean) {
        radius = bubbleBean.getRoundCorner();
        arrowPosition = bubbleBean.getArrowPosition();
        arrowIndex = bubbleBean.getArrowIndex();
        arrowMarin = dip2px(bubbleBean.getArrowMargin());
        invalidate();
    }

    /**
     * Converts dp to pixels through ScreenUtil using this view's context. Field initializers such
     * as arrowHeight call it during construction, after the superclass constructor has set that
     * context.
     */
    private int dip2px(float dpValue) {
        return ScreenUtil.dip2px(getContext(), dpValue);
    }
}
