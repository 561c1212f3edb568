/*
 * Relies on the Application having registered the cold-start providers and started the queue
 * before the test body runs, with privacy consent not yet given. Spark tasks are split by
 * isSensitive. The non-sensitive tasks must all finish while the sensitive ones and the biz stage
 * stay blocked. The test then grants consent, starts initialisation and waits for both task lists.
 */
package com.norvarel.framework.coldstart.coldqueue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.init.InitManager;
import com.norvarel.open.qbase.coldstart.SparkMainMethodEnum;
import com.norvarel.open.qbase.inno.InnoMainHelper;
import com.norvarel.open.qbase.videoplayer.utils.VideoFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColdStartQueueManagerTest {

    @Test
    public void sparkTasksRunAndSensitiveOnesWaitForPrivacyConsent() throws Exception {
        // The Application (ChirpNewsApp) registered the providers and started the queue; consent
        // was not given yet.
        Application app = RuntimeEnvironment.getApplication();

        // Each SparkMainMethodEnum constant carries its task, so this loop splits every spark task
        // into the two lists.
        List<ColdStartTask> sensitive = new ArrayList<>();
        List<ColdStartTask> others = new ArrayList<>();
        for (SparkMainMethodEnum method : SparkMainMethodEnum.values()) {
            (method.task.isSensitive() ? sensitive : others).add(method.task);
        }
        // Tasks may finish on other threads, so completion is polled rather than checked once.
        assertTrue(awaitDone(others));
        assertTrue(UserInfoManager.isInitialize());
        for (ColdStartTask task : sensitive) {
            // each waits for the consent gate, whenever it is looked at
            assertTrue(task.methodId() + " waits for consent", task.conditionLeft() > 0);
            assertFalse(task.methodId() + " ran before consent", task.isDone());
        }
        // Side effects of the sensitive tasks must be absent too: the inno helper is not
        // initialised and the video cache file does not exist.
        assertFalse(InnoMainHelper.isInitComplete());
        assertFalse(VideoFileUtils.getVideoCacheFile(app).exists());
        assertFalse("biz stage started before consent", last(ColdStartQueueManager.sparkMainTasks).isDone());

        // What the splash screen does when the user agrees.
        com.quaveza.chirpnews.util.PrivacyUtil.setPrivacyEnable(false);
        // The privacy flag is set before InitManager.init, the same order the splash screen uses
        // when the user agrees.
        InitManager.init(app);

        assertTrue(awaitDone(ColdStartQueueManager.sparkMainTasks));
        assertTrue(awaitDone(ColdStartQueueManager.bizMainTasks));
        assertTrue(InnoMainHelper.isInitComplete());
        // After consent the video cache is expected to exist as a directory, not merely to be
        // missing.
        assertTrue(VideoFileUtils.getVideoCacheFile(app).isDirectory());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static ColdStartTask last(List<ColdStartTask> tasks) {
        return tasks.get(tasks.size() - 1);
    }

    /**
     * Polls every 20 ms for up to 60 seconds and returns true on the first pass where every task
     * reports done, or false once the deadline passes; an empty list is done at once.
     */
    private static boolean awaitDone(List<ColdStartTask> tasks) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            boolean allDone = true;
            for (ColdStartTask task : tasks) {
                // The &= operator still calls isDone on every task in the pass, even after one has
                // reported false.
                allDone &= task.isDone();
            }
            if (allDone) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
