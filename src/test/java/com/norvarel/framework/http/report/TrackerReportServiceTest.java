/*
 * Checks that tracking events sent from the main thread are logged by a background executor, not
 * on the caller, and that an event with no topic goes under the default topic. The test blocks the
 * single executor with a latch and fires three events. It confirms that nothing is logged yet,
 * then opens the latch and polls the "DataTracker" log until all three lines appear.
 */
package com.norvarel.framework.http.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.norvarel.framework.core.utils.ThreadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TrackerReportServiceTest {

    @Test
    public void eventsFromTheMainThreadAreTrackedOffIt_underTheDefaultTopicWhenNoneIsGiven() throws Exception {
        // Robolectric runs the test on the main looper; asserting this first is what gives the
        // later off-thread check its meaning.
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
        // Hold the background thread the reports go to, to see that nothing is tracked on this one.
        CountDownLatch gate = new CountDownLatch(1);
        // This task parks the single executor until the gate opens, so any report queued behind it
        // cannot be logged yet.
        ThreadUtil.getInstance().getSingleExecutor().execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        List<Thread> builtOn = Collections.synchronizedList(new ArrayList<>());

        // now() produces a "trackImmediate" line and delay() produces a "track" line, as the
        // assertions below expect.
        TrackerReportService.now().onEvent(10016, Map.<String, Object>of("page", "home"));
        TrackerReportService.delay().onEvent("chirp_topic", 10017, Map.<String, Object>of("page", "mine"));
        // The supplier records the thread it runs on, which shows where the map was built.
        TrackerReportService.delay().onEventFun(10018, () -> {
            builtOn.add(Thread.currentThread());
            return Map.<String, Object>of("page", "detail");
        });
        // "cmd=1001" is a prefix of 10016, 10017 and 10018, so this one filter matches the log
        // line of each event.
        assertTrue(tracked("cmd=1001").isEmpty());

        gate.countDown();
        // Polls every 20 ms for up to 60 s (60_000_000_000 ns); if the lines never arrive, the
        // count assertion after the loop fails.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && tracked("cmd=1001").size() < 3; ) {
            Thread.sleep(20);
        }
        List<String> events = tracked("cmd=1001");
        assertEquals(3, events.size());
        // The indexes assume the log lines come in the order the events were submitted.
        assertTrue(events.get(0), events.get(0).startsWith("trackImmediate ") && events.get(0).contains("topic=" + TrackerReportService.DEFAULT_TOPIC) && events.get(0).contains("cmd=10016"));
        assertTrue(events.get(1), events.get(1).startsWith("track ") && events.get(1).contains("topic=chirp_topic"));
        assertTrue(events.get(2), events.get(2).contains("cmd=10018") && events.get(2).contains("page=detail")
                && events.get(2).contains("topic=" + TrackerReportService.DEFAULT_TOPIC));
        // The map was built on another thread, so the supplier was not called on the main thread.
        assertNotEquals(Thread.currentThread(), builtOn.get(0));
    }

    /**
     * Returns, in log order, the messages under the "DataTracker" tag that contain the given text.
     */
    private static List<String> tracked(String containing) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataTracker")) {
            if (item.msg.contains(containing)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
