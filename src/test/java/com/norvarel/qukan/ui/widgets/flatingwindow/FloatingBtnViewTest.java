/*
 * Places a FloatingBtnView at the bottom-left of a full-screen FrameLayout and drives it with
 * synthetic touches through a FloatTouchListener. After a release, the tests check the margins,
 * the place saved with PreferenceUtil, and the order of the callbacks recorded in events. Other
 * tests run the countdown ring by moving the main looper on. They also walk RedEnvelopeBean
 * through its stages by setting the server time. Screen width and height from ScreenUtil are the
 * base for the expected margins.
 */
package com.norvarel.qukan.ui.widgets.flatingwindow;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.widgets.flatingwindow.EventConfigModel.RedEnvelopeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The floating red-packet button: dragged, it snaps to the nearer side and saves its place; its ring counts down; its stage shows. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBtnViewTest {

    private Activity activity;
    private FrameLayout screen;
    private int screenWidth;
    private int screenHeight;
    /**
     * In order: "onClick" from the view's own click listener, and "click" and "snapped" from the
     * touch callback.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
        screenWidth = ScreenUtil.getScreenWidth(activity);
        screenHeight = ScreenUtil.getScreenHeight(activity);
    }

    /** A button placed as the listener places it: from the bottom-left corner, by margins. */
    private FloatingBtnView addButton() {
        FloatingBtnView button = new FloatingBtnView(activity);
        // Bottom-left gravity, so leftMargin and bottomMargin place the button.
        screen.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        // 100 ms lets the button be measured and laid out before the tests read its size.
        idle(Duration.ofMillis(100));
        return button;
    }

    private FloatTouchListener listenTo(View button) {
        FloatTouchListener listener = new FloatTouchListener(activity);
        listener.setmCallBack(new FloatTouchCallBack() {
            @Override
            public void onTouchClick() {
                events.add("click");
            }

            @Override
            public void onAnimationEnd() {
                events.add("snapped");
            }
        });
        button.setOnTouchListener(listener);
        // Both listeners are set, so the tests see onClick come before the callback's click.
        button.setOnClickListener(v -> events.add("onClick"));
        return listener;
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A drag through (fromX, fromY) to (x, y), let go there, and the snap let run. */
    private static void drag(View view, int fromX, int fromY, int x, int y) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, fromX + 20, fromY);
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // One second lets the snap finish, so the margins and saved values are final and
        // onAnimationEnd has fired.
        idle(Duration.ofSeconds(1));
    }

    private static void idle(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    private static FrameLayout.LayoutParams place(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void dragged_snapsToTheNearerSide_andSavesItsPlace() {
        FloatingBtnView button = addButton();
        listenTo(button);
        int width = button.getWidth();
        int height = button.getHeight();

        // The release at x = screenWidth − 70 is right of centre, so the button snaps to the right
        // edge. It is let go 280 px from the top.
        drag(button, 50, 300, screenWidth - 70, 280);

        // Right edge: the screen width, less the button width, less a gap of 15 dp.
        int x = screenWidth - width - ScreenUtil.dip2px(activity, 15);
        // The button's centre sits at the release height. Its bottom is at 280 + height / 2, so
        // the bottom margin is screenHeight − 280 − height / 2.
        int y = screenHeight - 280 - height / 2;
        assertEquals(x, place(button).leftMargin);
        assertEquals(y, place(button).bottomMargin);
        // The saved values equal the margins; -1 is the default when nothing is saved.
        assertEquals(x, PreferenceUtil.getParam(activity, "read_timer_position_x", -1));
        assertEquals(y, PreferenceUtil.getParam(activity, "read_timer_position_y", -1));
        // A drag also fires onClick, and it comes before the snap ends.
        assertEquals(asList("onClick", "snapped"), events);
    }

    @Test
    public void theRingCountsDown_andTheStageShowsItsTitle() {
        FloatingBtnView button = addButton();
        button.startTime(60, 60);
        // After 15 seconds the label reads 00:45, and the progress counts the 15 seconds gone.
        idle(Duration.ofSeconds(15));
        assertEquals("00:45", button.tvFloatingRedPackedCountTime.getText().toString());
        assertEquals(15, button.getProgressView().getProgress());
        // After 65 seconds in all, the progress stays at 60.
        idle(Duration.ofSeconds(50));
        assertEquals(60, button.getProgressView().getProgress());

        RedEnvelopeBean envelope = new RedEnvelopeBean();
        envelope.setCountdown_start_time(100);
        envelope.setStar_time(200);
        envelope.setEnd_time(300);
        // A server time of 250 lies between the start at 200 and the end at 300.
        envelope.setServerTime(250);
        RedEnvelopeBean.StageBean inProgress = new RedEnvelopeBean.StageBean();
        inProgress.setTitle("抢红包");
        inProgress.setPicture("http://127.0.0.1:9/red.png");
        envelope.setIn_progress_stage(inProgress);

        assertEquals(RedEnvelopeBean.IN_PROGRESS_STAGE, envelope.getActivityStauts());
        // Refreshing with the in-progress stage writes that stage's title into the countdown
        // label.
        button.refreshView(envelope.getStageBean());
        assertEquals("抢红包", button.tvFloatingRedPackedCountTime.getText().toString());
        button.resourcesRecovery();
    }

    @Test
    public void aTapIsAClick_andAReleaseNearTheTopOrBottomIsKeptOnScreen() {
        FloatingBtnView button = addButton();
        listenTo(button);
        int height = button.getHeight();

        // A down and an up at the same point, with no move, make a tap. onClick comes first, then
        // the callback's click.
        touch(button, MotionEvent.ACTION_DOWN, 100, 300);
        touch(button, MotionEvent.ACTION_UP, 100, 300);
        assertEquals(asList("onClick", "click"), events);

        // x = 100 is left of centre, so the button snaps 15 dp from the left. A release 40 px from
        // the top is held at a bottom margin of screenHeight − 2 × height.
        drag(button, 100, 300, 100, 40);
        assertEquals(ScreenUtil.dip2px(activity, 15), place(button).leftMargin);
        assertEquals(screenHeight - 2 * height, place(button).bottomMargin);

        drag(button, 100, 300, 100, screenHeight - 10);
        // A release 10 px above the screen's bottom is held at a bottom margin of 75 dp.
        assertEquals(ScreenUtil.dip2px(activity, 75), place(button).bottomMargin);
    }

    @Test
    public void theStageFollowsTheServerTime() {
        RedEnvelopeBean envelope = new RedEnvelopeBean();
        envelope.setCountdown_start_time(100);
        envelope.setStar_time(200);
        envelope.setEnd_time(300);
        // Pairs of server time and expected stage. The countdown starts at 100 (inclusive) and
        // still holds at 199. The in-progress stage starts at 200 and the finish stage at 300.
        int[][] stages = {{50, RedEnvelopeBean.PENDING_STAGE}, {100, RedEnvelopeBean.COUNTDOWN_STAGE},
                {199, RedEnvelopeBean.COUNTDOWN_STAGE}, {200, RedEnvelopeBean.IN_PROGRESS_STAGE},
                {300, RedEnvelopeBean.FINISH_STAGE}};
        for (int[] stage : stages) {
            envelope.setServerTime(stage[0]);
            assertEquals("at " + stage[0], stage[1], envelope.getActivityStauts());
        }

        // no countdown: pending until the start
        envelope.setCountdown_start_time(-1);
        // At 150 a countdown would have begun, but 150 is still before the start at 200.
        envelope.setServerTime(150);
        assertEquals(RedEnvelopeBean.PENDING_STAGE, envelope.getActivityStauts());
    }
}
