package com.norvarel.qukan.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * A canvas on a bitmap that keeps each shape drawn on it with its paint as it was at that moment
 * (colour, alpha, style, shader), so a test reads what a view drew in either graphics mode.
 */
public class RecordingCanvas extends Canvas {

    public static final class Op {
        public final String kind;
        public final int color;
        public final int alpha;
        public final Paint.Style style;
        public final Shader shader;
        public final float[] values;

        Op(String kind, Paint paint, float... values) {
            this.kind = kind;
            this.color = paint.getColor();
            this.alpha = paint.getAlpha();
            this.style = paint.getStyle();
            this.shader = paint.getShader();
            this.values = values;
        }
    }

    public final List<Op> ops = new ArrayList<>();

    public RecordingCanvas() {
        super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    }

    /** The shapes of one kind ("path", "text", "circle", "arc", "rect"), in drawing order. */
    public List<Op> of(String kind) {
        List<Op> found = new ArrayList<>();
        for (Op op : ops) {
            if (op.kind.equals(kind)) {
                found.add(op);
            }
        }
        return found;
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        ops.add(new Op("path", paint));
        super.drawPath(path, paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        ops.add(new Op("text", paint, x, y));
        super.drawText(text, x, y, paint);
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        ops.add(new Op("circle", paint, cx, cy, radius));
        super.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        ops.add(new Op("arc", paint, startAngle, sweepAngle));
        super.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        ops.add(new Op("rect", paint, rect.left, rect.top, rect.right, rect.bottom));
        super.drawRect(rect, paint);
    }
}
