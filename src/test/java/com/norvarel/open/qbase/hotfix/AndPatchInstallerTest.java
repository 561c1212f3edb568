/*
 * Robolectric tests of AndPatchInstaller against the stub hotfix endpoint. Reports records every
 * failure, every list of installed patches and each JVM crash report. The first test uses the
 * shared instance with a reset server and a forced install. It waits up to a minute for two
 * installation reports and checks that the server counted two checks. The second uses a fresh
 * installer for three installs that must each do nothing: a sign the server rejects, a non-main
 * process, and a leftover status_oops marker in the andpatch_extra preferences.
 */
package com.norvarel.open.qbase.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quaveza.chirpnews.stub.server.ChirpNewsServer;
import com.quaveza.chirpnews.stub.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndPatchInstallerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String base = ChirpNewsServer.shared();
    private final Reports reports = new Reports();

    @Test
    public void install_asksTheSignedUrl_thenPollsInTheBackground() throws Exception {
        ChirpNewsServer.state(base).reset();
        AndPatchInstaller installer = AndPatchInstaller.ins();
        installer.setListener(reports);

        // The empty map and true go with the patch URL; install returns true at once, and the
        // rounds report later.
        assertTrue(installer.install(app, base + "hotfix/patch", Collections.emptyMap(), true));

        // the forced round, then the poll's first round; the next comes 10 minutes later
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && reports.installations.size() < 2; ) {
            // Polls every 20 ms, for up to a minute, until two installation reports arrive.
            Thread.sleep(20);
        }
        assertEquals(2, reports.installations.size());
        ServerState server = ChirpNewsServer.state(base);
        synchronized (server) {
            // The check count is read under the server state's lock.
            assertEquals(2, server.section("hotfix").get("checks").getAsInt());
        }
        assertTrue(reports.failures.isEmpty());
        // After a good install the status_oops marker is empty.
        assertEquals("", marker().getString("status_oops", ""));
    }

    @Test
    public void aRefusedCheck_anotherProcess_andAnInstallThatNeverFinished_installNothing() {
        // A fresh instance rather than ins(), so the shared installer's polling plays no part
        // here.
        AndPatchInstaller installer = new AndPatchInstaller();
        installer.setListener(reports);

        // a sign the server can't match (the host already names one): the failure is reported
        assertFalse(installer.install(app, base + "hotfix/patch?sign=0", null, true));
        // The refused check is reported once, and it leaves no marker.
        assertEquals(1, reports.failures.size());
        assertEquals("", marker().getString("status_oops", ""));

        // This overload also takes a process name, version name and version code; for the app's
        // :push process, install returns false.
        assertFalse(installer.install(app, app.getPackageName() + ":push", "3.2.4", 30200400, base + "hotfix/patch", null, true));

        // commit writes the marker synchronously, so it is in place when install reads it.
        marker().edit().putString("status_oops", "stub").commit();
        assertFalse(installer.install(app, base + "hotfix/patch", null, true));
        // A marker left behind counts as one JVM crash, and install returns false.
        assertEquals(1, reports.jvmCrashes);
        // the next launch tries again
        assertEquals("", marker().getString("status_oops", ""));
    }

    /**
     * The preferences file that holds the status_oops marker.
     */
    private android.content.SharedPreferences marker() {
        return app.getSharedPreferences("andpatch_extra", Context.MODE_PRIVATE);
    }

    private static class Reports implements AndPatchInstaller.ReportListener {
        final List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        final List<List<Map<String, Object>>> installations = Collections.synchronizedList(new ArrayList<>());
        int jvmCrashes;

        @Override
        public void reportInstallFailure(Throwable e) {
            failures.add(e);
        }

        @Override
        public void reportJvmCrash() {
            jvmCrashes++;
        }

        @Override
        public void reportPatchInstallation(List<Map<String, Object>> patchInfos) {
            installations.add(patchInfos);
        }
    }
}
