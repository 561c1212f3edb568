/*
 * Tests the batching tracker service, which keeps events in a SQLite table and posts them to the
 * stub collector, and the instant service, which posts each event on its own. Each test starts
 * from a reset stub server that the cache manager is pointed at. reportDown flips a failure flag
 * in the server's "webcache" section, and reports reads back what the collector got. drain waits
 * out the database executor, and rows counts what is left in a table.
 */
package com.norvarel.open.webcache.prometheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.platform.datatracker.IStrategy;
import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrometheusTrackerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String base = ChirpNewsServer.shared();

    @Before
    public void setUp() {
        // Reset before init so that reports and the report_down flag from an earlier test do not
        // carry over.
        ChirpNewsServer.state(base).reset();
        // Every URL in the config, including the report endpoint, sits under the shared stub
        // server's base.
        H5CacheManager.get().init(app, new H5CacheConfig("chirpnews", base + "h5cache/modules", base + "h5cache/pkg", base + "h5cache/report"));
    }

    @Test
    public void events_areKeptInSQLite_sentInBatchesAtTheCount_andKeptWhileTheCollectorFails() throws Exception {
        // The strategy caps at 3 events and sends batches of 2. Its one-hour period cannot elapse
        // during the test, so only the count can start an upload.
        PrometheusTrackerService service = new PrometheusTrackerService(app, strategy(3, 2), null);
        // This is the table name the test expects for this strategy: max 3, period 3600, batch 2.
        String table = "prometheus_logs_max3_period3600_batch2";
        // With the collector failing, the third event reaches the max count of 3. The upload
        // fails, so all three rows must still be there.
        reportDown(true);
        for (String name : new String[]{"a", "b", "c"}) {
            service.onEvent(Map.<String, Object>of("event", name));
        }
        drain();
        assertEquals(3, rows(table));

        // Once the collector is back, the next events start an upload that sends all six rows, the
        // three kept ones first.
        reportDown(false);
        for (String name : new String[]{"d", "e", "f"}) {
            service.onEvent(Map.<String, Object>of("event", name));
        }
        drain();

        JsonArray reports = reports();
        assertEquals(6, reports.size());
        // Row ids keep counting across both phases. For example, i = 0 expects "a" with a log id
        // ending "|1", and i = 5 expects "f" ending "|6".
        for (int i = 0; i < 6; i++) {
            JsonObject report = reports.get(i).getAsJsonObject();
            assertEquals("abcdef".substring(i, i + 1), report.get("event").getAsString());
            // "<log id>|<row id>"
            assertTrue(report.get("log_id").getAsString().endsWith("|" + (i + 1)));
        }
        // Rows are deleted only after the collector accepts them.
        assertEquals(0, rows(table));
    }

    @Test
    public void theInstantService_sendsEachEventAtOnce() throws Exception {
        PrometheusInstantTrackerService instant = new PrometheusInstantTrackerService(app);
        instant.onEvent(Map.<String, Object>of("event", "download_start"));
        JsonArray reports = reports();
        // Polls every 20 ms for up to 60 s, re-reading the collector each pass. If nothing
        // arrives, get(0) below fails.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && reports.isEmpty(); reports = reports()) {
            Thread.sleep(20);
        }
        assertEquals("download_start", reports.get(0).getAsJsonObject().get("event").getAsString());
    }

    private void reportDown(boolean down) {
        ServerState server = ChirpNewsServer.state(base);
        // Takes the same lock that reports() takes before touching the section.
        synchronized (server) {
            server.section("webcache").addProperty("report_down", down);
        }
    }

    /** A copy of the events the collector was sent, read under the server's lock. */
    private JsonArray reports() {
        ServerState server = ChirpNewsServer.state(base);
        synchronized (server) {
            JsonObject webcache = server.section("webcache");
            return webcache.has("reports") ? webcache.getAsJsonArray("reports").deepCopy() : new JsonArray();
        }
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(PrometheusDatabaseManager.getInstance(app).getSQLiteOpenHelper().getReadableDatabase(), table);
    }

    /** Waits for the database queue: the events, then their saves, then the upload they start. */
    private static void drain() throws Exception {
        // Each get() blocks until its no-op has run. Three passes give work queued by the earlier
        // tasks its turn as well.
        for (int i = 0; i < 3; i++) {
            PrometheusDatabaseManager.sDBSchedulers.submit(() -> null).get();
        }
    }

    /**
     * Only the max count and batch size vary between callers. The period is fixed at one hour.
     */
    private static IStrategy strategy(int max, int batch) {
        return new IStrategy() {
            @Override
            public long getPostPeriodSeconds() {
                return 3600;
            }

            @Override
            public int getPostMaxEventCount() {
                return max;
            }

            @Override
            public int getBatchEventCount() {
                return batch;
            }
        };
    }
}
