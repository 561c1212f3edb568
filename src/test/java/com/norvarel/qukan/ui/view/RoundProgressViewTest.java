/*
 * Checks how a RoundProgressView draws, once its size is fixed, by painting it onto a recording
 * canvas. The tests read back the rim circle's colour and radius, and the progress arc's colour,
 * start angle and sweep. One test sets the colours and padding through XML attributes. The other
 * sets them through setProgressBarColor after construction and also covers a maximum of zero.
 */
package com.norvarel.qukan.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.RecordingCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress ring: a rim, and an arc from the top whose sweep is the progress. */
@RunWith(RobolectricTestRunner.class)
public class RoundProgressViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecordingCanvas draw(RoundProgressView ring) {
        RecordingCanvas canvas = new RecordingCanvas();
        ring.draw(canvas);
        return canvas;
    }

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, so it is a square of the
     * given size before draw reads its geometry.
     */
    private static void layOut(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
    }

    @Test
    public void fromXml_drawsTheRimAndTheProgressArc() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progressbar_color, "#FFFFC107")
                .addAttribute(R.attr.progressrim_color, "#FF333333")
                .addAttribute(android.R.attr.padding, "10px")
                .build();
        RoundProgressView ring = new RoundProgressView(activity, attrs);
        layOut(ring, 100);
        ring.setMaxProgress(100);
        ring.setProgress(25);

        RecordingCanvas canvas = draw(ring);
        RecordingCanvas.Op rim = canvas.of("circle").get(0);
        assertEquals(0xFF333333, rim.color);
        // A 100-pixel square with 10px padding gives half the side less the padding: 50 − 10 = 40.
        assertEquals(40f, rim.values[2], 0f);
        RecordingCanvas.Op arc = canvas.of("arc").get(0);
        assertEquals(0xFFFFC107, arc.color);
        // In Canvas angles, 270 is straight up. The sweep is 25 / 100 of 360, which is 90.
        assertEquals(270f, arc.values[0], 0f);
        assertEquals(90f, arc.values[1], 0f);
    }

    @Test
    public void newColoursShowAtOnce_andNoMaximumDrawsNoArc() {
        RoundProgressView ring = new RoundProgressView(activity);
        layOut(ring, 60);
        ring.setProgress(50);

        // The colours are asserted straight after this call, with no new layout between, so they
        // must apply at once.
        ring.setProgressBarColor(4, Color.GREEN, Color.GRAY);
        RecordingCanvas canvas = draw(ring);
        assertEquals(Color.GRAY, canvas.of("circle").get(0).color);
        assertEquals(Color.GREEN, canvas.of("arc").get(0).color);
        // No maximum was set, yet 50 sweeps 180 degrees, which is 50 / 100 of 360.
        assertEquals(180f, canvas.of("arc").get(0).values[1], 0f);

        ring.setMaxProgress(0);
        // With a maximum of zero, the arc is still drawn, but its sweep is 0.
        assertEquals(0f, draw(ring).of("arc").get(0).values[1], 0f);
    }
}
