/*
 * Robolectric tests of FloatingButton and CustomFloatingButton built from attribute sets, as a
 * layout would declare them. place puts each view in a FrameLayout content view and idles the main
 * looper, so width and left hold real laid-out values. touch feeds hand-made MotionEvents through
 * dispatchTouchEvent to act out a tap and a drag. The first test checks size, text and icon, a tap
 * that clicks, and a drag that follows the finger and then settles near the right edge without
 * clicking. The second checks the two custom sizes and the close mark.
 */
package com.norvarel.framework.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The floating buttons as a layout declares them: their attributes, a tap, a drag to the right edge, closing.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout screen = new FrameLayout(activity);

    /**
     * Adds the view at the top left with WRAP_CONTENT and runs pending main-thread work, so the
     * view is measured and laid out before it is returned.
     */
    private <T extends View> T place(T view) {
        activity.setContentView(screen);
        screen.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Down time and event time are both the current uptime, and the coordinates are in the view's
     * own frame; meta state 0 means no modifier keys.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void movableButton_showsIconAndText_aTapClicks_andADragSnapsToTheRightEdge() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.src, "@android:drawable/ic_menu_share")
                .addAttribute(R.attr.text, "分享")
                .addAttribute(R.attr.movable, "true")
                .build();
        FloatingButton button = place(new FloatingButton(activity, attrs));
        List<View> clicks = new ArrayList<>();
        button.setOnClickListener(clicks::add);

        // 54 dp converted by ScreenUtil; at a density of 1 that is 54 px.
        assertEquals(ScreenUtil.dip2px(54f), button.getWidth());
        assertEquals("分享", ((TextView) button.findViewById(R.id.tv_action)).getText().toString());
        assertEquals(View.VISIBLE, button.getIvIcon().getVisibility());

        touch(button, MotionEvent.ACTION_DOWN, 20, 20);
        touch(button, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(1, clicks.size());
        // A down and up at the same point count as one click and leave the button at left 0.
        assertEquals(0, button.getLeft());

        touch(button, MotionEvent.ACTION_DOWN, 20, 20);
        touch(button, MotionEvent.ACTION_MOVE, 100, 200);
        // While dragging, the button's centre follows the finger's x; with a width of 54 px, x =
        // 100 gives a left of 100 - 27 = 73.
        assertEquals(100 - button.getWidth() / 2, button.getLeft());
        touch(button, MotionEvent.ACTION_UP, 100, 200);
        // Lets the settling movement after release run for half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Still one click: a drag ends without clicking.
        assertEquals(1, clicks.size());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Settled 16 dp in from the right edge; with a 320 px screen, 16 px and a 54 px button,
        // left = 320 - 16 - 54 = 250.
        assertEquals(screenWidth - ScreenUtil.dip2px(16f) - button.getWidth(), button.getLeft());
    }

    @Test
    public void customButton_isSeventyOrNinetyDp_andItsCloseMarkHidesIt() {
        // Without attributes the custom button takes the 70 dp size and has no children, so there
        // is no close mark.
        CustomFloatingButton small = place(new CustomFloatingButton(activity));
        CustomFloatingButton big = place(new CustomFloatingButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.custom_size, "big").addAttribute(R.attr.closable, "true").build()));

        assertEquals(ScreenUtil.dip2px(70f), small.getWidth());
        assertEquals(0, small.getChildCount());
        assertEquals(ScreenUtil.dip2px(90f), big.getHeight());
        // Child 0 of a closable button is its close mark; clicking it sets only that button to
        // GONE, and the small one stays shown.
        big.getChildAt(0).performClick();
        assertEquals(View.GONE, big.getVisibility());
        assertTrue(small.isShown());
    }
}
