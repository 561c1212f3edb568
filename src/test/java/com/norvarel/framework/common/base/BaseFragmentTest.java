/*
 * Tests BaseFragment in three ways. In a ViewPager, data loads lazily through the visible hint,
 * once per page. Saved state outlives a detach and re-attach inside the fragment's arguments under
 * "field_extras", but only when the fragment has arguments. Events reach a fragment that opted in
 * only while it is started.
 */
package com.norvarel.framework.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvarel.framework.core.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Records hook calls; note is written out in onSaveState and read back in onRestoreState.
     */
    public static class PageFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        String note;
        boolean optIn;

        @Override protected void initParams() {
            // The EventBus choice is made in initParams, so optIn must be set before the fragment
            // is added.
            registEventBus(optIn);
        }

        @Override protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override protected void initView(View rootView) {
            calls.add("initView");
        }

        @Override protected void initData() {
            calls.add("initData");
        }

        @Override protected void onSaveState(Bundle outState) {
            outState.putString("note", note);
        }

        @Override protected void onRestoreState(Bundle savedInstanceState) {
            calls.add("restored " + savedInstanceState.getString("note"));
        }

        @Override public void onMessageEvent(BaseEvent event) {
            calls.add("event " + event.type);
        }
    }

    /**
     * A fully set-up host, so added fragments run their lifecycle right away.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    @SuppressWarnings("deprecation") // the pager adapter that sets the visible hint, as the lazy load expects
    public void aPageLoadsItsDataOnceWhenFirstShownWithItsView() {
        FragmentActivity activity = host();
        PageFragment first = new PageFragment();
        PageFragment second = new PageFragment();
        // FragmentPagerAdapter places its pages in the pager's container, so the pager needs a
        // view id.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // getItem hands back the same two instances so their calls lists can be checked
        // afterwards.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull @Override public Fragment getItem(int position) {
                return position == 0 ? first : second;
            }

            @Override public int getCount() {
                return 2;
            }
        });
        // An exact 480 by 800 measure and layout makes the pager populate; with the default
        // offscreen limit of one, both pages are created.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);

        // The shown page loads after its view is set up; the page beside it only builds its view.
        assertEquals(List.of("initView", "initData"), first.calls);
        assertEquals(List.of("initView"), second.calls);

        // Switching without animation makes page 1 visible, so its data loads now.
        pager.setCurrentItem(1, false);
        assertEquals(List.of("initView", "initData"), second.calls);

        pager.setCurrentItem(0, false);
        // Returning to page 0 adds nothing: each page loads its data only once.
        assertEquals(List.of("initView", "initData"), first.calls);
    }

    @Test
    public void savedStateOutlivesTheViewInTheArguments_notWithoutArguments() {
        FragmentManager fm = host().getSupportFragmentManager();
        PageFragment withArguments = new PageFragment();
        // Only this fragment gets an arguments Bundle, which is where its state is kept.
        withArguments.setArguments(new Bundle());
        PageFragment withoutArguments = new PageFragment();
        fm.beginTransaction().add(android.R.id.content, withArguments).add(android.R.id.content, withoutArguments).commitNow();
        // The notes are set after the views exist so that the values saved on detach are these.
        withArguments.note = "kept";
        withoutArguments.note = "lost";

        // Detach and attach tear down and rebuild each view without recreating the fragment;
        // initData is not expected to run again.
        fm.beginTransaction().detach(withArguments).detach(withoutArguments).commitNow();
        fm.beginTransaction().attach(withArguments).attach(withoutArguments).commitNow();

        // The saved Bundle sits in the arguments under "field_extras", and onRestoreState receives
        // it as "restored kept".
        assertEquals("kept", withArguments.requireArguments().getBundle("field_extras").getString("note"));
        assertEquals(List.of("initView", "initData", "initView", "restored kept"), withArguments.calls);
        // Without arguments, nothing is kept and onRestoreState is never called.
        assertEquals(List.of("initView", "initData", "initView"), withoutArguments.calls);
    }

    @Test
    public void anOptedInFragmentHearsEventsWhileStarted() {
        // The controller is kept so that the host's lifecycle can be driven later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment listening = new PageFragment();
        listening.optIn = true;
        PageFragment silent = new PageFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, listening).add(android.R.id.content, silent).commitNow();

        EventBus.getDefault().post(new BaseEvent(3));
        assertTrue(listening.calls.contains("event 3"));
        assertFalse(silent.calls.contains("event 3"));

        // After pause and stop the listening fragment is expected to be unsubscribed, so event 4
        // does not reach it.
        controller.pause().stop();
        EventBus.getDefault().post(new BaseEvent(4));
        assertFalse(listening.calls.contains("event 4"));
    }
}
