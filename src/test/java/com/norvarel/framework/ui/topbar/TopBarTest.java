/*
 * Robolectric tests of TopBar as a screen sets it up. Each test builds a fresh activity and bar,
 * since JUnit makes a new instance per test. The tests look up the left, centre and right
 * containers and their child views by id or index. The first covers the default back view and
 * title from createWithTitle, a subtitle, and a right IconView that gets clicks. The second covers
 * the gray and white styles, which are applied after create. The third covers a back view whose
 * own listener replaces closing, and an empty subtitle hiding the subtitle view.
 */
package com.norvarel.framework.ui.topbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.norvarel.framework.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The top bar as a screen sets it up: the default back and title, a subtitle, an icon on the right, the styles.
 */
@RunWith(RobolectricTestRunner.class)
public class TopBarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TopBar topBar = new TopBar(activity);

    @Test
    public void createWithTitle_showsBackAndTitle_theIconCallsBack_andBackClosesTheScreen() {
        List<Object> taps = new ArrayList<>();
        IconView share = new IconView(activity);
        // The right icon's listener is taps::add, so every click leaves the listener's argument in
        // the list.
        share.set(taps::add, android.R.drawable.ic_menu_share);
        // The right view is given before createWithTitle, and the test shows it still takes clicks
        // afterwards.
        topBar.setRightView(share);
        topBar.createWithTitle("行情");
        topBar.setSubTitle("沪深");

        TextView title = topBar.centerContainer.findViewById(R.id.tv_top_center);
        assertEquals("行情", title.getText().toString());
        // getCenterView(0) wraps the same TextView the id lookup finds, not a copy.
        assertSame(title, topBar.getCenterView(0).getTextView());
        // The subtitle is child 1 of the CenterView, and child 0 holds the title.
        TextView subTitle = (TextView) ((CenterView) topBar.getCenterView(0)).getChildAt(1);
        assertEquals("沪深", subTitle.getText().toString());

        share.findViewById(R.id.iv_web_top_icon).performClick();
        assertEquals(1, taps.size());
        // The icon's listener receives null as its argument, not the clicked view.
        assertNull(taps.get(0));

        assertFalse(activity.isFinishing());
        // With no listener given, tapping the default back view finishes the activity.
        topBar.leftContainer.findViewById(R.id.rl_top_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void styles_colourTheBarAndItsLine_onceCreated() {
        // create comes first because the styles act on the bar it builds; the line view looked up
        // below exists only after that.
        topBar.create();
        topBar.setGrayStyle();
        // Gray style: white background, visible bottom line, and the default left view is a
        // LeftView.
        assertEquals(Color.WHITE, ((ColorDrawable) topBar.getBackground()).getColor());
        assertEquals(View.VISIBLE, topBar.findViewById(R.id.v_top_line).getVisibility());
        assertTrue(topBar.getLeftView(0) instanceof LeftView);

        topBar.setWhiteStyle();
        // White style: transparent background, and the line becomes INVISIBLE, so it is hidden but
        // still takes its space.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) topBar.getBackground()).getColor());
        assertEquals(View.INVISIBLE, topBar.findViewById(R.id.v_top_line).getVisibility());
    }

    @Test
    public void aGivenBackListener_replacesClosing_andAnEmptySubtitleHidesIt() {
        List<View> backs = new ArrayList<>();
        LeftView back = new LeftView(activity);
        // The listener is set on the LeftView itself; the click below goes to its inner
        // rl_top_back view and still reaches it.
        back.setOnClickListener(backs::add);
        topBar.setLeftView(back);
        // build is used here instead of create, and it keeps the supplied left view.
        topBar.build();
        topBar.setSubTitle("沪深");
        // An empty subtitle after a non-empty one sets the subtitle view to GONE rather than
        // leaving a blank line.
        topBar.setSubTitle("");

        back.findViewById(R.id.rl_top_back).performClick();
        assertEquals(1, backs.size());
        // The supplied listener runs instead of closing, so the activity is not finishing.
        assertFalse(activity.isFinishing());
        CenterView center = (CenterView) topBar.getCenterView(0);
        assertEquals(View.GONE, center.getChildAt(1).getVisibility());
    }
}
