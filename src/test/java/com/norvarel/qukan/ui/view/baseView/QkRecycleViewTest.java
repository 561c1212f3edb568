/*
 * Builds QkRecycleView from attribute sets given by name and fixes its size at 100 by 60 pixels.
 * It draws the view onto a recording canvas and keeps only the path operations. The tests check
 * the order, colour, style, alpha and shader of those paths against the attributes, the helper's
 * setters and press events. The paths expected are shadow, then fill, then border, each missing
 * when its colour or size is not set.
 */
package com.norvarel.qukan.ui.view.baseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.RecordingCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The BaseView background of the Qk views: shadow, then fill, then border, along one rounded outline. */
@RunWith(RobolectricTestRunner.class)
public class QkRecycleViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private QkRecycleView fromXml(String... attributes) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Attributes come in pairs of a name and a value. Each name is resolved to an attr id in
        // the app package.
        for (int i = 0; i < attributes.length; i += 2) {
            builder.addAttribute(activity.getResources().getIdentifier(attributes[i], "attr", activity.getPackageName()), attributes[i + 1]);
        }
        QkRecycleView view = new QkRecycleView(activity, builder.build());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Lays the view out so that the outline has a 100 × 60 area to cover.
        view.layout(0, 0, 100, 60);
        return view;
    }

    private static List<RecordingCanvas.Op> shapes(View view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        // Keeps only the path operations and ignores any other draws.
        return canvas.of("path");
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // One touch at (50, 30), the centre of the 100 × 60 view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 30, 0));
    }

    @Test
    public void fromXml_drawsShadowFillAndBorder_andTakesTheHelpersSetters() {
        QkRecycleView view = fromXml("view_bg", "#FFFF0000", "view_radius", "10px",
                "view_border_color", "#FF00FF00", "view_border_size", "2px",
                "view_shadow_color", "#FF0000FF", "view_shadow_size", "4px");

        List<RecordingCanvas.Op> shapes = shapes(view);
        // Three paths, in the order they were drawn.
        assertEquals(3, shapes.size());
        assertEquals(0xFF0000FF, shapes.get(0).color);
        assertEquals(0xFFFF0000, shapes.get(1).color);
        assertEquals(Paint.Style.FILL, shapes.get(1).style);
        assertEquals(0xFF00FF00, shapes.get(2).color);
        assertEquals(Paint.Style.STROKE, shapes.get(2).style);
        // the items keep off the shadow, which only the software renderer draws
        assertEquals(4, view.getPaddingLeft());
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());

        // as PopupList styles its menu
        view.getHelper().setRadius(3).setBackgroundColor(Color.YELLOW).setShadowColor(Color.GRAY).invalidate();
        // The radius change is not asserted; only the new shadow and fill colours are.
        shapes = shapes(view);
        assertEquals(Color.GRAY, shapes.get(0).color);
        assertEquals(Color.YELLOW, shapes.get(1).color);
    }

    @Test
    public void aPressShowsTheSelectedFill_orDimsTheFill() {
        // Neither a shadow nor a border is set, so the fill is path 0.
        QkRecycleView selectColour = fromXml("view_bg", "#FFFF0000", "view_select_bg", "#FF0000FF");
        touch(selectColour, MotionEvent.ACTION_DOWN);
        // A press swaps in the selected colour, and a release puts the normal fill back.
        assertEquals(0xFF0000FF, shapes(selectColour).get(0).color);
        touch(selectColour, MotionEvent.ACTION_UP);
        assertEquals(0xFFFF0000, shapes(selectColour).get(0).color);

        QkRecycleView dimmed = fromXml("view_bg", "#FFFF0000", "view_Click_Alpha", "0.5");
        touch(dimmed, MotionEvent.ACTION_DOWN);
        // 0.5 × 255 = 127.5, which is cut to 127.
        assertEquals(127, shapes(dimmed).get(0).alpha);
        touch(dimmed, MotionEvent.ACTION_UP);
        assertEquals(255, shapes(dimmed).get(0).alpha);

        // neither a selected colour nor a click flag: a press changes nothing
        QkRecycleView plain = fromXml("view_bg", "#FFFF0000");
        touch(plain, MotionEvent.ACTION_DOWN);
        assertEquals(255, shapes(plain).get(0).alpha);
    }

    @Test
    public void twoColoursMakeAGradient_noColourNoFill_andNoBorderAtSizeZero() {
        // Start and end colours, with an orientation, give the fill a LinearGradient shader.
        QkRecycleView gradient = fromXml("view_start_bg", "#FFFF0000", "view_end_bg", "#FF0000FF", "view_bg_orientation", "1");
        assertTrue(shapes(gradient).get(0).shader instanceof LinearGradient);
        gradient.getHelper().setBackgroundColor(Color.RED);
        // A plain background colour replaces the gradient and clears the shader at the next draw.
        assertNull(shapes(gradient).get(0).shader);

        QkRecycleView empty = fromXml("view_border_color", "#FF00FF00", "view_border_size", "2px");
        List<RecordingCanvas.Op> shapes = shapes(empty);
        // With no background colour there is no fill path, only the border stroke.
        assertEquals(1, shapes.size());
        assertEquals(Paint.Style.STROKE, shapes.get(0).style);

        empty.getHelper().setBorderSize(-3);
        // A negative border size draws nothing at all.
        assertEquals(0, shapes(empty).size());
    }
}
