/*
 * Robolectric tests of the app-wide AppLifeBroker singleton. Before each test a listener is added
 * that writes cold, foreground and background into that test's calls list. The tests drive
 * activity lifecycles with ActivityController and compare the callbacks in order. events() reads
 * the tracked events back from the DataTracker log tag, keeping only messages for page=AppLife.
 * The tests cover a cold start followed by background and a warm start. They also cover a second
 * activity holding the app in the foreground, short page visits and repeated web pages, and the V3
 * tracker logging nothing.
 */
package com.norvarel.open.qbase.applifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norvarel.qu.open.QWebViewActivity;
import com.norvarel.qukan.lifecycle.AppLifeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppLifeBrokerTest {
    private final List<String> calls = new ArrayList<>();
    // the instance the app registered for its activities' lifecycle
    private final AppLifeBroker broker = AppLifeBroker.getInstance();

    @Before
    public void listen() {
        // Each test adds its own listener, and that listener writes only to this test's calls
        // list.
        broker.addListeners(new AppLifeListener() {
            @Override
            public void onColdStart() {
                calls.add("cold");
            }

            @Override
            public void onMoveForeground() {
                calls.add("foreground");
            }

            @Override
            public void onMoveBackground() {
                calls.add("background");
            }
        });
    }

    @Test
    public void coldStart_pageTime_background_andWarmStart() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        // setup carries the activity to resumed, which counts as being in the foreground.
        assertTrue(broker.isForeground());
        // Real time on the page beyond half a second, so a page-time event is logged for it.
        Thread.sleep(600);
        // Stopping the only started activity moves the app to the background.
        page.pause().stop();
        assertFalse(broker.isForeground());
        // Starting it again is a warm start and brings the foreground callback.
        page.start();

        assertEquals(List.of("cold", "background", "foreground"), calls);
        List<String> events = events();
        // The regex keeps only the event name: a message containing event=activate_page_time
        // becomes activate_page_time.
        assertEquals(List.of("activate_forground_cold_start", "activate_page_time", "activate_app_time",
                "activate_app_to_background", "activate_forground_warm_start"),
                events.stream().map(e -> e.replaceAll(".*event=([a-z_]+).*", "$1")).collect(Collectors.toList()));
        // The page-time event names the activity's class.
        assertTrue(events.get(1), events.get(1).contains("page_name=android.app.Activity"));
    }

    @Test
    public void rules_secondActivityKeepsForeground_shortPageUntracked_webPageOncePerSession() {
        // All three are only created here; starting them one after another decides which stop
        // leaves no started activity.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<QWebViewActivity> web = Robolectric.buildActivity(QWebViewActivity.class).create();
        ActivityController<QWebViewActivity> webAgain = Robolectric.buildActivity(QWebViewActivity.class).create();
        first.start().resume();
        web.start().resume();
        first.pause().stop();
        // The web activity is still started, so stopping the first keeps the app in the
        // foreground.
        assertTrue(broker.isForeground());
        webAgain.start().resume().pause().stop();
        // The last started activity stops here, giving the single background callback.
        web.pause().stop();

        assertEquals(List.of("cold", "background"), calls);
        List<String> events = events();
        // under half a second on each page: no page time; the web page counts once
        assertEquals(1, events.stream().filter(e -> e.contains("activate_app_qruntime")).count());
        assertFalse(events.toString().contains("activate_page_time"));
    }

    @Test
    public void versionThreeOnly_withoutTheAppsInnoTopic_tracksNothing() {
        // Switching the tracker to V3 before the activity starts.
        broker.setActivateTracker(ActivateTracker.V3);
        Robolectric.buildActivity(Activity.class).setup();

        // The listener still hears the cold start, but nothing is logged under the tag.
        assertEquals(List.of("cold"), calls);
        assertEquals(List.of(), events());
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("DataTracker").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("page=AppLife")).collect(Collectors.toList());
    }
}
