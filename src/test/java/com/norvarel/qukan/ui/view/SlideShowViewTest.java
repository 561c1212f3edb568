/*
 * Tests SlideShowView, a banner made of a ViewPager and a row of dots, placed inside a
 * CustomRefreshLayout in a started activity. Pages come from TitleAdapter. The main looper is
 * moved on by whole seconds so that auto-play can turn the pages. Pages and dots are found by
 * fixed ids plus their index. tapped collects the positions that the banner's page-click listener
 * reports.
 */
package com.norvarel.qukan.ui.view;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.refresh.CustomRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The banner: pages that turn by themselves, a dot per page, the tapped page reported. */
@RunWith(RobolectricTestRunner.class)
public class SlideShowViewTest {

    /**
     * Id of page 0; the page at index i has FIRST_PAGE_ID + i.
     */
    private static final int FIRST_PAGE_ID = 0x6F060001;
    /**
     * Id of dot 0; the dot at index i has FIRST_DOT_ID + i.
     */
    private static final int FIRST_DOT_ID = 0x6F066001;

    /** A caller's adapter: one text page per title. */
    static class TitleAdapter extends SlideShowView.SlideViewAdapter<String, SlideShowView.SlideViewHolder> {
        /**
         * Passes the titles to the base adapter, which holds the context and the datas that the
         * overrides below read.
         */
        TitleAdapter(Context context, String... titles) {
            super(context, asList(titles));
        }

        @Override
        public void setData(List<String> datas) {
            // Replaces the list held by the base adapter.
            this.datas = datas;
        }

        @Override
        public SlideShowView.SlideViewHolder getViewHolder(int position, ViewGroup container) {
            // Builds a new TextView for every call and shows the title at that position.
            TextView page = new TextView(context);
            page.setText(datas.get(position));
            return new SlideShowView.SlideViewHolder(page) {
            };
        }

        @Override
        public boolean isChange(SlideShowView.SlideViewAdapter adapter) {
            // The lists are compared with equals, so an adapter with equal titles counts as
            // unchanged. The second test relies on this.
            return !datas.equals(adapter.getDatas());
        }
    }

    private Activity activity;
    private CustomRefreshLayout refresh;
    private SlideShowView banner;
    /**
     * The positions the page-click listener reports, in order.
     */
    private final List<Integer> tapped = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        refresh = new CustomRefreshLayout(activity);
        banner = new SlideShowView(activity);
        // The banner is a child of the refresh layout, so the swipe check can read that layout's
        // enabled state.
        refresh.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        activity.setContentView(refresh);
        banner.setOnPageItemClickListener((view, position) -> tapped.add(position));
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ViewPager pager() {
        return banner.findViewById(R.id.vslideview_viewpager);
    }

    private boolean dotSelected(int index) {
        return banner.findViewById(FIRST_DOT_ID + index).isSelected();
    }

    private static void touch(View view, int action, int x) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event at (x, 10), whose down time and event time are both now. In these
        // swipes only x changes.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void autoPlay_turnsThePagesInTurn_andReportsTheTappedPage() {
        banner.setAutoPlay(true);
        banner.setSlideAdapter(new TitleAdapter(activity, "A", "B", "C"));
        // One second lets the pages and dots appear; page 0 shows and dot 0 is selected.
        idleFor(1);
        assertEquals(0, banner.getCurrentItem());
        assertTrue(dotSelected(0));

        // Five more seconds, six in all, and auto-play has moved on to page 1, taking the dot
        // selection with it.
        idleFor(5);
        assertEquals(1, banner.getCurrentItem());
        assertTrue(dotSelected(1));
        assertFalse(dotSelected(0));
        // Page 2 is clicked while page 1 shows. The listener reports the clicked page, not the
        // current one.
        pager().findViewById(FIRST_PAGE_ID + 2).performClick();
        assertEquals(asList(2), tapped);
        // Ten more seconds, sixteen in all, and the banner has passed the last page and come back
        // to 0.
        idleFor(10);
        assertEquals(0, banner.getCurrentItem());

        // a swipe on the banner keeps the pull-to-refresh off until the finger lifts
        touch(pager(), MotionEvent.ACTION_DOWN, 200);
        // Two moves of 50 px each to the left make a horizontal swipe.
        touch(pager(), MotionEvent.ACTION_MOVE, 150);
        touch(pager(), MotionEvent.ACTION_MOVE, 100);
        assertFalse(refresh.isEnabled());
        touch(pager(), MotionEvent.ACTION_UP, 100);
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void onePage_hidesItsDotAndStays_andAnUnchangedAdapterIsKept() {
        banner.setAutoPlay(true);
        SlideShowView.SlideViewAdapter first = new TitleAdapter(activity, "A");
        banner.setSlideAdapter(first);
        // Twelve seconds with auto-play on still leave the only page in place.
        idleFor(12);
        assertEquals(0, banner.getCurrentItem());
        assertEquals(View.INVISIBLE, banner.findViewById(FIRST_DOT_ID).getVisibility());

        // A new adapter with equal titles: isChange is false, so the banner keeps the first
        // adapter.
        banner.setSlideAdapter(new TitleAdapter(activity, "A"));
        // assertSame checks identity, so an equal copy would fail.
        assertSame(first, banner.getSlideViewAdapter());
    }

    @Test
    public void infiniteScroll_wrapsPagesOntoItems_withBarDots() {
        List<Integer> selected = new ArrayList<>();
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // The listener, infinite scroll and style are all set before the adapter is.
        banner.setInfiniteScroll(true);
        banner.setSlideItemStyle(SlideShowView.ITEM_STYLE_PERSONAL);
        banner.setSlideAdapter(new TitleAdapter(activity, "A", "B", "C"));
        idleFor(1);
        // In infinite mode the pager's adapter reports Integer.MAX_VALUE pages.
        assertEquals(Integer.MAX_VALUE, pager().getAdapter().getCount());

        pager().setCurrentItem(4, false);
        idleFor(1);
        // With three items, pager page 4 maps to item 4 % 3 = 1, and onPageSelected reports 1, not
        // 4.
        assertEquals(asList(1), selected);
        SlideItemView dot = banner.findViewById(FIRST_DOT_ID + 1);
        // With this style the dots are SlideItemView. The selected dot's percentage is 1 and the
        // others are 0.
        assertEquals(1f, dot.getPercentage(), 0f);
        assertEquals(0f, ((SlideItemView) banner.findViewById(FIRST_DOT_ID)).getPercentage(), 0f);

        // pages 4 and 1 show item 1: a tap reports the item
        View shown = null;
        // The pager holds several page views. The loop keeps the one that shows "B", which is item
        // 1.
        for (int i = 0; i < pager().getChildCount(); i++) {
            if (((TextView) pager().getChildAt(i)).getText().equals("B")) {
                shown = pager().getChildAt(i);
            }
        }
        shown.performClick();
        // The tap reports item 1.
        assertEquals(asList(1), tapped);
    }
}
