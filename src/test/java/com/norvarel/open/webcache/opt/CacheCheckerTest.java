/*
 * Robolectric tests of the H5 offline-cache checkers against the stub server, whose state is reset
 * before each test. The config points at the server's h5cache module list, package and report
 * paths. The tests run checkH5Cache and then wait, while idling the main looper, for
 * H5CacheVersionSettings and the module directories to change. The first test covers
 * OptCacheChecker's full check. The second drives RawCacheChecker through a full check and a page
 * check. It then edits the server's module list and checks what is dropped, fetched and left
 * untouched. Small helpers read module records, versions, served counts and files.
 */
package com.norvarel.open.webcache.opt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.core.H5CacheDownloader;
import com.norvarel.open.webcache.core.H5CacheVersionSettings;
import com.norvarel.open.webcache.model.OfflineItem;
import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CacheCheckerTest {
    private final String base = ChirpNewsServer.shared();
    /**
     * Built from the shared server's base URL plus three h5cache paths.
     */
    private final H5CacheConfig config = new H5CacheConfig("chirpnews", base + "h5cache/modules", base + "h5cache/pkg", base + "h5cache/report");

    @Before
    public void seed() throws Exception {
        ChirpNewsServer.state(base).reset();
    }

    @Test
    public void fullCheck_recordsTheListedModules_downloadsANewPackage_andDelaysAHeldOne() throws Exception {
        // An empty URL checks the whole module list.
        new OptCacheChecker(config).checkH5Cache("");

        // Waits for the activity module's record to reach version 3, which happens once its
        // package is installed.
        await(() -> version("h5.example/activity/") == 3);
        assertEquals("<html><body>activity v3</body></html>", read(H5CacheDownloader.moduleDir(101), "index.html"));
        // The package's nested js/app.js is extracted as well, not just index.html.
        assertTrue(new File(H5CacheDownloader.moduleDir(101), "js/app.js").isFile());
        // the package server holds the help pages back: not asked again before then
        assertEquals(4102444800000L, module("h5.example/help/").getDelay());
        // Version 0 means the module is recorded but nothing is installed.
        assertEquals(0, version("h5.example/help/"));
        // not preloaded: recorded, not downloaded; another platform's: not recorded
        assertEquals(0, version("h5.example/news/"));
        // No record at all for the other platform's module.
        assertNull(module("h5.example/ios/"));
    }

    @Test
    public void aPageCheck_downloadsItsModule_aModuleTheCdnDrops_goes_aPackageWithAWrongMd5_isNotInstalled() throws Exception {
        RawCacheChecker checker = new RawCacheChecker(config);
        checker.checkH5Cache("");
        await(() -> version("h5.example/activity/") == 3);

        // A page URL checks just the module under that path, here the news module, which the full
        // check only recorded.
        checker.checkH5Cache("https://h5.example/news/today.html");
        await(() -> version("h5.example/news/") == 2);
        assertEquals("<html><body>news v2</body></html>", read(H5CacheDownloader.moduleDir(103), "index.html"));

        // the server publishes activity v4 but serves other bytes than its MD5 names; news leaves the CDN
        ServerState server = ChirpNewsServer.state(base);
        // Module entries are changed under the server state's lock.
        synchronized (server) {
            for (JsonElement e : server.section("webcache").getAsJsonArray("modules")) {
                JsonObject m = e.getAsJsonObject();
                // Module id 101 is the activity module whose directory the test reads.
                if (m.get("id").getAsInt() == 101) {
                    m.addProperty("version", 4);
                    m.getAsJsonObject("files").addProperty("index.html", "changed");
                }
            }
            server.section("webcache").getAsJsonArray("modules").remove(2);
        }
        checker.checkH5Cache("");

        // Once the news module leaves the list, its record is removed.
        await(() -> module("h5.example/news/") == null);
        // activity v4 fetched (its second package), then its download over
        await(() -> served(server, "101") == 2);
        // The downloader must be idle before the version is read, or the install could still be
        // running.
        await(() -> !H5CacheDownloader.get().isDownloading());
        assertEquals(3, version("h5.example/activity/"));
        // The old version and its page stay as they were.
        assertEquals("<html><body>activity v3</body></html>", read(H5CacheDownloader.moduleDir(101), "index.html"));
    }

    private static int served(ServerState server, String id) {
        // How often the server has served the package of that module id, or 0 if never.
        synchronized (server) {
            JsonObject served = server.section("h5pkg_served");
            return served.has(id) ? served.get(id).getAsInt() : 0;
        }
    }

    private static OfflineItem module(String key) {
        return H5CacheVersionSettings.get().getValue(key);
    }

    private static long version(String key) {
        OfflineItem item = module(key);
        // -1 for a missing record, so the value never clashes with 0 for recorded but not
        // installed.
        return item == null ? -1 : item.getVersion();
    }

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main thread's callbacks until the condition holds, a minute at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Between checks, runs the main thread's pending callbacks and sleeps 20 ms; the final
        // assertion fails the test if the minute runs out.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
