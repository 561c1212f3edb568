/*
 * Robolectric tests of the hook order in BaseActivity and BaseAppCompatActivity: the layout is
 * set, then init, initView and initData run. Further tests cover a layout id of 0, EventBus
 * delivery to onMessageEvent only after registEventBus(true), and unBindView plus unregistering
 * when the activity finishes.
 */
package com.norvarel.framework.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class BaseActivityTest {

    /**
     * Records every hook call in order; layoutId and optIn are plain fields, so tests set them on
     * the instance before create.
     */
    public static class ListActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        int layoutId = android.R.layout.simple_list_item_1;
        boolean optIn;
        View initViewRoot;

        @Override protected int getLayoutId() {
            return layoutId;
        }

        @Override protected void init() {
            // "init true" shows that the context field already points at this activity when init
            // runs.
            calls.add("init " + (context == this));
            // Subscribing depends on optIn, so optIn must be set before create.
            registEventBus(optIn);
        }

        /**
         * Keeps the root passed in so tests can compare it with the inflated views.
         */
        @Override protected void initView(View rootView) {
            initViewRoot = rootView;
            calls.add("initView");
        }

        @Override protected void initData() {
            calls.add("initData");
        }

        @Override protected void unBindView() {
            calls.add("unBindView");
        }

        @Override protected void onMessageEvent(BaseEvent event) {
            calls.add("event " + event.type);
        }
    }

    /**
     * The compat base hands no root to initView, so this checks that the layout is already
     * inflated by finding text1.
     */
    public static class ListCompatActivity extends BaseAppCompatActivity {
        final List<String> calls = new ArrayList<>();

        @Override protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override protected void init() {
            calls.add("init");
        }

        @Override protected void initView() {
            calls.add("initView " + (findViewById(android.R.id.text1) instanceof TextView));
        }

        @Override protected void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void theLayoutIsSetThenTheHooksRunInOrder() {
        // setup drives the activity to resumed; the root passed to initView is expected to be the
        // inflated layout's own TextView, the same one found by text1, and not the content frame.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();

        assertEquals(List.of("init true", "initView", "initData"), activity.calls);
        assertTrue(activity.initViewRoot instanceof TextView);
        assertSame(activity.initViewRoot, activity.findViewById(android.R.id.text1));
    }

    @Test
    public void withoutALayoutIdNothingIsInflatedAndInitViewGetsNull() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class);
        // layoutId is changed on the instance before setup because getLayoutId is read during
        // create; with 0 nothing is inflated, initView gets null and the other hooks still run.
        controller.get().layoutId = 0;
        controller.setup();

        assertNull(controller.get().initViewRoot);
        assertEquals(List.of("init true", "initView", "initData"), controller.get().calls);
        // The content frame has no children, which confirms that no layout was attached.
        assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theAppCompatBaseSetsItsLayoutThenRunsTheHooks() {
        ListCompatActivity activity = Robolectric.buildActivity(ListCompatActivity.class).setup().get();

        assertEquals(List.of("init", "initView true", "initData"), activity.calls);
    }

    @Test
    public void eventsReachOnMessageEventOnlyWhenOptedIn_untilFinish() {
        // Created, not started: the app's BaseApplication registers every started activity itself.
        ActivityController<ListActivity> optedIn = Robolectric.buildActivity(ListActivity.class);
        // optIn is set before create because init calls registEventBus.
        optedIn.get().optIn = true;
        ListActivity listening = optedIn.create().get();
        ListActivity silent = Robolectric.buildActivity(ListActivity.class).create().get();

        // The calls lists are read right after post, so only the opted-in activity's last entry is
        // the event.
        EventBus.getDefault().post(new BaseEvent(7));
        assertEquals("event 7", listening.calls.get(listening.calls.size() - 1));
        assertEquals("initData", silent.calls.get(silent.calls.size() - 1));

        // Finishing is expected to run unBindView and unregister the activity, so the later event
        // 8 never reaches the list.
        listening.finish();
        EventBus.getDefault().post(new BaseEvent(8));
        assertEquals(List.of("init true", "initView", "initData", "event 7", "unBindView"), listening.calls);
        assertFalse(EventBus.getDefault().isRegistered(listening));
    }
}
